/*
 * Lists provinces, one row each showing getProvinceName, from a copy of the list given to setData;
 * clicking a row hands the listener its position and the ProvinceBean itself. The caller's row
 * layout must contain a TextView with id city_name.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表，一行一个省名，点一行回调它的位置和省份
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, ProvinceBean bean);
    }

    private final Context context;
    private final int layoutId;
    private final List<ProvinceBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ProvinceAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Clears and refills the adapter's own list, then redraws every row; a null list throws from
     * addAll.
     */
    public void setData(List<ProvinceBean> list) {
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
        final ProvinceBean bean = data.get(position);
        holder.name.setText(bean.getProvinceName());
        // The bean is fixed at bind time; the position comes from getAdapterPosition at click
        // time, and the listener is looked up then too, so a listener set later still receives
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.city_name);
        }
    }
}
