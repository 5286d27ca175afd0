/*
 * Shows one template category's label name, using the same label row layout as DiagnosisHolder;
 * TemplateHolder2 reuses it unchanged.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.MessageTemplateListBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 模板分类（标签）的一行：分类名。
 */
public class TemplateHolder extends BaseViewHolder<MessageTemplateListBean.ItemsBean> {
    private TextView name;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_template_label, null);
        name = (TextView) view.findViewById(R.id.template_label_name);
        return view;
    }

    @Override
    public void bindData(int position, MessageTemplateListBean.ItemsBean data) {
        name.setText(data.getLabelName());
    }
}
