/*
 * Builds a list whose adapter position 0 is a header for the topic and whose later positions are
 * replies, so reply index i lives at adapter position i + 1. setTopicDetail refreshes only the
 * header, while setItems, addItems, updateItem and updateTopicLike edit the reply list and shift
 * indices by that offset when notifying. The header is bound by a static holder from the bean
 * passed to it, whereas the reply holder is an inner class so its clicks reach the adapter's
 * listener fields at click time.
 */
package com.obsavo.doctor.adapter.answer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.club.ReplyListItem;
import com.obsavo.doctor.response.club.TopicDetailBean;
import com.obsavo.doctor.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情页的列表：第一行是问题本身（提问者、时间、内容、地区、标签、回答数），其后每行一条回答
 * （回答者、时间、内容、点赞数、评论数）。点一条回答交给 OnReplyClickListener，点它的点赞数交给
 * OnPraiseClickListener；两个监听收到的位置都是该回答在回答列表中的下标，updateItem 用同一下标。
 */
public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnReplyClickListener {
        void onReplyClick(int position, ReplyListItem item);
    }

    public interface OnPraiseClickListener {
        void onPraiseClick(int position, ReplyListItem item);
    }

    /**
     * Only position 0 uses TYPE_TOPIC; all others use TYPE_REPLY.
     */
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_REPLY = 1;

    private final LayoutInflater inflater;
    private final List<ReplyListItem> items = new ArrayList<>();
    /**
     * Null until setTopicDetail is called; the header row still exists and binds nothing then.
     */
    private TopicDetailBean topicDetail;
    private OnReplyClickListener onReplyClickListener;
    private OnPraiseClickListener onPraiseClickListener;

    public TopicDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

    public void setOnPraiseClickListener(OnPraiseClickListener listener) {
        onPraiseClickListener = listener;
    }

    public void setTopicDetail(TopicDetailBean topicDetail) {
        this.topicDetail = topicDetail;
        // Only adapter position 0 is redrawn, since reply rows do not read the topic.
        notifyItemChanged(0);
    }

    public void setItems(List<ReplyListItem> replies) {
        items.clear();
        items.addAll(replies);
        notifyDataSetChanged();
    }

    public void addItems(List<ReplyListItem> replies) {
        // Start is shifted by one for the header: with 3 replies present, adding 2 notifies
        // insertion at adapter positions 4 and 5.
        int start = items.size() + 1;
        items.addAll(replies);
        notifyItemRangeInserted(start, replies.size());
    }

    public void updateItem(int position, ReplyListItem item) {
        // position is a reply-list index, as delivered to the click listeners; the row redrawn is
        // position + 1, so index 0 redraws adapter position 1.
        items.set(position, item);
        notifyItemChanged(position + 1);
    }

    /**
     * 回答详情页删除了本问题下的一条回答（deletedReplyId）：从列表中去掉它，问题的回答数减一。
     */
    public void updateTopicLike(long deletedReplyId) {
        // Only the first reply whose id equals deletedReplyId is removed; if none matches, nothing
        // changes and no notify is sent.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == deletedReplyId) {
                items.remove(i);
                // The reply count is lowered only while positive, so it never goes below zero.
                if (topicDetail != null && topicDetail.getReplyCount() > 0) {
                    topicDetail.setReplyCount(topicDetail.getReplyCount() - 1);
                }
                // A full refresh redraws the header's count and shifts all later replies together.
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOPIC : TYPE_REPLY;
    }

    @Override
    public int getItemCount() {
        // One more than the reply count for the header, so an empty reply list still shows one
        // row.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPIC) {
            return new TopicHolder(inflater.inflate(R.layout.item_topic_detail_header, parent, false));
        }
        return new ReplyHolder(inflater.inflate(R.layout.item_topic_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type decides the branch; replies are looked up at position - 1 to skip the
        // header.
        if (holder instanceof TopicHolder) {
            ((TopicHolder) holder).bind(topicDetail);
        } else {
            ((ReplyHolder) holder).bind(position - 1, items.get(position - 1));
        }
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView name, time, content, location, labels, count;

        TopicHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.topic_detail_name);
            time = (TextView) view.findViewById(R.id.topic_detail_time);
            content = (TextView) view.findViewById(R.id.topic_detail_content);
            location = (TextView) view.findViewById(R.id.topic_detail_location);
            labels = (TextView) view.findViewById(R.id.topic_detail_labels);
            count = (TextView) view.findViewById(R.id.topic_detail_count);
        }

        void bind(TopicDetailBean topic) {
            // Leaves the header as it is while no topic has been set.
            if (topic == null) {
                return;
            }
            name.setText(topic.getUserNickName());
            time.setText(DateFormatter.format(topic.getCreateTime()));
            content.setText(topic.getContent());
            location.setText(topic.getCityName());
            // Location is hidden when the city name is null or empty.
            location.setVisibility(TextUtils.isEmpty(topic.getCityName()) ? View.GONE : View.VISIBLE);
            // Labels are joined with "、", e.g. ["a", "b"] shows "a、b"; a null label list shows
            // empty text.
            labels.setText(topic.getLabels() == null ? "" : TextUtils.join("、", topic.getLabels()));
            count.setText(count.getContext().getString(R.string.question_detail_reply_count, topic.getReplyCount()));
        }
    }

    class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView name, time, content, like, comment;

        ReplyHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.topic_reply_name);
            time = (TextView) view.findViewById(R.id.topic_reply_time);
            content = (TextView) view.findViewById(R.id.topic_reply_content);
            like = (TextView) view.findViewById(R.id.topic_reply_like);
            comment = (TextView) view.findViewById(R.id.topic_reply_comment);
        }

        /**
         * index is the reply's list index captured at bind, not its adapter position, and is the
         * index that updateItem expects.
         */
        void bind(final int index, final ReplyListItem item) {
            name.setText(item.getUserName());
            time.setText(DateFormatter.format(item.getCreateTime()));
            content.setText(item.getContent());
            like.setText(like.getContext().getString(R.string.question_detail_like_count, item.getLikeCount()));
            // Mirrors isLike() in the like view's selected state.
            like.setSelected(item.isLike());
            comment.setText(comment.getContext().getString(R.string.question_detail_comment_count, item.getCommentCount()));
            itemView.setOnClickListener(v -> {
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(index, item);
                }
            });
            // A separate listener on the like view reports praise clicks apart from clicks on the
            // row.
            like.setOnClickListener(v -> {
                if (onPraiseClickListener != null) {
                    onPraiseClickListener.onPraiseClick(index, item);
                }
            });
        }
    }
}
