/*
 * Renders one topic in a question list: the author's avatar and nickname, the formatted creation
 * time, the content, the reply count, the city and the labels. createView keeps the inflater's
 * context and binds the views. bindData then fills every view on each call, including empty
 * values, so a reused row never keeps an earlier topic's text.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.club.TopicListItem;
import com.obsavo.doctor.utils.DateFormatter;

public class ProblemHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<TopicListItem> {

    @BindView(R.id.answer_detail_divider)
    View askDivider;
    @BindView(R.id.answer_detail_head)
    SimpleDraweeView askHead;     //头像
    @BindView(R.id.answer_detail_name)
    TextView askName;   //姓名
    @BindView(R.id.answer_detail_time)
    TextView askTime;
    @BindView(R.id.answer_detail_content)
    TextView askContent;
    @BindView(R.id.answer_detail_location)
    TextView askLocation;
    @BindView(R.id.answer_detail_tags)
    TextView askTags;
    @BindView(R.id.answer_detail_count)
    TextView askCount;
    private Context context; //上下文

    @Override
    public View createView(LayoutInflater inflater) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.common_problem_item, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void bindData(int pos, TopicListItem data) {
        // The first row has no divider above it.
        askDivider.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        askTime.setText(DateFormatter.format(data.getCreateTime()));
        askContent.setText(data.getContent());
        askCount.setText(String.valueOf(data.getReplyCount()));
        askName.setText(data.getUserNickName());
        // A null or empty URL falls back to a bundled resource image instead of loading anything.
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            ImageLoader.load(data.getAvatarUrl(), askHead);
        } else {
            askHead.setImageURI("res:/2130903068");
        }
        askLocation.setText(data.getCityName());
        // The city view is hidden when the name is null or empty, although its text is still set.
        askLocation.setVisibility(TextUtils.isEmpty(data.getCityName()) ? View.GONE : View.VISIBLE);
        // Labels are joined with a separator, and then the trailing one-character separator is cut
        // off: ["a","b"] builds "a、b、" and shows "a、b". A null or empty label list clears the
        // view.
        if (data.getLabels() != null && data.getLabels().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String item : data.getLabels()) {
                sb.append(item + "、");
            }
            String labels = sb.toString();
            askTags.setText(labels.substring(0, labels.length() - 1));
        } else askTags.setText("");
    }


}
