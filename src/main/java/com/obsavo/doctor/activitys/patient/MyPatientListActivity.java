/*
 * Shows the doctor's patients in paged, grouped form in an ExpandableListView. All groups are kept
 * expanded, and a header shows the patient count passed in by the caller. Pull-to-refresh reloads
 * from page 1 and load-more asks for the next page, and both feed onPatientsLoaded. That method
 * also decides whether load-more stays enabled. A child tap opens UserInformationActivity for that
 * patient. Several EventBus messages start an automatic refresh.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.PatientListAdapter;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.response.MyPatientListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPatientListActivity extends BaseActivity implements View.OnClickListener {


    private ExpandableListView expandableList;
    private PatientListAdapter patientAdapter;
    @BindView(R.id.tags_content_ptr)
    PtrClassicFrameLayout mTagsRefresh;

    //空view
    @BindView(R.id.empty_view)
    EmptyView mEmptyContainer;

    /**
     * Holds only the most recently received page, not the whole list.
     */
    private List<MyPatientListBean.ItemBean> patients;
    /**
     * The next page to request. It is reset to 1 by a refresh and set from the server's pageNum
     * after each response.
     */
    private int pageIndex = 1;


    private TextView patientCountView;
    /**
     * The caller's count string, shown as given in the header.
     */
    private String patientNumber;


    public static void start(Activity activity, String patientCount) {
        Intent intent = new Intent();
        intent.putExtra("mypatientNumber", patientCount);
        intent.setClass(activity, MyPatientListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mypatient;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        patientNumber = getIntent().getStringExtra("mypatientNumber");

        expandableList = (ExpandableListView) findViewById(R.id.pullListView);
        patientAdapter = new PatientListAdapter(this);
        expandableList.setAdapter(patientAdapter);

        //去除可扩展列表ExpandabelListView默认带的箭头
        expandableList.setGroupIndicator(null);
        expandableList.addHeaderView(createHeaderView());
        PtrHeaderView headerView = new PtrHeaderView(getApplicationContext());
        mTagsRefresh.setHeaderView(headerView);
        mTagsRefresh.addPtrUIHandler(headerView);
        mTagsRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                // Refresh is allowed only when the expandable list can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandableList, content);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshPatients();
            }
        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosition, long id) {
                MyPatientListBean.ItemBean.PatientListBean patientListBean= (MyPatientListBean.ItemBean.PatientListBean) patientAdapter.getChild(groupPosition,childPosition);
                UserInformationActivity.startFromEntry(MyPatientListActivity.this,String.valueOf(patientListBean.getDoctorPatientId()));
                // Returning false leaves the list's own child-click handling in place.
                return false;
            }
        });

        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups never collapse. Together with
                // the expand loop after each load, every group stays open.
                return true;
            }
        });
    }

    final void startAutoRefresh() {
        mTagsRefresh.autoRefresh();
    }

    @Override
    public void business(Context mContext) {
        // Posting delays the auto refresh until the layout is attached, so the first load goes
        // through the same pull-to-refresh path as a manual pull.
        mTagsRefresh.post(this::startAutoRefresh);
    }

    private void requestPatients(int pageIndex) {
        PatientApi.getInstance().getPatientList(this.pageIndex).subscribe(newSubscriber(this::onPatientsLoaded));
    }

    private void onPatientsLoaded(MyPatientListBean patientListBean) {
        // Ends the pull indicator first, for both a refresh and a load-more.
        mTagsRefresh.refreshComplete();
        patients = patientListBean.getlist();
        // Page 1 replaces the adapter data, but only when non-empty. An empty first page leaves
        // the existing rows in place. Later pages are appended.
        if (pageIndex == 1) {
            if (patientListBean.getlist().size() != 0) {
                patientAdapter.clear();
                patientAdapter.setData(patients);
            }
        } else {
            patientAdapter.addData(patients);
        }
        patientAdapter.notifyDataSetChanged();

        // Expands every group after each load, including newly appended ones.
        for (int i = 0, length = patientAdapter.getGroupCount(); i < length; i++) {
            expandableList.expandGroup(i);
        }

        // For example, pageNum 1 of 3 pages gives pageIndex 2, which is not past 3, so both pull
        // directions stay enabled. pageNum 3 of 3 gives 4, so only refresh remains.
        pageIndex = patientListBean.getpageNum() + 1;
        if (pageIndex > patientListBean.getpages()) {
            mTagsRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            mTagsRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        }
        //显示空view
        mEmptyContainer.setVisibility(patientListBean.getlist().size() != 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshPatients() {
        // Resetting before the request makes the response go through the page-1 replace branch.
        pageIndex = 1;
        requestPatients(pageIndex);
    }

    @Override
    public void refreshOver() {
        super.refreshOver();
        // Ends any running refresh animation when the base class signals completion, if the layout
        // has been bound.
        if (mTagsRefresh != null){
            mTagsRefresh.refreshComplete();
        }
    }

    private void loadNextPage() {
        // Load-more uses whatever pageIndex the last response left.
        requestPatients(pageIndex);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 404 && message.getType() == 400) {
            mTagsRefresh.autoRefresh();
        } else if (message.getCode() == 343 && message.getType() == 340) {
            //刷新我的患者
            mTagsRefresh.autoRefresh();
        } else if (message.getCode() == 343 && message.getType() == 340) {
            //刷新我的患者
            mTagsRefresh.autoRefresh();
        } else if (  message.getCode() == 341) {
            mTagsRefresh.autoRefresh();
        } else if (message.getCode() == 202 && message.getType() == 200) {
            mTagsRefresh.autoRefresh();
        }
    }


    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.mypatientlist_headview, null);
        patientCountView = (TextView) headerView.findViewById(R.id.patientallcount);
        // The count is substituted as a string, so "12" shows as 共12人, and a missing extra shows
        // as 共null人.
        patientCountView.setText(String.format("共%s人", patientNumber));
        return headerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
