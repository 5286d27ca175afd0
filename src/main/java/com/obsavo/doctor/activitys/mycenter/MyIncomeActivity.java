/*
 * Shows the doctor's pocket balance and frozen amount fetched through MoneyAction, and lets the
 * user open withdrawal only when those amounts allow it. business() installs one task listener
 * that takes the first PocketEntity of a 200 reply, writes it into the two labels and keeps it in
 * pocketEntity. Every later query reuses that listener: the initial load, pull-down, a bus event,
 * and the retry from the withdraw button. initView() registers with EventBus and onDestroy()
 * unregisters, so onEvent re-queries only while the activity is alive.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshScrollView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.MoneyAction;
import com.obsavo.doctor.entitys.PocketEntity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.tv_my_money)
	private TextView tv_my_money;
	@ViewInject(click = "onClick", id = R.id.btn_tixian)
	private TextView btn_tixian;
	@ViewInject(id = R.id.tv_dongjie)
	private TextView tv_dongjie;
	@ViewInject(click = "onClick", id = R.id.btn_mingxi)
	private TextView btn_mingxi;

	private MoneyAction moneyAction;
	/**
	 * Set only from a 200 reply with at least one entry; an empty reply zeroes the labels but
	 * keeps the previous entity, and the withdraw button reads it.
	 */
	private PocketEntity pocketEntity;

	private PullToRefreshScrollView pullScrollView;


	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_income;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);

		pullScrollView = (PullToRefreshScrollView)findViewById(R.id.pullScrollView);

		// Only pull-down is enabled; onPullUpToRefresh exists just to close the refresh state.
		pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The query goes through the shared listener, and onRefreshComplete runs
						// right after it is issued, not when the reply arrives.
						moneyAction.queryMyPocket(lisData());
						if(refreshView!=null){
							refreshView.onRefreshComplete();
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						if(refreshView!=null){
							refreshView.onRefreshComplete();
						}
					}
				});

	}

	/**
	 * Because the parameter type is Object, any event posted to the default bus lands here. One
	 * example is the REFRESHDOCINFO post from SetAlipayActivity after a saved account, and it
	 * triggers a fresh balance query.
	 */
	public void onEvent(Object object){

		moneyAction.queryMyPocket(lisData());

	}


	@Override
	public void business(Context context) {

		moneyAction = new MoneyAction(this);
		moneyAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {

				ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
				if (null != extJsonForm && extJsonForm.getResultStatus() == 200) {
					ArrayList<PocketEntity> entities = ParseJson.parseJsonArrays(
							extJsonForm.getResultData(), PocketEntity.class);
					if(entities!=null && entities.size() != 0){
						pocketEntity =entities.get(0);
						// A null amount shows as 0; e.g. allMoney null gives "0", and freezeMoney
						// 12.5 gives a frozen label ending in 12.5元.
						tv_my_money.setText(pocketEntity.getAllMoney()==null?"0":pocketEntity.getAllMoney() + "");
						tv_dongjie.setText("冻结金额：   " + (pocketEntity.getFreezeMoney()==null?"0":pocketEntity.getFreezeMoney())+"元");
					}else{
						tv_my_money.setText("0");
						tv_dongjie.setText("冻结金额：   " + "0元");
					}

				} else {
					// The server's message is preferred; the generic network-error toast covers a
					// null form or a missing message.
					if (extJsonForm != null
							&& extJsonForm.getMsg() != null) {
						CustomToast.showToast(
								extJsonForm.getMsg());
					} else {
						CustomToast.showToast("网络错误，请稍后再试！");
					}
				}
				// Closes the dialog opened in business(); refresh and event queries never opened
				// one.
				stopProgressDialog();
			}

		});

		startProgressDialog();
		moneyAction.queryMyPocket(lisData());
	}

	/**
	 * Builds a fresh one-element list holding an empty map on every call.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> paramList = new ArrayList<Map<String, Object>>();
		Map<String, Object> params = new HashMap<String, Object>();
		paramList.add(params);
		return paramList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_iv_back:
			this.finish();
			break;
		case R.id.btn_tixian:
			if (pocketEntity != null) {

				// Null amounts count as 0. With freeze 0 and all 150 it forwards to
				// MyTixianActivity. With freeze 20 it blocks with the pending-withdrawal toast
				// whatever the balance. With freeze 0 and all 0 it shows the zero-balance toast.
				Double dongjie = Double.valueOf(pocketEntity.getFreezeMoney()==null?"0":pocketEntity.getFreezeMoney());
				Double money = Double.valueOf(pocketEntity.getAllMoney()==null?"0":pocketEntity.getAllMoney());

				if(dongjie > 0){
					showToastMsg("您有正在提现的收入，暂时不能提现！");
				}else if(money <= 0){
					showToastMsg("余额为0，不能提现");
				}else{
					// Passed under the key "pocketEntity", which MyTixianActivity reads back with
					// getSerializableExtra.
					getOperation().addParameter("pocketEntity", pocketEntity);
					getOperation().forward(MyTixianActivity.class,1);
				}
			} else {
				showToastMsg("余额为0，不能提现");
				// The retry goes through the same MoneyAction, so its result updates the screen
				// and pocketEntity.
				moneyAction.queryMyPocket(lisData());
			}
			break;
		case R.id.btn_mingxi:
			getOperation().forward(MyPocketDetailActivity.class,1);
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
