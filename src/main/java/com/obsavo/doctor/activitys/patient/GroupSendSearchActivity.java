/*
 * Searches patient groups passed in by the caller for nicknames that contain a keyword, lists the
 * matches and lets the user toggle their selection. business filters the patients and drops
 * duplicate phone numbers. Each list item click flips a patient's selected flag and keeps
 * selectedPatients in step. The confirm menu item returns selectedPatients as the "data" extra
 * with RESULT_OK. Patients already flagged as selected in the input count as selected from the
 * start.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.holders.PatientSelectHolder;
import com.obsavo.doctor.response.GroupObjBean;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupSendSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rotate_header_list_view)
    ListView rotateHeaderListView;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * The keyword is matched as a substring of each nickname with String.contains, so the match is
     * case-sensitive.
     */
    private String keyword;
    private List<GroupObjBean> groupList;
    /**
     * Patients returned on confirm. business seeds this list with matches already flagged as
     * selected, and after that only item clicks change it.
     */
    private List<GroupObjBean.PatientsBean> selectedPatients = new ArrayList<>();
    /**
     * Rows shown in the list, with at most one patient per phone number.
     */
    private List<GroupObjBean.PatientsBean> matchedPatients = new ArrayList<>();

    private DataAdapter<GroupObjBean.PatientsBean> adapter;

    /**
     * The caller receives the selection in onActivityResult under this requestCode, as the "data"
     * extra.
     */
    public static void start(Activity activity, String keyword, List<GroupObjBean> group, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("name", keyword);
        intent.putExtra("data", (Serializable) group);
        intent.setClass(activity, GroupSendSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_send_search;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Mode NONE turns off pull-to-refresh, so the frame only hosts the list.
        rotateHeaderListViewFrame.setMode(PtrFrameLayout.Mode.NONE);
    }

    @Override
    public void business(Context mContext) {
        keyword = getIntent().getStringExtra("name");
        groupList = (List<GroupObjBean>) getIntent().getSerializableExtra("data");
        // With no groups there is nothing to search, so the screen closes without setting a
        // result.
        if (groupList == null || groupList.size() <= 0) {
            finish();
            return;
        }
        // 按昵称筛选患者，按手机号去重
        for (GroupObjBean group : groupList) {
            for (GroupObjBean.PatientsBean patients : group.getPatients()) {
                // A patient with an empty nickname can never match and is skipped.
                if (TextUtils.isEmpty(patients.getPatientNickName())) {
                    continue;
                }
                if (patients.getPatientNickName().contains(keyword)) {
                    // Selection is recorded before the duplicate-phone check, so it applies to
                    // every matching entry, whether listed or not.
                    if (patients.isSelected()) {
                        selectedPatients.add(patients);
                    }
                    boolean flag = true;
                    // Linear scan by phone number. For example, matches with phones A, B, A keep
                    // the first A and B, giving two rows. getPatientPhone must be non-null for
                    // equals to run.
                    for (GroupObjBean.PatientsBean temp : matchedPatients) {
                        if (temp.getPatientPhone().equals(patients.getPatientPhone())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        matchedPatients.add(patients);
                    }
                }
            }
        }
        // The empty view is only ever shown here, never hidden; the adapter is still set up, with
        // an empty list.
        if (matchedPatients == null || matchedPatients.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter = new DataAdapter<>();
        adapter.init(this, PatientSelectHolder.class);
        rotateHeaderListView.setAdapter(adapter);
        // Clearing before addAll makes the adapter's list equal to matchedPatients.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(matchedPatients);
        adapter.notifyDataSetChanged();
        rotateHeaderListView.setOnItemClickListener(this::onPatientItemClick);
    }

    //item点击：切换选中状态
    private void onPatientItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupObjBean.PatientsBean patient = adapter.getItem(position);
        // Rows with user id 0 can't be toggled, so a click never adds them to or removes them from
        // the selection.
        if (patient.getPatientUserId() != 0) {
            if (patient.isSelected()) {
                patient.setSelected(false);
                // remove relies on PatientsBean equality; the rows and selectedPatients both hold
                // objects taken from groupList.
                selectedPatients.remove(patient);
            } else {
                patient.setSelected(true);
                selectedPatients.add(patient);
            }
            // Redraws the rows so the changed selected flag shows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectObjRl:

//                友盟统计
                MobclickAgent.onEvent(AppContext.getContext(), "B_massageSearch");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_sure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        if (item.getItemId() == R.id.action_sure) {
            // Confirming with an empty selection only shows a toast and keeps the screen open.
            if (selectedPatients != null && selectedPatients.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) selectedPatients);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.please_select_user));
            }
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

}
