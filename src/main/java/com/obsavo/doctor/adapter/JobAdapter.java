/*
 * Lists job titles, one text row each, from a copy of the list passed to setData; a row click
 * reports the title and its position to the listener. The caller supplies the row layout, which
 * must hold a TextView with id job_name.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 职称列表，一行一个职称，点一行回调它的位置和职称
 */
public class JobAdapter extends RecyclerView.Adapter<JobAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    private final Context context;
    private final int layoutId;
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public JobAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces all rows and redraws them; the list must not be null, since addAll would throw.
     */
    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String job = data.get(position);
        holder.name.setText(job);
        // The title is the one captured at bind, while the position is read when the row is
        // clicked; the listener field is also read at click time, so it can be set after rows are
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), job);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.job_name);
        }
    }
}
