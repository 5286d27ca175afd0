/*
 * Lists finished orders in the same way as the unfinished list. loadDataCallBack sends
 * operationType queryFinishedOrders with one empty parameter map through
 * OrderService.getOrderHistory. On status 200 it parses the result into OrderEntity objects and
 * passes them, or null, to baseAction.update. Rows are drawn by OrderHistoryViewHolder, and a tap
 * opens OrderDetailsActivity. The title stays fixed at 服务历史.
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
import com.obsavo.doctor.holders.OrderHistoryViewHolder;
import com.obsavo.doctor.service.OrderService;
import com.obsavo.doctor.service.impl.OrderServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单历史
 * 
 */
public class OrderHistoryActivity extends BaseListActivity<OrderEntity>
		implements View.OnClickListener {
	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(click = "onClick", id = R.id.btnBack)
	private ImageView btnBack;

	private OrderService orderService = new OrderServiceImpl();

	@Override
	public int getLayoutResID() {
		// Reuses the unfinished-orders layout; btnRight is not bound here, so it keeps whatever
		// visibility the layout gives it.
		return R.layout.activity_my_order;
	}

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText("服务历史");
		btnBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void business(Context context) {
		super.business(context);
	}

	@Override
	public PullToRefreshBase.Mode getListViewMode() {
		return PULL_FROM_START;
	}

	@Override
	public void itemClick(Object object, int position) {
		// The same "details" extra and detail screen as the unfinished list.
		getOperation().addParameter("details", (OrderEntity) object);
		getOperation().forward(OrderDetailsActivity.class, 1);
	}

	@Override
	public List<OrderEntity> doHandelData(Object data) {
		// Returns the data cast to a list, passing null through unchanged; unlike MyOrderActivity,
		// the title never shows a count.
		return (List<OrderEntity>) data;
	}

	@Override
	public void loadDataCallBack() {
		Map<String, Object> _map = DDXLApplication.getHttpComment();
		_map.put("operationType", "queryFinishedOrders");
		_map.put("paras", lisData());
		ExtJsonForm extJsonForm = orderService.getOrderHistory(this, _map);
		// Null unless the response exists and has status 200.
		List<OrderEntity> orderEntities = null;
		if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
			orderEntities = ParseJson.parseJsonArray(
					extJsonForm.getResultData(), OrderEntity.class);
		}

		baseAction.update(orderEntities);
	}

	/**
	 * One empty map, so the history query carries no filter values.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<>();

		list.add(map);
		return list;
	}

	@Override
	public BaseViewHolder getViewHolder() {
		return new OrderHistoryViewHolder(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}
}
