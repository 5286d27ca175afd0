/*
 * Shared row for push messages: bindData fills the title, asks the subclass for a summary and
 * shows or hides the unread dot. Each subclass supplies only summaryOf for its message category.
 */
package com.obsavo.doctor.holders.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;
import com.obsavo.doctor.R;

/**
 * 消息列表的一行：标题、按类别取出的摘要、未读标记（flag 1 为已读）
 */
public abstract class PushMessageHolder extends BaseViewHolder<PushBaseBean> {
    private TextView title;
    private TextView summary;
    private View unreadFlag;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_push_message_item, null);
        title = (TextView) view.findViewById(R.id.message_title);
        summary = (TextView) view.findViewById(R.id.message_content);
        unreadFlag = view.findViewById(R.id.message_unread_flag);
        return view;
    }

    @Override
    public void bindData(int position, PushBaseBean data) {
        title.setText(data.getTitle());
        // summaryOf is skipped when the content is null, so subclasses may assume the content is
        // present.
        String text = data.getContent() == null ? null : summaryOf(data);
        summary.setText(text);
        // A null or empty summary removes the line entirely, so the title is shown alone.
        summary.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        // Only flag 1 hides the dot; INVISIBLE keeps its space, so all rows stay aligned.
        unreadFlag.setVisibility(data.getFlag() == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 该类别消息内容的摘要
     */
    protected abstract String summaryOf(PushBaseBean data);
}
