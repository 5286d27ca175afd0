/*
 * Shows a list of topics in which each row's view and its filling are delegated to a ProblemHolder
 * kept inside the RecyclerView holder. setData replaces the rows and addData appends more with a
 * range insert; onBindViewHolder passes each item to the ProblemHolder and wires the row click.
 * There is no header row, so list index and adapter position are the same.
 */
package com.obsavo.doctor.adapter.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsavo.doctor.holders.ProblemHolder;
import com.obsavo.doctor.response.club.TopicListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表（RecyclerView）：每行由 ProblemHolder 建出并填充（它 inflate 问题行布局 common_problem_item），
 * 点击一行把行视图、位置与该问题交给 OnItemClickListener。
 */
public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.RowHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TopicListItem item);
    }

    /**
     * Created once from the context and reused for every row that ProblemHolder builds.
     */
    private final LayoutInflater inflater;
    private final List<TopicListItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * @param itemLayout 行布局；行由 ProblemHolder 建出，它所用的正是 common_problem_item
     */
    public CommonProblemAdapter(Context context, int itemLayout) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<TopicListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<TopicListItem> data) {
        // The inserted range starts at the old size: with 10 items, appending 5 notifies positions
        // 10 to 14.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each RecyclerView holder owns its own ProblemHolder, created together with its view.
        ProblemHolder problemHolder = new ProblemHolder();
        View view = problemHolder.createView(inflater);
        // The view is built by createView without the parent, so explicit
        // RecyclerView.LayoutParams make it match the list's width and wrap its content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view, problemHolder);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final TopicListItem item = items.get(position);
        // Passes the bind-time position, while the click below reads the position again at click
        // time.
        holder.problemHolder.bindData(position, item);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The clicked view is passed on together with the item captured at bind.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ProblemHolder problemHolder;

        RowHolder(View itemView, ProblemHolder problemHolder) {
            super(itemView);
            this.problemHolder = problemHolder;
        }
    }
}
