/*
 * Shows the order list for status 0 in a pull-to-refresh list, and tapping a row opens that
 * order's detail screen. onActivityCreated registers with EventBus, then calls onCurrent to
 * inflate the tab layout into contentView. After that it binds the list and adapter and starts an
 * automatic refresh. Fetches from updateData and moreData go through loadOrders to applyListData.
 * EventBus messages either reload from page 0 or remove one order from the adapter locally,
 * without a server call.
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

public class CurrentOrderFragment extends OrderTabFragment {

    private DataAdapter<OrderListBean.ItemsBean> orderAdapter;

    @Override
    protected void updateData() {
        // Back to page 0 before fetching, so a refresh or the reload event starts over from the
        // first page, while moreData keeps the current index.
        PageIndex = 0;
        loadOrders(0);
    }

    @Override
    protected void moreData() {
        loadOrders(0);
    }

    public CurrentOrderFragment() {
        setFragmentId(R.layout.fragment_current_order);
    }

    @Override
    public int getLayoutResID() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must precede the lookups below, which read contentView, and onCurrent is what sets it.
        onCurrent();

        ptrClassicFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_list_view_frame);
        listView = (ListView) contentView.findViewById(R.id.rotate_header_list_view);
        hideView = contentView.findViewById(R.id.empty_view);

        orderAdapter = new DataAdapter<>();
        orderAdapter.setup(this, OrderItemHolder.class);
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

    public void loadOrders(int orderStatus) {
        // Status 0 matches CURRENT's code in OrderTab.
        OrderApi.getInstance().getOrderList(orderStatus, PageIndex, PageSize).subscribe(newSubscriber(this::applyListData));
    }

    private void applyListData(OrderListBean orderListBean) {
        setListData(orderAdapter, orderListBean.isHasNextPage(), orderListBean.getItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getCategory() == 320 && eventMessage.getCode() == 323) {
            updateData();
        } else if (eventMessage.getCategory() == 360 && eventMessage.getCode() == 362) {
            // drop the matching order from the current list
            String orderNumber = (String) eventMessage.getData();
            for (OrderListBean.ItemsBean bean : orderAdapter.getDataList()) {
                if (bean.getOrderNumber().equals(orderNumber)) {
                    // Returns right after removing, so the for-each does not go on over the list
                    // it has just changed; only the first matching order is dropped.
                    orderAdapter.getDataList().remove(bean);
                    orderAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
