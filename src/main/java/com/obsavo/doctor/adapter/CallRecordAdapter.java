/*
 * RecyclerView adapter for call records that shows an avatar, name, phone and call time for each
 * one. setData copies the records into the adapter's own list and refreshes every row.
 * onBindViewHolder attaches new click and long-click handlers on each bind, and these read the
 * listener fields only when tapped, so listeners can be set before or after the data.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.db.CallRecord;
import com.tortenor.applibrary.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录列表：头像、姓名、电话、拨打时间；点击、长按交给监听器
 */
public class CallRecordAdapter extends RecyclerView.Adapter<CallRecordAdapter.RecordHolder> {

    public interface OnRecordClickListener {
        void onRecordClicked(CallRecord record);
    }

    public interface OnRecordLongClickListener {
        void onRecordLongClicked(CallRecord record);
    }

    private final Context context;
    private final int itemLayout;
    /**
     * The adapter's own list: setData copies into it, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private final List<CallRecord> data = new ArrayList<>();
    private OnRecordClickListener onRecordClickListener;
    private OnRecordLongClickListener onRecordLongClickListener;

    public CallRecordAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.onRecordClickListener = listener;
    }

    public void setOnRecordLongClickListener(OnRecordLongClickListener listener) {
        this.onRecordLongClickListener = listener;
    }

    public void setData(List<CallRecord> records) {
        data.clear();
        data.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final CallRecord record = data.get(position);
        holder.name.setText(record.getName());
        holder.phone.setText(record.getPhone());
        // Rendered as year-month-day and 24-hour hour:minute.
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", record.getTime()));
        // An empty or null head URL falls back to the bundled default avatar, addressed as a
        // "res:/" URI built from the resource id.
        ImageLoader.display(TextUtils.isEmpty(record.getHead()) ? "res:/" + R.mipmap.icon_phone_default_head : record.getHead(), holder.head);
        holder.itemView.setOnClickListener(v -> {
            if (onRecordClickListener != null) {
                onRecordClickListener.onRecordClicked(record);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onRecordLongClickListener != null) {
                onRecordLongClickListener.onRecordLongClicked(record);
            }
            // Returns true even when no listener is set, so the long press is always consumed and
            // no ordinary click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView head;
        final TextView name;
        final TextView phone;
        final TextView time;

        RecordHolder(View view) {
            super(view);
            head = (SimpleDraweeView) view.findViewById(R.id.call_record_head);
            name = (TextView) view.findViewById(R.id.call_record_name);
            phone = (TextView) view.findViewById(R.id.call_record_phone);
            time = (TextView) view.findViewById(R.id.call_record_time);
        }
    }
}
