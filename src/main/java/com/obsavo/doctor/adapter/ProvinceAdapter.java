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
 * 省份列表（ProvinceSelectActivity）：每行一个名字，点击把位置和该项交给监听器。
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.NameHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, ProvinceBean bean);
    }

    private final Context context;
    private final int layout;
    private final List<ProvinceBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public ProvinceAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<ProvinceBean> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameHolder holder, int position) {
        holder.name.setText(data.get(position).getProvinceName());
        holder.itemView.setOnClickListener(v -> {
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

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.select_city_name);
        }
    }
}
