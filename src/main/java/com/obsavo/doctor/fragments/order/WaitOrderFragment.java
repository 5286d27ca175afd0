/*
 * Shows the order list for status 1 in a pull-to-refresh list, and tapping a row opens that
 * order's detail screen. onActivityCreated first calls onCurrent so that contentView exists, then
 * registers with EventBus. It then binds the list and adapter and triggers an automatic refresh.
 * Both updateData and moreData fetch through loadOrders into applyListData. One EventBus category
 * and code pair reloads the list from page 0, and all other messages are ignored.
 */
package com.obsavo.doctor.fragments.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.order.OrderDetailActivity;
import com.obsavo.doctor.api.OrderApi;
import com.obsavo.doctor.holders.OrderItemHolder;
import com.obsavo.doctor.response.OrderListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOrderFragment extends OrderTabFragment {

    private DataAdapter<OrderListBean.ItemsBean> orderAdapter;

    @Override
    protected void updateData() {
        // Resets to page 0, so a refresh or the reload event starts from the first page, while
        // moreData keeps the current index.
        PageIndex = 0;
        loadOrders(1);
    }

    @Override
    protected void moreData() {
        loadOrders(1);
    }

    @Override
    public int getLayoutResID() {
        return 0;
    }

    public WaitOrderFragment() {
        setFragmentId(R.layout.fragment_wait_order);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed before the findViewById calls, which read contentView, and onCurrent is what sets
        // it.
        onCurrent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ptrClassicFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_list_view_frame);
        listView = (ListView) contentView.findViewById(R.id.rotate_header_list_view);
        hideView = contentView.findViewById(R.id.empty_view);
        orderAdapter = new DataAdapter<>();
        orderAdapter.setup(this,OrderItemHolder.class);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this::onItemClick);
        setRefreshAndMore();
        autoRefresh();

    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderListBean.ItemsBean orderBean = orderAdapter.getItem(position);
        OrderDetailActivity.start(getActivity(), orderBean.getOrderNumber());
    }

    @Override
    public void business(Context context) {

    }

    @Override
    protected void getDefaultConfig() {

    }

    private void applyListData(OrderListBean orderListBean) {
        setListData(orderAdapter, orderListBean.isHasNextPage(), orderListBean.getItems());
    }

    public void loadOrders(int orderStatus) {
        // Status 1 matches WAIT's code in OrderTab.
        OrderApi.getInstance().getOrderList(orderStatus, PageIndex, PageSize).subscribe(newSubscriber(this::applyListData));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only this pair is handled; this tab ignores the order-number event that the other two
        // tabs act on.
        if (eventMessage.getCategory() == 320 && eventMessage.getCode() == 323) {
            updateData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
