/*
 * Binds one answer row: the question's text, the answer text, the creation time through
 * DateFormatter, and a counts line built from a string resource.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.club.MyAnswerItem;
import com.obsavo.doctor.utils.DateFormatter;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * “我的回答”一行：所答的问题、我的回答、时间及点赞/评论数。
 */
public class MyAnswerHolder extends BaseViewHolder<MyAnswerItem> {

    private TextView topic;
    private TextView content;
    private TextView time;
    private TextView count;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.my_answer_item, null);
        topic = (TextView) view.findViewById(R.id.my_answer_topic);
        content = (TextView) view.findViewById(R.id.my_answer_content);
        time = (TextView) view.findViewById(R.id.my_answer_time);
        count = (TextView) view.findViewById(R.id.my_answer_count);
        return view;
    }

    @Override
    public void bindData(int pos, MyAnswerItem data) {
        topic.setText(data.getTopicContent());
        content.setText(data.getContent());
        time.setText(DateFormatter.format(data.getCreateTime()));
        // The counts resource is formatted with two arguments, the like count first and the
        // comment count second.
        count.setText(count.getContext().getString(R.string.my_answer_counts, data.getLikeCount(), data.getCommentCount()));
    }
}
