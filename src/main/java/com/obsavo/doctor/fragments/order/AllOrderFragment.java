/*
 * Shows the order list for status 2 in a pull-to-refresh list and lets a long press delete an
 * order. onActivityCreated first calls onCurrent so the tab layout is inflated into contentView.
 * It then binds the list, adapter and listeners and starts an automatic refresh. Both updateData
 * and moreData fetch through loadOrders, whose result goes to applyListData. EventBus messages
 * either reload from page 0 or update one order in place, a successful delete also reloads, and
 * onDestroy undoes the EventBus registration.
 */
package com.obsavo.doctor.fragments.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.order.OrderDetailActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.OrderApi;
import com.obsavo.doctor.holders.OrderItemHolder;
import com.obsavo.doctor.response.OrderListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class AllOrderFragment extends OrderTabFragment {

    /**
     * Holds the loaded orders; click, long-press, delete and event handling all look up orders in
     * it, by position or by order number.
     */
    private DataAdapter<OrderListBean.ItemsBean> orderAdapter;
    // the long-pressed order's position, read by deleteOrder
    private int deletePosition;

    @Override
    protected void updateData() {
        // Resetting to page 0 makes the fetch start over from the first page; this path serves
        // refresh, the reload after a delete, and the reload event.
        PageIndex = 0;
        loadOrders(2);
    }

    @Override
    protected void moreData() {
        // Fetches with PageIndex left as it is, unlike updateData, which resets it first.
        loadOrders(2);
    }

    public AllOrderFragment() {
        setFragmentId(R.layout.fragment_all_order);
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
        // Must come before the findViewById calls below, because onCurrent inflates the tab layout
        // and sets contentView, which is null until then.
        onCurrent();
        // The isRegistered check avoids a second register call if this runs again while the
        // fragment is still registered.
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
        listView.setOnItemLongClickListener(this::onItemLongClick);
        setRefreshAndMore();
        autoRefresh();

    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderListBean.ItemsBean orderBean = orderAdapter.getItem(position);
        OrderDetailActivity.start(getActivity(), orderBean.getOrderNumber());
    }

    /**
     * Returning true consumes the long press, so the item-click listener does not also open the
     * detail screen.
     */
    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //删除
        deletePosition = position;
        showDeleteDialog();
        return true;
    }

    /**
     * The dialog offers a single entry, so choosing it always leads to deleteOrder.
     */
    public void showDeleteDialog(){
        List<String> list = new ArrayList<>();
        list.add(getActivity().getString(R.string.common_tips_delete));
        new DialogBuilder(getActivity()).setItems(list,this::deleteOrder).show();
    }

    /**
     * The dialog's position parameter is the index in the one-entry menu, not the list row, so the
     * row is taken from deletePosition instead.
     */
    private void deleteOrder(MaterialDialog materialDialog,View view,int position,CharSequence charSequence){
        // The order number is read from the adapter at the long-pressed position.
        ApiClient.getInstance().deleteOrder(orderAdapter.getItem(deletePosition).getOrderNumber()).subscribe(newSubscriber(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                onDeleteResult(aBoolean);
            }

            public void onDeleteResult(Boolean aBoolean){
                // Only a true result reloads from page 0; on false the list is left unchanged.
                if(aBoolean) {
                    updateData();
                }
            }
        }));
    }

    @Override
    public void business(Context context) {

    }

    @Override
    protected void getDefaultConfig() {

    }

    /**
     * orderStatus matches the tab code in OrderTab: 2 here for ALL, 1 in WaitOrderFragment and 0
     * in CurrentOrderFragment.
     */
    public void loadOrders(int orderStatus) {
        OrderApi.getInstance().getOrderList(orderStatus, PageIndex, PageSize).subscribe(newSubscriber(this::applyListData));
    }

    private void applyListData(OrderListBean orderListBean) {
        // Hands the page's items and whether another page exists to the base class's setListData.
        setListData(orderAdapter, orderListBean.isHasNextPage(), orderListBean.getItems());
    }

    /**
     * Delivered on the main thread, so the adapter's list is changed and redrawn there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getCategory() == 320 && eventMessage.getCode() == 323) {
            updateData();
        }else if (eventMessage.getCategory() == 360 && eventMessage.getCode() == 362) {
            // mark the matching order as completed by the user
            String orderNumber = (String) eventMessage.getData();
            // Stops at the first order whose number equals the event data; if none matches,
            // nothing changes and no redraw is requested.
            for (OrderListBean.ItemsBean bean : orderAdapter.getDataList()) {
                if (bean.getOrderNumber().equals(orderNumber)) {
                    bean.setStatus(50);
                    bean.setStatusName("用户已完成");
                    orderAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
