/*
 * Lists the locally saved call records. When there are none, the list frame is swapped for an
 * empty view. The records are loaded once in business through CallRecordDao, and the result is
 * delivered on the main thread. A tap on a record with a positive id opens FreePhoneActivity for
 * that contact. The contacts button opens PhoneContactsActivity, which can also lead to
 * FreePhoneActivity.
 */
package com.obsavo.doctor.activitys.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.CallRecordAdapter;
import com.obsavo.doctor.db.CallRecord;
import com.obsavo.doctor.db.dao.CallRecordDao;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CallRecordActivity extends BaseActivity implements View.OnClickListener,
        CallRecordAdapter.OnRecordLongClickListener, CallRecordAdapter.OnRecordClickListener {
    /**
     * Built in initView, so business and the record callbacks rely on initView having run first.
     */
    private CallRecordAdapter adapter;
    @BindView(R.id.call_contacts)
    TextView callContacts;

    public static void launch(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, CallRecordActivity.class);
        context.startActivity(intent);

    }

    @BindView(R.id.call_record_list)
    RecyclerView callRecordList;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_call_record;
    }

    /**
     * Sets up a vertical list and registers this activity as the adapter's click and long-click
     * listener. It then installs a pull-to-refresh header, with handlers that forward to onRefresh
     * and onLoadMore.
     */
    @Override
    public void initView() {
        setActionBar(true);
        adapter = new CallRecordAdapter(this, R.layout.common_call_record_item);
        callRecordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        callRecordList.setItemAnimator(new DefaultItemAnimator());
        callRecordList.setAdapter(adapter);
        // Both casts only name which adapter interface is meant. The activity implements both, so
        // neither cast can fail.
        adapter.setOnRecordLongClickListener((CallRecordAdapter.OnRecordLongClickListener) this);
        adapter.setOnRecordClickListener((CallRecordAdapter.OnRecordClickListener) this);
        //下拉刷新
        PtrHeaderView ptrHeaderView = new PtrHeaderView(AppContext.getContext());
        rotateHeaderListViewFrame.setHeaderView(ptrHeaderView);
        rotateHeaderListViewFrame.addPtrUIHandler(ptrHeaderView);
        rotateHeaderListViewFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                onLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the record list itself can no longer scroll up.
                // The list is checked instead of the content view that the handler passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, callRecordList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

    }

    private void onRefresh() {

    }

    private void onLoadMore() {

    }

    @Override
    public void business(Context context) {
        callContacts.setOnClickListener(this);
        loadRecords();
    }

    public void loadRecords() {
        // The callback changes views, so the results are moved to the main thread before it runs.
        CallRecordDao.loadAll(AppContext.getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CallRecord>>() {
                    @Override
                    public void call(List<CallRecord> data) {
                        // On a null or empty list the pull-to-refresh frame, which holds the list,
                        // is hidden and the empty view is shown. Otherwise the adapter receives
                        // the data before the frame is made visible.
                        if (data != null && data.size() > 0) {
                            adapter.setData(data);
                            rotateHeaderListViewFrame.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            rotateHeaderListViewFrame.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void onRecordLongClicked(CallRecord record) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_contacts:
                //通讯录
                PhoneContactsActivity.launch(this);
                break;
        }
    }

    /**
     * A record whose id is 0 or below is ignored. FreePhoneActivity.launch takes the name, head,
     * phone and id in that order.
     */
    @Override
    public void onRecordClicked(CallRecord record) {
        if (record.getId() > 0) {
            FreePhoneActivity.launch(this, record.getName(), record.getHead(), record.getPhone(), record.getId());
        }

    }
}
