/*
 * Renders the report reasons followed by one fixed cancel row; onBindViewHolder tells them apart
 * by comparing the position with the reason count. Listeners are read when a row is clicked, so
 * they can be set before or after setItems.
 */
package com.obsavo.doctor.adapter.answer;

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
 * 举报原因列表（底部弹框中的 RecyclerView）：每个原因一行，最后一行为“取消”。
 * 点一条原因交给 OnReasonSelectedListener，点“取消”交给 OnCancelListener。
 * 行布局由调用方给出，其中的 R.id.report_reason_text 显示文字。
 */
public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReasonHolder> {

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private final Context context;
    private final int itemLayout;
    private final List<String> reasons = new ArrayList<>();
    private OnReasonSelectedListener onReasonSelectedListener;
    private OnCancelListener onCancelListener;

    public ReportReasonAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        onReasonSelectedListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
    }

    /**
     * Copies the reasons and redraws all rows; the cancel row stays even when the list is empty,
     * so an empty list shows only cancel, and a null list throws.
     */
    public void setItems(List<String> items) {
        reasons.clear();
        reasons.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, int position) {
        // Positions below the reason count are reasons and the one equal to it is cancel, e.g.
        // with 3 reasons, positions 0 to 2 show reasons and position 3 shows common_cancel.
        if (position < reasons.size()) {
            final String reason = reasons.get(position);
            holder.text.setText(reason);
            // Every bind sets a new click listener in both branches, so a recycled holder that
            // showed the cancel row never keeps the cancel action.
            holder.itemView.setOnClickListener(v -> {
                if (onReasonSelectedListener != null) {
                    // Only the reason text is passed on, not its position.
                    onReasonSelectedListener.onReasonSelected(reason);
                }
            });
        } else {
            holder.text.setText(R.string.common_cancel);
            holder.itemView.setOnClickListener(v -> {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            });
        }
    }

    /** 原因数加一行“取消” */
    @Override
    public int getItemCount() {
        return reasons.size() + 1;
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReasonHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.report_reason_text);
        }
    }
}
