/*
 * Builds a list where adapter position 0 is a header for one answer and every later position is a
 * comment, with comment i at position i + 1. The header reads answerDetail and totalCount straight
 * from the adapter, so setAnswerDetail and setTotalCount only refresh position 0, while setData
 * and addData change the comments. Both holders are inner classes, so they see the current fields
 * and listeners each time they bind or are clicked.
 */
package com.obsavo.doctor.adapter.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.club.AnswerDetailBean;
import com.obsavo.doctor.response.club.CommentListItem;
import com.obsavo.doctor.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情页的列表：第一行是这条回答（所答问题、回答者、时间、内容、评论总数），其后每行一条评论
 * （评论者、被回复者、内容、时间）。点第一行交给 OnAnswerClickListener，点一条评论交给
 * OnCommentClickListener（位置为该评论在评论列表中的下标）。
 */
public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAnswerClickListener {
        void onAnswerClick(int position, AnswerDetailBean answer);
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position, CommentListItem comment);
    }

    private static final int TYPE_ANSWER = 0;
    private static final int TYPE_COMMENT = 1;

    private final LayoutInflater inflater;
    private final List<CommentListItem> comments = new ArrayList<>();
    /**
     * Null until setAnswerDetail is called; the header then shows only the comment count.
     */
    private AnswerDetailBean answerDetail;
    /**
     * Set apart from the comment list; the header shows this value, not comments.size().
     */
    private int totalCount;
    private OnAnswerClickListener onAnswerClickListener;
    private OnCommentClickListener onCommentClickListener;

    public ReplyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        onAnswerClickListener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        onCommentClickListener = listener;
    }

    public void setAnswerDetail(AnswerDetailBean answerDetail) {
        this.answerDetail = answerDetail;
        notifyItemChanged(0);
    }

    /** 评论总数，显示在回答下方 */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyItemChanged(0);
    }

    public void setData(List<CommentListItem> data) {
        comments.clear();
        comments.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CommentListItem> data) {
        // Shifted by one for the header: with 20 comments loaded, appending 10 notifies adapter
        // positions 21 to 30.
        int start = comments.size() + 1;
        comments.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the answer header.
        return position == 0 ? TYPE_ANSWER : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, the header, even with no comments.
        return comments.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ANSWER) {
            return new AnswerHolder(inflater.inflate(R.layout.item_reply_answer_header, parent, false));
        }
        return new CommentHolder(inflater.inflate(R.layout.item_reply_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Comment rows are looked up at position - 1 to skip the header.
        if (holder instanceof AnswerHolder) {
            ((AnswerHolder) holder).bind();
        } else {
            ((CommentHolder) holder).bind(position - 1, comments.get(position - 1));
        }
    }

    class AnswerHolder extends RecyclerView.ViewHolder {
        final TextView topic, name, time, content, count;

        AnswerHolder(View view) {
            super(view);
            topic = (TextView) view.findViewById(R.id.reply_answer_topic);
            name = (TextView) view.findViewById(R.id.reply_answer_name);
            time = (TextView) view.findViewById(R.id.reply_answer_time);
            content = (TextView) view.findViewById(R.id.reply_answer_content);
            count = (TextView) view.findViewById(R.id.reply_answer_comment_count);
        }

        void bind() {
            // The count is set before the null check, so it shows even when no answer has been
            // set.
            count.setText(count.getContext().getString(R.string.question_detail_comment_count, totalCount));
            if (answerDetail == null) {
                return;
            }
            topic.setText(answerDetail.getTopicContent());
            name.setText(answerDetail.getUserName());
            time.setText(DateFormatter.format(answerDetail.getCreateTime()));
            content.setText(answerDetail.getContent());
            // The header callback always receives position 0.
            itemView.setOnClickListener(v -> {
                if (onAnswerClickListener != null) {
                    onAnswerClickListener.onAnswerClick(0, answerDetail);
                }
            });
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        final TextView name, content, time;

        CommentHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.reply_comment_name);
            content = (TextView) view.findViewById(R.id.reply_comment_content);
            time = (TextView) view.findViewById(R.id.reply_comment_time);
        }

        void bind(final int index, final CommentListItem comment) {
            // When the comment targets no one, the name row shows only the commenter; otherwise
            // reply_detail_comment_to is formatted with the commenter first and the target second.
            name.setText(TextUtils.isEmpty(comment.getTargetUserName()) ? comment.getUserName()
                    : name.getContext().getString(R.string.reply_detail_comment_to, comment.getUserName(), comment.getTargetUserName()));
            content.setText(comment.getContent());
            time.setText(DateFormatter.format(comment.getCreateTime()));
            // The index passed on is the comment's list index captured at bind.
            itemView.setOnClickListener(v -> {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentClick(index, comment);
                }
            });
        }
    }
}
