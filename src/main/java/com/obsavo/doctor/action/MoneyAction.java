/*
 * Handles wallet requests for the doctor. Each public method records its HttpClick operation in
 * action, builds a fresh request map from DDXLApplication.getHttpComment() holding operationType
 * and paras, and calls execute(). doInbackground reads action to pick the matching
 * MoneyServiceImpl call, runs it on that same map, and passes the result to update(); if no branch
 * matched, it passes null. Because action and _map are instance fields, they describe only the
 * most recent request, and a later call replaces both.
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.impl.MoneyServiceImpl;

import java.util.List;
import java.util.Map;

public class MoneyAction extends BaseAction {
	private String action;
	private MoneyServiceImpl moneyService = new MoneyServiceImpl();
	/**
	 * Holds the shared instance built by getInstance; creating one with new bypasses it.
	 */
	private static MoneyAction mInstance;

	public MoneyAction(Context context) {
		super(context);
	}

	/**
	 * Creates the instance on the first call, using that caller's context; later calls return it
	 * unchanged and ignore their own context. synchronized stops two first calls from creating two
	 * instances.
	 */
	public static synchronized MoneyAction getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new MoneyAction(context);
		}
		return mInstance;
	}

	/**
	 * 我的钱包
	 * */
	public void queryMyPocket(List<Map<String, Object>> paras) {
		action = HttpClick.QueryMyPocket;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	/**
	 * 开通钱包
	 * */
	public void setMyPocketAccount(List<Map<String, Object>> paras) {
		action = HttpClick.SetMyPocketAccount;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	/**
	 * 申请提现
	 * */
	public void withdrawMyMonry(List<Map<String, Object>> paras) {
		action = HttpClick.WithdrawMyMonry;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	/**
	 * 获取医生收入
	 * */
	public void queryMyIncome(List<Map<String, Object>> paras) {
		action = HttpClick.QueryMyIncome;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	/**
	 * 查询提取
	 * */
	public void queryMyWithdraw(List<Map<String, Object>> paras) {
		action = HttpClick.QueryMyWithdraw;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	
	/**
	 * 分享信息
	 * */
	public void queryShareInfo(List<Map<String, Object>> paras) {
		action = HttpClick.QueryShareInfo;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	
	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		// This compares references, so action must be one of the HttpClick constants. For example,
		// queryMyPocket sets action to HttpClick.QueryMyPocket, and this branch then calls
		// moneyService.queryMyPocket.
		if (action == HttpClick.QueryMyPocket) {
			extform = moneyService.queryMyPocket(context, _map);
		} else if (action == HttpClick.SetMyPocketAccount) {
			extform = moneyService.setMyPocketAccount(context, _map);
		} else if (action == HttpClick.WithdrawMyMonry) {
			extform = moneyService.withdrawMyMonry(context, _map);
		} else if (action == HttpClick.QueryMyIncome) {
			extform = moneyService.queryMyIncome(context, _map);
		} else if (action == HttpClick.QueryMyWithdraw) {
			extform = moneyService.queryMyWithdraw(context, _map);
		} else if(action == HttpClick.QueryShareInfo){
			extform = moneyService.queryShareInfo(context, _map);
		}
		update(extform);
	}
}
