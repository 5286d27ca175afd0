/*
 * Shows one label group's name and its patient count in the label selection row layout.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.TagGroupBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 标签分组管理的一行：分组名与人数。
 */
public class LabelViewHolder extends BaseViewHolder<TagGroupBean> {
    private TextView name;
    private TextView count;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_label_select, null);
        name = (TextView) view.findViewById(R.id.label_name);
        count = (TextView) view.findViewById(R.id.label_count);
        return view;
    }

    @Override
    public void bindData(int position, TagGroupBean data) {
        name.setText(data.getLabelName());
        // The count is followed by the 人 suffix; for example, 12 shows as 12人.
        count.setText(data.getPatientCount() + "人");
    }
}
