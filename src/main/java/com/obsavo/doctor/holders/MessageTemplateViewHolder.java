/*
 * Shows one template or article's title and summary in its own row layout.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 模板或科普文章的一行：标题与摘要。
 */
public class MessageTemplateViewHolder extends BaseViewHolder<MessageTemplateBean.ItemsBean> {
    private TextView title;
    private TextView summary;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_message_template, null);
        title = (TextView) view.findViewById(R.id.template_title);
        summary = (TextView) view.findViewById(R.id.template_summary);
        return view;
    }

    @Override
    public void bindData(int position, MessageTemplateBean.ItemsBean data) {
        title.setText(data.getTitle());
        // Both fields are set on every bind, so a recycled row never keeps text from an earlier
        // item.
        summary.setText(data.getSummary());
    }
}
