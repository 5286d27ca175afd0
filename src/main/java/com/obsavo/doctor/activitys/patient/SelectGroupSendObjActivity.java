/*
 * Lets the user pick patients from their groups and returns them to the calling activity. initView
 * wires an expandable recycler through an item manager. business installs the click handlers and
 * posts loadGroups, which fetches the groups into groups and the adapter. Tapping a patient or a
 * whole group flips selected flags on the patient beans and keeps selectedPatients, the count
 * label and the confirm button in step. A search screen returns matches that onActivityResult
 * merges into the selection, and confirming returns selectedPatients and finishes.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.advancedrecycler.animator.BaseItemAnimator;
import com.tortenor.applibrary.advancedrecycler.animator.DefaultItemAnimator;
import com.tortenor.applibrary.advancedrecycler.expandable.RecyclerViewExpandableItemManager;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.GroupExpandableAdapter;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.GroupObjBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupSendObjActivity extends BaseActivity implements View.OnClickListener {


    /**
     * loadGroups replaces this list only when the server returns a non-empty one, so an empty
     * response leaves the earlier list in place.
     */
    private List<GroupObjBean> groups = new ArrayList<>();
    /**
     * Holds the same bean objects as groups, so a bean's selected flag and its membership here
     * must change together. This list is what the confirm button returns.
     */
    private List<GroupObjBean.PatientsBean> selectedPatients = new ArrayList<>();

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.sureTv)
    TextView sureTv;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.bgTv)
    TextView bgTv;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    private GroupExpandableAdapter adapter;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_select_group_send_obj;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // The recycler gets the adapter only through the manager's wrapper, and the manager is
        // attached once that wrapper is in place.
        RecyclerViewExpandableItemManager expMgr = new RecyclerViewExpandableItemManager(null);
        adapter = new GroupExpandableAdapter(this, expMgr);
        BaseItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(expMgr.createWrappedAdapter(adapter));
        recycler.setItemAnimator(animator);
        recycler.setHasFixedSize(false);

        expMgr.attachRecyclerView(recycler);


    }

    @Override
    public void business(Context mContext) {
        rlSearch.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        bgTv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);

        adapter.setOnPatientClickListener(new GroupExpandableAdapter.OnPatientClickListener() {
            @Override
            public void onGroupViewClick(int groupPosition, GroupExpandableAdapter.GroupViewHolder holder) {
                // Children go to the adapter only while the tapped group is collapsed, so each
                // expand reloads that group's patients from groups.
                if (!holder.isExpanded()) {
                    refreshGroupChildren(groupPosition);
                }
            }

            @Override
            public void onPatientClick(int groupPosition, int childPosition, GroupObjBean.PatientsBean patient) {
                // patients without a user id cannot be selected
                if (patient.getPatientUserId() != 0) {
                    // The bean flag and list membership flip together. With two already picked,
                    // selecting a third shows 3 and keeps confirm enabled, while deselecting the
                    // only one shows 0 and disables it.
                    if (patient.isSelected()) {
                        patient.setSelected(false);
                        selectedPatients.remove(patient);
                    } else {
                        patient.setSelected(true);
                        selectedPatients.add(patient);
                    }
                    numTv.setText(selectedPatients.size() + "");
                    if (selectedPatients.size() > 0) {
                        sureTv.setBackgroundResource(R.drawable.group_sure_shape);
                        sureTv.setEnabled(true);
                    } else {
                        sureTv.setBackgroundResource(R.drawable.group_sure_nor_shape);
                        sureTv.setEnabled(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setOnGroupClickListener(new GroupExpandableAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int groupPosition, GroupObjBean group) {
                // A group tap sets every member that has a user id to the group's new state, and
                // members with id 0 stay unselected. The contains checks keep a patient already
                // picked on its own from being added twice.
                if (group.isSelected()) {
                    group.setSelected(false);
                    for (GroupObjBean.PatientsBean patient : group.getPatients()) {
                        if (patient.getPatientUserId() != 0) {
                            patient.setSelected(false);
                            if (selectedPatients.contains(patient)) {
                                selectedPatients.remove(patient);
                            }
                        }
                    }
                } else {
                    for (GroupObjBean.PatientsBean patient : group.getPatients()) {
                        if (patient.getPatientUserId() != 0) {
                            patient.setSelected(true);
                            if (!selectedPatients.contains(patient)) {
                                selectedPatients.add(patient);
                            }
                        }
                    }
                    group.setSelected(true);
                }
                numTv.setText(selectedPatients.size() + "");
                if (selectedPatients.size() > 0) {
                    sureTv.setBackgroundResource(R.drawable.group_sure_shape);
                    sureTv.setEnabled(true);
                } else {
                    sureTv.setBackgroundResource(R.drawable.group_sure_nor_shape);
                    sureTv.setEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        });


        // Posted to the recycler so loading starts after initView and this setup have finished on
        // the UI thread.
        recycler.post(() -> loadGroups());

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                mToolbar.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.sureTv:
                Intent data = new Intent();
                // The cast holds because selectedPatients is an ArrayList. The beans must also be
                // Serializable for the result to be delivered.
                data.putExtra("data", (Serializable) selectedPatients);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.bgTv:
                mToolbar.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.deleteTv:
                searchEt.setText("");
                break;
            case R.id.searchTv:
                // Blank or whitespace-only input shows a hint toast instead. Otherwise the
                // untrimmed text and the whole groups list go to the search screen, with 4112 as
                // the request code checked in onActivityResult.
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    GroupSendSearchActivity.start(this, searchEt.getText().toString(), groups, 4112);
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.user_edit_name_hint));
                }
                break;
        }
    }


    public void loadGroups() {
        // The dialog closes in the success callback. After that, a non-empty result replaces
        // groups and is handed to the adapter.
        startProgressDialog("获取分组数据中，请稍后");
        ApiManager.getInstance().getGroupList().subscribe(
                newSubscriber(handleGroups -> {
                    stopProgressDialog();
                    if (handleGroups != null && handleGroups.size() > 0) {
                        groups = handleGroups;
                        adapter.setGroups(groups);
                    }
                })
        );
    }

    /**
     * Guards against groups not having loaded yet. position must still fall inside groups.
     */
    public void refreshGroupChildren(int position) {
        if (groups != null && groups.size() > 0) {
            adapter.setChildren(position, groups.get(position).getPatients());
        }
    }


    /**
     * The caller receives the picked patients in its onActivityResult, under the "data" extra,
     * when the result is RESULT_OK.
     */
    public static void start(Activity activity, int request) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectGroupSendObjActivity.class);
        activity.startActivityForResult(intent, request);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4112 && data != null) {
            List<GroupObjBean.PatientsBean> searchPatients = (List<GroupObjBean.PatientsBean>) data.getSerializableExtra("data");
            // Returned patients are matched by user id against the beans in groups, and the
            // matching bean from groups is flagged and added, not the returned object. The label
            // moves straight to the next returned patient after a match or an id already selected.
            // For example, returned ids 7 and 9 with 7 already selected add only the bean for 9.
            searchLoop:
            for (GroupObjBean.PatientsBean selP : searchPatients) {
                for (GroupObjBean groupObjBean : groups) {
                    List<GroupObjBean.PatientsBean> patientsBeans = groupObjBean.getPatients();
                    for (GroupObjBean.PatientsBean patient : patientsBeans) {
                        // A returned patient with user id 0 ends the whole method here, skipping
                        // the remaining results and the label and button update below.
                        if (selP.getPatientUserId() == 0) {
                            return;
                        }
                        if (selP.getPatientUserId() == patient.getPatientUserId() && !selectedPatients.contains(patient)) {
                            // This second check compares by id, which covers a selected bean that
                            // shares this id but is a different object, such as the same patient
                            // listed in two groups.
                            for (GroupObjBean.PatientsBean allP : selectedPatients) {
                                if (allP.getPatientUserId() == selP.getPatientUserId()) {
                                    continue searchLoop;
                                }
                            }
                            patient.setSelected(true);
                            selectedPatients.add(patient);
                            continue searchLoop;
                        }
                    }
                }

            }

            if (selectedPatients.size() > 0) {
                numTv.setText(selectedPatients.size() + "");
                sureTv.setBackgroundResource(R.drawable.group_sure_shape);
                sureTv.setEnabled(true);
            } else {
                sureTv.setBackgroundResource(R.drawable.group_sure_nor_shape);
                sureTv.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
