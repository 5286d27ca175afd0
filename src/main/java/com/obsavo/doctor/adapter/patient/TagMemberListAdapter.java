/*
 * Selectable form of the tag member list. It keeps a set of chosen DoctorPatientIds beside the
 * inherited rows, flips membership in toggleSelection, draws it through the bindSelection hook,
 * and hands the ids out as strings.
 */
package com.obsavo.doctor.adapter.patient;

import android.content.Context;
import android.widget.CheckBox;

import com.obsavo.doctor.response.TagListItemBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 可加入分组的患者列表：点击切换勾选，getSelectedIds 给出勾选患者的 DoctorPatientId。
 */
public class TagMemberListAdapter extends TagMembersAdapter {
    /**
     * Keyed by DoctorPatientId, not position, so a choice follows the patient rather than the row
     * index. Insertion order is kept, so getSelectedIds lists ids in the order they were ticked.
     */
    private final Set<Long> selected = new LinkedHashSet<>();

    public TagMemberListAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void setData(List<TagListItemBean> items) {
        // Replacing the rows drops every choice, so no id from the old list stays selected.
        // addData, which is not overridden, keeps them.
        selected.clear();
        super.setData(items);
    }

    public void toggleSelection(int position) {
        long id = getItem(position).getDoctorPatientId();
        // remove returns false when the id was not chosen, so one call both unticks a chosen row
        // and ticks an unchosen one.
        if (!selected.remove(id)) {
            selected.add(id);
        }
        notifyItemChanged(position);
    }

    /** 勾选的 DoctorPatientId；一个也没选时为 null */
    public String[] getSelectedIds() {
        if (selected.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (Long id : selected) {
            ids.add(String.valueOf(id));
        }
        return ids.toArray(new String[0]);
    }

    @Override
    protected void bindSelection(MemberHolder holder, int position) {
        // If the layout has no CheckBox at item_tag_check, nothing is drawn for selection.
        if (holder.check instanceof CheckBox) {
            ((CheckBox) holder.check).setChecked(selected.contains(getItem(position).getDoctorPatientId()));
        }
    }
}
