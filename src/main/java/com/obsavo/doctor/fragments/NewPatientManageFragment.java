/*
 * Patient-management tab. A list header shows total and today report counts, and an expandable
 * list shows tag groups whose patients are fetched only when a group is clicked. Pulling down
 * calls reloadAll, which fetches the counts and the tag groups again. Some BusEvent type and code
 * pairs trigger the same refresh through autoRefresh. Shortcut containers and the search icon log
 * a MobclickAgent event, except the my-patient shortcut, and open the matching activity. The total
 * count from the last report is kept and passed on to the patient list.
 */
package com.obsavo.doctor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.event.BusEvent;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.patient.GroupSendMsgActivity;
import com.obsavo.doctor.activitys.patient.LabelSelectActivity;
import com.obsavo.doctor.activitys.patient.MyPatientListActivity;
import com.obsavo.doctor.activitys.patient.TagSearchActivity;
import com.obsavo.doctor.activitys.patient.UserInformationActivity;
import com.obsavo.doctor.activitys.patient.UserInformationEditorAddActivity;
import com.obsavo.doctor.activitys.patient.UserReportedActivity;
import com.obsavo.doctor.activitys.phone.CallRecordActivity;
import com.obsavo.doctor.adapter.tag.TagGroupAdapter;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.fragments.main.MainTabFragment;
import com.obsavo.doctor.response.ReportNumberBean;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagListItemBean;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPatientManageFragment extends MainTabFragment implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    EmptyView emptyView;
    private ExpandableListView expandableList;
    private TagGroupAdapter tagAdapter;
    /**
     * Replaced by each showTagGroups result, and group positions from the list index into it.
     */
    private List<TagGroupBean> tagGroups;

    private TextView allCountText, todayCountText;
    ConstraintLayout manualContainer, scanContainer, phoneContainer, groupContainer;
    ImageView searchImage;
    /**
     * Last total from the report response, passed on as a string; it is 0 until the first report
     * arrives.
     */
    private int totalCount;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
        // Registered here but released in onDestroy; a re-created view does not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.tags_content_ptr);
        emptyView = (EmptyView) contentView.findViewById(R.id.empty_view);
        expandableList = (ExpandableListView) contentView.findViewById(R.id.pullListView);
        tagAdapter = new TagGroupAdapter(getActivity());
        // createHeaderView also assigns allCountText and todayCountText, which setReportCounts
        // needs, so this must run before inflateContent. The header and footer are added before
        // setAdapter.
        expandableList.addHeaderView(createHeaderView());
        expandableList.addFooterView(createFooterView());
        expandableList.setAdapter(tagAdapter);
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // getChild returns Object, so the cast relies on TagGroupAdapter holding
                // TagListItemBean children.
                TagListItemBean data = (TagListItemBean) tagAdapter.getChild(groupPosition, childPosition);
                UserInformationActivity.start(getActivity(), data.getDoctorPatientId() + "");
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });

        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

               // Runs on every group click, both expanding and collapsing, fetching that group's
               // patients by label id. Returning false lets the list expand or collapse as usual.
               loadGroupTags(tagGroups.get(groupPosition).getLabelId(), groupPosition);
               return false;
            }
        });

        PtrHeaderView header = new PtrHeaderView(getActivity().getApplicationContext());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the expandable list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandableList, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                moreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadAll();
            }
        });

        manualContainer = (ConstraintLayout) contentView.findViewById(R.id.action_manual_container);
        manualContainer.setOnClickListener(this);
        scanContainer = (ConstraintLayout) contentView.findViewById(R.id.action_scan_container);
        scanContainer.setOnClickListener(this);
        phoneContainer = (ConstraintLayout) contentView.findViewById(R.id.action_phone_container);
        phoneContainer.setOnClickListener(this);
        groupContainer = (ConstraintLayout) contentView.findViewById(R.id.action_group_container);
        groupContainer.setOnClickListener(this);
        contentView.findViewById(R.id.action_myPatient_container).setOnClickListener(this);
        searchImage = (ImageView) contentView.findViewById(R.id.search_image);
        searchImage.setOnClickListener(this);

        // The report counts and the tag groups are fetched as two separate requests.
        inflateContent();
        loadTagGroups();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.newfragment_patient_manage;
    }


    private void inflateContent() {
        PatientApi.getInstance()
                .getReportNumber()
                .subscribe(newSubscriber(this::showReport));
    }

    final void showReport(ReportNumberBean data) {
        setReportCounts(data);
        // Saves the total after the header texts are set.
        totalCount =  data.getTotal();
    }


    private void loadTagGroups() {
        // The dialog opened here is closed in showTagGroups when the groups arrive.
        startProgressDialog(getString(R.string.common_tips_get_data));
        PatientApi.getInstance()
                .getTagGroups()
                .subscribe(newSubscriber(this::showTagGroups));
    }

    private void showTagGroups(List<TagGroupBean> data) {
        stopProgressDialog();
        refreshLayout.refreshComplete();
        // After the first result, the frame is set to refresh-only mode, so no load-more pull
        // starts.
        refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        tagGroups = data;
        tagAdapter.clearData();
        tagAdapter.addData(tagGroups);
        // The empty view shows only when zero groups are returned.
        emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void loadGroupTags(int tagId, int groupIndex) {
        PatientApi.getInstance()
                .getTagPatients(tagId)
                .subscribe(newSubscriber(tagList -> setGroupData(groupIndex, tagList)));
    }

    private void setGroupData(int groupIndex, List tagList) {
        // Stores the patients on the group bean, then redraws so they appear as its children.
        tagGroups.get(groupIndex).setData(tagList);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void updateData() {

    }

    private void reloadAll() {
        inflateContent();
        loadTagGroups();
    }

    @Override
    protected void moreData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent busEvent) {
        // Each matching pair calls autoRefresh, which starts the pull-to-refresh and so runs
        // reloadAll through onRefreshBegin. Code 341 matches with any type, and all other pairs
        // are ignored.
        int type = busEvent.getType();
        int key = busEvent.getCode();

        if (type == 400 && key == 404) {
            refreshLayout.autoRefresh();
        } else if (type == 400 && key == 401) {
            refreshLayout.autoRefresh();
        } else if (type == 400 && key == 405) {
            refreshLayout.autoRefresh();
        } else if (type == 340 && key == 343) {
            refreshLayout.autoRefresh();
        } else if (type == 340 && key == 343) {
            refreshLayout.autoRefresh();
        } else if (key == 341) {
            refreshLayout.autoRefresh();
        } else if (type == 200 && key == 202) {
            refreshLayout.autoRefresh();
        }
    }

    private void setReportCounts(ReportNumberBean data) {
        // For example, a total of 12 and a today count of 3 display as "12人" and "+3人".
        allCountText.setText(String.format("%d人", data.getTotal()));
        todayCountText.setText(String.format("+%d人", data.getTodayTotal()));
    }

    @SuppressLint("InflateParams")
    private View createHeaderView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the list adds it as a header view.
        View view = inflater.inflate(R.layout.patient_manage_topview, null);
        allCountText = (TextView) view.findViewById(R.id.action_manual_patientallcount_number);
        todayCountText = (TextView) view.findViewById(R.id.action_manual_todayreport_number);
        return view;
    }

    @SuppressLint("InflateParams")
    private View createFooterView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.patient_mange_footview, null);
        return view;
    }




    @Override
    public void refreshOver() {
        super.refreshOver();
        // refreshLayout is assigned only in onActivityCreated, so this check skips completion
        // before then.
        if (null != refreshLayout) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_report_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_report");
                UserReportedActivity.start(getActivity());
                break;
            case R.id.action_manual_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_manual");
                UserInformationEditorAddActivity.start(getActivity());
                break;
            case R.id.action_scan_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_eeryLabel");
                LabelSelectActivity.start(getActivity());
                break;
            case R.id.action_phone_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_freePhone");
                CallRecordActivity.launch(getActivity());
                break;
            case R.id.action_group_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_massMassage");
                GroupSendMsgActivity.start(getActivity());
                break;
            case R.id.search_image:
                MobclickAgent.onEvent(AppContext.getContext(), "B_search");
                TagSearchActivity.start(getActivity());
                break;
            case R.id.action_myPatient_container:
                MyPatientListActivity.start(getActivity(),totalCount+"");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
