/*
 * Shows income entries page by page in a ListView. It relies on BasePtrFragment for the
 * pull-to-refresh frame, the PageIndex and PageSize counters, and setListData. initView must
 * assign listView, hideView and ptrClassicFrameLayout before it calls setRefreshAndMore and
 * autoRefresh, because those calls belong to the base class that owns the fields. Refresh resets
 * PageIndex to 0 and load-more leaves it unchanged. Both call loadData, whose result goes to
 * showList.
 */
package com.obsavo.doctor.fragments.income;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrFragment;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.holders.IncomeDetailHolder;
import com.obsavo.doctor.response.IncomeListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A simple {@link Fragment} subclass.
 */
public class IncomeDetailNewFragment extends BasePtrFragment {

    private DataAdapter<IncomeListBean.ItemsBean> adapter;

    public static IncomeDetailNewFragment newInstance(String title) {
        IncomeDetailNewFragment fragment = new IncomeDetailNewFragment();
        return fragment;
    }

    @Override
    protected void updateData() {
        // This class never advances PageIndex itself, so moving past the first page depends on the
        // base class.
        PageIndex = 0;
        loadData();
    }

    @Override
    protected void moreData() {
        loadData();
    }


    public void loadData() {
        OutlayApi.getInstance().getIncomeList(PageIndex, PageSize)
                .subscribe(newSubscriber(this::showList));
    }

    private void showList(IncomeListBean entity) {
        // Passes the server's hasNextPage flag, together with the page's items, to the base class.
        setListData(adapter, entity.isHasNextPage(), entity.getItems());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tixian_detail_new;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.rotate_header_list_view);
        hideView = view.findViewById(R.id.empty_view);
        adapter = new DataAdapter<>();
        // Rows are built by IncomeDetailHolder, created through the adapter with this fragment as
        // owner.
        adapter.setHolder(this, IncomeDetailHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
        });
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        setRefreshAndMore();
        // Called last, after the list, the empty view and the frame fields are set.
        autoRefresh();
    }

    @Override
    public void business(Context context) {

    }
}
