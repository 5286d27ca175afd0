/*
 * Sends the home-page query. queryMySchedule stores the queryHome operation and its paras in the
 * request map and calls execute(). doInbackground passes that map to HomeServiceImpl.queryHome and
 * hands the result to update().
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.impl.HomeServiceImpl;

import java.util.List;
import java.util.Map;

public class HomeAction extends BaseAction {
	private HomeServiceImpl homeService = new HomeServiceImpl();
	private String action;

	public HomeAction(Context context) {
		super(context);
	}

	/**
	 * Despite its name, this sends operationType "queryHome", not "queryMySchedule".
	 */
	public void queryMySchedule(List<Map<String, Object>> paras) {
		action = HttpClick.QueryHome;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		if (action == HttpClick.QueryHome) {
			extform = homeService.queryHome(context, _map);
		}
		update(extform);
	}
}
