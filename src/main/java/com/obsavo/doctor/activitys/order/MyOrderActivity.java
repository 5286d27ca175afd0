/*
 * Lists the doctor's unfinished orders with pull-from-start refresh on top of BaseListActivity.
 * loadDataCallBack adds operationType queryUnfinishedOrders and one empty parameter map to the
 * application's common request map and calls OrderService.getMyOrder. On status 200 it parses the
 * result data into OrderEntity objects and hands them, or null, to baseAction.update. doHandelData
 * puts the order count in the title. Tapping a row opens OrderDetailsActivity with the entity, and
 * the right button opens OrderHistoryActivity.
 */
package com.obsavo.doctor.activitys.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseListActivity;
import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.OrderEntity;
import com.obsavo.doctor.holders.MyOrderViewHolder;
import com.obsavo.doctor.service.OrderService;
import com.obsavo.doctor.service.impl.OrderServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends BaseListActivity<OrderEntity> implements
		View.OnClickListener {
	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;

	@ViewInject(click = "onClick", id = R.id.btnBack)
	private ImageView btnBack;
	@ViewInject(click = "onClick", id = R.id.btnRight)
	private ImageView btnRight;

	private OrderService orderService = new OrderServiceImpl();

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText("我的订单");
		btnBack.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.mipmap.icon_order_history);
	}

	@Override
	public void business(Context context) {
		super.business(context);
	}

	@Override
	public int getLayoutResID() {

		return R.layout.activity_my_order;
	}

	@Override
	public PullToRefreshBase.Mode getListViewMode() {
		return PULL_FROM_START;
	}

	@Override
	public void itemClick(Object object, int position) {
		// The "details" key is the extra that OrderDetailsActivity.business reads back.
		getOperation().addParameter("details", (OrderEntity) object);
		getOperation().forward(OrderDetailsActivity.class, 1);
	}

	@Override
	public List<OrderEntity> doHandelData(Object data) {
		// A null or empty list resets the title to the one set in initView, without the count.
		List<OrderEntity> list = (List<OrderEntity>) data;
		if (list != null && list.size() > 0) {
			// For three orders the title reads "我的订单(3)".
			tvTitle.setText("我的订单(" + list.size() + ")");
		} else {
			tvTitle.setText("我的订单");
		}
		return list;
	}

	@Override
	public void loadDataCallBack() {
		Map<String, Object> _map = DDXLApplication.getHttpComment();
		_map.put("operationType", "queryUnfinishedOrders");
		_map.put("paras", lisData());
		ExtJsonForm extJsonForm = orderService.getMyOrder(this, _map);

		// Stays null when there is no response or the status is not 200, so update receives null
		// rather than a stale list.
		List<OrderEntity> orderEntities = null;
		if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
			orderEntities = ParseJson.parseJsonArray(
					extJsonForm.getResultData(), OrderEntity.class);
		}

		baseAction.update(orderEntities);
	}

	/**
	 * The request's paras value is a list holding one empty map; this query carries no filter
	 * values.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<>();
		list.add(map);
		return list;

	}

	@Override
	public BaseViewHolder getViewHolder() {
		return new MyOrderViewHolder(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRight:
			// Uses the same request code 1 as the detail navigation in itemClick.
			getOperation().forward(OrderHistoryActivity.class, 1);
			break;
		case R.id.btnBack:
			finish();
			break;
		}
	}
}
