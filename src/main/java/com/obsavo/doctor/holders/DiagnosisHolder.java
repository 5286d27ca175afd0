/*
 * Inflates the shared label row layout and shows one diagnosis string per row.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 诊断结果列表的一行：诊断名。
 */
public class DiagnosisHolder extends BaseViewHolder<String> {
    private TextView name;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_template_label, null);
        name = (TextView) view.findViewById(R.id.template_label_name);
        return view;
    }

    @Override
    public void bindData(int position, String data) {
        // A null string leaves the label empty, so a recycled row keeps no stale text.
        name.setText(data);
    }
}
