/*
 * Flattens groups, plus the patients of any expanded group, into one RecyclerView list in which
 * each group row is followed by its visible patients. locate maps a flat position back to a group
 * index and a child index. Expansion state lives in the expandable item manager, and child lists
 * are stored per group index by setChildren. A group counts its children only when it is expanded
 * and its list has been set. setGroups drops every child list, so children must be supplied again
 * after new groups, and counts, view types and binding are all worked out afresh on each call.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.GroupObjBean;
import com.tortenor.applibrary.advancedrecycler.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群发对象：分组行（名称、人数、整组勾选）与展开后的患者行排成一列。
 * 点分组行先通知 OnPatientClickListener.onGroupViewClick（此时 holder.isExpanded() 为点之前的状态），
 * 再展开或收起；点勾选框通知 OnGroupClickListener；点患者行通知 onPatientClick。
 */
public class GroupExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public interface OnPatientClickListener {
        void onGroupViewClick(int groupPosition, GroupViewHolder holder);

        void onPatientClick(int groupPosition, int childPosition, GroupObjBean.PatientsBean patient);
    }

    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition, GroupObjBean group);
    }

    private final Context context;
    private final RecyclerViewExpandableItemManager manager;
    private final List<GroupObjBean> groups = new ArrayList<>();
    /**
     * Keyed by group index rather than group object, so entries match only the current groups
     * list; setGroups clears them.
     */
    private final Map<Integer, List<GroupObjBean.PatientsBean>> children = new HashMap<>();
    private OnPatientClickListener patientClickListener;
    private OnGroupClickListener groupClickListener;

    public GroupExpandableAdapter(Context context, RecyclerViewExpandableItemManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void setGroups(List<GroupObjBean> data) {
        groups.clear();
        children.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 分组下显示的患者（展开时才显示） */
    public void setChildren(int groupPosition, List<GroupObjBean.PatientsBean> patients) {
        // Null becomes an empty list, so an expanded group without patients shows no child rows; a
        // full refresh is used because the flat row count may change.
        children.put(groupPosition, patients == null ? new ArrayList<>() : patients);
        notifyDataSetChanged();
    }

    public void setOnPatientClickListener(OnPatientClickListener listener) {
        this.patientClickListener = listener;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    /** 第 position 行：{分组, 患者序号}，分组行的患者序号为 -1 */
    private int[] locate(int position) {
        // Walks the groups, counting one row for each group plus its visible children. Example:
        // group 0 expanded with 2 children and group 1 collapsed gives 0 → {0,-1}, 1 → {0,0}, 2 →
        // {0,1}, 3 → {1,-1}; position 4 or more throws.
        int row = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (row == position) {
                return new int[]{g, -1};
            }
            row++;
            int count = visibleChildren(g);
            if (position < row + count) {
                return new int[]{g, position - row};
            }
            row += count;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }

    private int visibleChildren(int groupPosition) {
        List<GroupObjBean.PatientsBean> list = children.get(groupPosition);
        // Expanded but with no list set yet, a group shows only its own row.
        return manager.isGroupExpanded(groupPosition) && list != null ? list.size() : 0;
    }

    @Override
    public int getItemCount() {
        // The same sum that locate walks, so every position below this count resolves to a row.
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) {
            count += visibleChildren(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative child index marks a group row.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(inflater.inflate(R.layout.item_group_send_group, parent, false));
        }
        return new ChildViewHolder(inflater.inflate(R.layout.item_group_send_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final int groupPosition = at[0];
        final GroupObjBean group = groups.get(groupPosition);
        if (at[1] < 0) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            // A snapshot of the expansion state taken at bind time; the row click reads it both to
            // report the state to onGroupViewClick and to choose between collapse and expand.
            groupHolder.expanded = manager.isGroupExpanded(groupPosition);
            // The count comes from the group's own patient list, not from the loaded children, so
            // it shows before the group is expanded; 3 patients display as "3人".
            int size = group.getPatients() == null ? 0 : group.getPatients().size();
            groupHolder.name.setText(group.getName());
            groupHolder.count.setText(size + "人");
            // The check box toggles itself when tapped, before the listener runs; its bound state
            // comes from group.isSelected() on the next bind.
            groupHolder.check.setChecked(group.isSelected());
            groupHolder.check.setOnClickListener(v -> {
                if (groupClickListener != null) {
                    groupClickListener.onGroupClick(groupPosition, group);
                }
            });
            groupHolder.itemView.setOnClickListener(v -> {
                if (patientClickListener != null) {
                    patientClickListener.onGroupViewClick(groupPosition, groupHolder);
                }
                // The listener is told first, then the group is toggled.
                if (groupHolder.isExpanded()) {
                    manager.collapseGroup(groupPosition);
                } else {
                    manager.expandGroup(groupPosition);
                }
            });
        } else {
            final int childPosition = at[1];
            // Not null here, because locate returns a child index only when visibleChildren
            // counted a stored list.
            final GroupObjBean.PatientsBean patient = children.get(groupPosition).get(childPosition);
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.name.setText(patient.getPatientNickName());
            childHolder.phone.setText(patient.getPatientPhone());
            childHolder.check.setChecked(patient.isSelected());
            // The same handler is set on the row and on its check box, so both taps report the
            // patient; the box shows patient.isSelected() again on the next bind.
            View.OnClickListener click = v -> {
                if (patientClickListener != null) {
                    patientClickListener.onPatientClick(groupPosition, childPosition, patient);
                }
            };
            childHolder.itemView.setOnClickListener(click);
            childHolder.check.setOnClickListener(click);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final CheckBox check;
        /**
         * Written on every bind of a group row and read back through isExpanded.
         */
        boolean expanded;

        GroupViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.group_send_group_name);
            count = (TextView) view.findViewById(R.id.group_send_group_count);
            check = (CheckBox) view.findViewById(R.id.group_send_group_check);
        }

        /** 该分组当前是否展开 */
        public boolean isExpanded() {
            return expanded;
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final CheckBox check;

        ChildViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.group_send_child_name);
            phone = (TextView) view.findViewById(R.id.group_send_child_phone);
            check = (CheckBox) view.findViewById(R.id.group_send_child_check);
        }
    }
}
