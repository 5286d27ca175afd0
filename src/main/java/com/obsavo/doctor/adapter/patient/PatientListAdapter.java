/*
 * Expandable-list adapter over day groups. Each group row shows the group's time text and its day
 * count with 人 appended. Its children are that group's patient list, shown as nickname, sex and
 * remark. Groups live in one owned list filled by setData or addData, and child counts and
 * children are read from each group's patient list on demand. None of clear, setData or addData
 * notifies the list view, so a redraw follows only when the caller triggers it.
 */
package com.obsavo.doctor.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.MyPatientListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的患者：按加入日期分组，组下是当天加入的患者。
 */
public class PatientListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<MyPatientListBean.ItemBean> groups = new ArrayList<>();

    public PatientListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the groups without notifying; the list view still holds the old counts until it is
     * notified.
     */
    public void clear() {
        groups.clear();
    }

    public void setData(List<MyPatientListBean.ItemBean> data) {
        groups.clear();
        // Clearing first and then reusing addData keeps the null handling in one place: a null
        // list leaves no groups.
        addData(data);
    }

    public void addData(List<MyPatientListBean.ItemBean> data) {
        if (data != null) {
            groups.addAll(data);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose patient list is null counts as having no children, so it shows but expands
        // to nothing.
        List<MyPatientListBean.ItemBean.PatientListBean> children = groups.get(groupPosition).getPatientList();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, which is 0 for a null
        // list, so a null patient list is not indexed here.
        return groups.get(groupPosition).getPatientList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list view does not use them as
        // identity across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A supplied convertView is reused as is. Every text field below is set on each call,
            // so nothing from the earlier group stays.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypatient_group, parent, false);
        }
        MyPatientListBean.ItemBean group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.mypatient_group_time)).setText(group.getTime());
        ((TextView) convertView.findViewById(R.id.mypatient_group_count)).setText(group.getTodayTotal() + "人");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypatient_child, parent, false);
        }
        MyPatientListBean.ItemBean.PatientListBean patient =
                (MyPatientListBean.ItemBean.PatientListBean) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.mypatient_child_name)).setText(patient.getPatientNickName());
        ((TextView) convertView.findViewById(R.id.mypatient_child_sex))
                .setText(patient.getGender() == 1 ? "男" : patient.getGender() == 2 ? "女" : "");
        ((TextView) convertView.findViewById(R.id.mypatient_child_remark))
                .setText(patient.getPatientRemark() == null ? "" : patient.getPatientRemark());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every patient row is selectable, so child click listeners on the list receive each tap.
        return true;
    }
}
