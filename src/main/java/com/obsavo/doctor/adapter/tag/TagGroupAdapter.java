/*
 * Expandable-list adapter over tag groups. Each group row shows the label name and the patient
 * count with 人 appended, and its children are the patients already loaded into that group's data
 * list. It reuses the my-patient group and child layouts, so the label name goes into the view id
 * named for a time. clearData and addData both notify, so a reload is clearData followed by one or
 * more addData calls.
 */
package com.obsavo.doctor.adapter.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签分组（组名与人数），组下是已载入的该组患者（TagGroupBean.getData()）。
 */
public class TagGroupAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Groups are appended in the order received; nothing removes a single group, only clearData
     * empties all.
     */
    private final List<TagGroupBean> groups = new ArrayList<>();

    public TagGroupAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        groups.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TagGroupBean> data) {
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null data list means no patients are loaded; the group still shows, with zero
        // children.
        List<TagListItemBean> children = groups.get(groupPosition).getData();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for child positions below getChildrenCount, so a null data list is not
        // indexed.
        return groups.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids with hasStableIds false, so nothing is kept as identity across a
        // reload.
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
            // A supplied convertView is reused, and every text is set again below so nothing from
            // another group remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypatient_group, parent, false);
        }
        TagGroupBean group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.mypatient_group_time)).setText(group.getLabelName());
        ((TextView) convertView.findViewById(R.id.mypatient_group_count)).setText(group.getPatientCount() + "人");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypatient_child, parent, false);
        }
        TagListItemBean patient = (TagListItemBean) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.mypatient_child_name)).setText(patient.getPatientNickName());
        ((TextView) convertView.findViewById(R.id.mypatient_child_sex))
                .setText(patient.getGender() == 1 ? "男" : patient.getGender() == 2 ? "女" : "");
        ((TextView) convertView.findViewById(R.id.mypatient_child_remark))
                .setText(patient.getPatientRemark() == null ? "" : patient.getPatientRemark());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Patient rows accept taps, so child click listeners on the list fire.
        return true;
    }
}
