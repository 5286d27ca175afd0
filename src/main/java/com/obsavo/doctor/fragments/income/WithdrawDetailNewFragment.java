/*
 * Shows a paged, pull-to-refresh list of outlay items fetched from OutlayApi. initView builds the
 * list and its adapter, then triggers an automatic refresh. A refresh resets the page index and a
 * load-more keeps it, and both call requestOutlays. Each response goes to showOutlayList, which
 * passes the items and the has-next flag to the base class's setListData.
 */
package com.obsavo.doctor.fragments.income;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrFragment;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.holders.OutlayItemHolder;
import com.obsavo.doctor.response.OutlayListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawDetailNewFragment extends BasePtrFragment {

    /**
     * Creates the fragment with the title stored under the "title" key of its arguments bundle.
     */
    public static WithdrawDetailNewFragment newInstance(String title) {
        WithdrawDetailNewFragment fragment = new WithdrawDetailNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void updateData() {
        // Resetting to page 0 before the request makes a refresh fetch from the first page again.
        PageIndex = 0;
        requestOutlays();
    }

    /**
     * Created in initView, before autoRefresh starts the first request whose items are placed in
     * it.
     */
    private DataAdapter<OutlayListBean.ItemsBean> adapter;

    private void showOutlayList(OutlayListBean o) {
        setListData(adapter, o.isHasNextPage(), o.getItems());
    }

    public void requestOutlays() {
        // The request reads PageIndex at call time: updateData resets it to 0, and setListData
        // advances it after each page that has a next one.
        OutlayApi.getInstance().getOutlayList(PageIndex, PageSize).subscribe(newSubscriber(this::showOutlayList));
    }


    @Override
    protected void moreData() {
        // Load-more does no reset, so it requests whatever page PageIndex holds after the last
        // response.
        requestOutlays();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tixian_detail_new;
    }

    @Override
    public void initView(View view) {
        // These base-class fields are assigned before setRefreshAndMore and autoRefresh are
        // called.
        listView = (ListView) view.findViewById(R.id.rotate_header_list_view);
        hideView = view.findViewById(R.id.empty_view);
        adapter = new DataAdapter<>();
        adapter.bindHolder(this, OutlayItemHolder.class);
        listView.setAdapter(adapter);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        setRefreshAndMore();
        autoRefresh();
    }

    // Item clicks are ignored.
    static void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public void business(Context context) {
        // Registers the empty handler, so item taps do nothing.
        listView.setOnItemClickListener(WithdrawDetailNewFragment::onItemClick);
    }
}
