/*
 * RecyclerView adapter for patient search results, kept in a list the adapter owns: setData
 * replaces the rows and addData appends more. Each bind shows the name, a gender/age text from
 * TagMembersAdapter.describe, and the labels joined by two spaces. A click is resolved to the
 * holder's position at click time, and that row's item goes to the optional listener.
 */
package com.obsavo.doctor.adapter.patient;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.CaseChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者搜索结果：姓名、性别年龄、所在标签；点击交给监听器。
 */
public class CaseChildAdapter extends RecyclerView.Adapter<CaseChildAdapter.ChildHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, CaseChildBean.ItemBean bean);
    }

    private final Context context;
    private final int layout;
    private final List<CaseChildBean.ItemBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public CaseChildAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * show until the next call. Null just empties the list, and every row is redrawn.
     */
    public void setData(List<CaseChildBean.ItemBean> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. Null appends nothing but still redraws all rows.
     */
    public void addData(List<CaseChildBean.ItemBean> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChildHolder holder, int position) {
        CaseChildBean.ItemBean bean = data.get(position);
        holder.name.setText(bean.getName() == null ? "" : bean.getName());
        // describe gives e.g. "男  30岁" for gender 1 and age 30, and only the sex when age is 0 or
        // less.
        holder.info.setText(TagMembersAdapter.describe(bean.getGender(), bean.getAge()));
        List<String> labels = bean.getPatientLabels();
        // A null label list still sets empty text, so a recycled row never keeps an earlier
        // patient's labels.
        holder.labels.setText(labels == null ? "" : TextUtils.join("  ", labels));
        holder.itemView.setOnClickListener(v -> {
            // Position is read when the click happens, not captured at bind time, so a row moved
            // by later inserts or removals still reports its current item. NO_POSITION, for a row
            // being removed or not yet laid out, is ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final TextView labels;

        ChildHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.case_child_name);
            info = (TextView) view.findViewById(R.id.case_child_info);
            labels = (TextView) view.findViewById(R.id.case_child_labels);
        }
    }
}
