/*
 * Lists bank cards from a copy made by setItems, plus one trailing add-card row, all inflated from
 * the same caller layout. onBindViewHolder treats position == items.size() as the add row and
 * every earlier position as a card; the check mark goes on the card whose id equals that of the
 * item passed to setSelectedItem. Because the add row and card rows share holders, each bind
 * resets visibility and both click listeners.
 */
package com.obsavo.doctor.adapter.income;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.PocketListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表：每张卡一行（开户银行、尾号，选中的卡打勾），最后一行"添加银行卡"
 */
public class CardSelectAdapter extends RecyclerView.Adapter<CardSelectAdapter.CardHolder> {

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PocketListBean.ItemsBean bean);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, PocketListBean.ItemsBean bean);
    }

    private final Context context;
    private final int layoutId;
    private final List<PocketListBean.ItemsBean> items = new ArrayList<>();
    /**
     * The card whose getId() equals this one's shows the check mark; null marks no card.
     */
    private PocketListBean.ItemsBean selectedItem;
    private OnAddClickListener onAddClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CardSelectAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setSelectedItem(PocketListBean.ItemsBean selectedItem) {
        this.selectedItem = selectedItem;
        // A full redraw moves the check mark, since both the old and the new selected rows must
        // change.
        notifyDataSetChanged();
    }

    public void setItems(List<PocketListBean.ItemsBean> list) {
        // Null clears the cards, but the add row remains, so the list never has fewer than one
        // row.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        // The add row is the last one: with 2 cards, positions 0 and 1 are cards and position 2 is
        // add.
        if (position == items.size()) {
            holder.name.setText(R.string.withdraw_add_bank);
            holder.number.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            });
            // Clears any long-click left from a card row this holder showed before.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        final PocketListBean.ItemsBean bean = items.get(position);
        holder.name.setText(bean.getPayName());
        // Made visible again because the add row hides it on a recycled holder.
        holder.number.setVisibility(View.VISIBLE);
        holder.number.setText(tail(bean.getReceiveAccount()));
        holder.check.setVisibility(selectedItem != null && selectedItem.getId() == bean.getId() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when nothing listens; true consumes
            // it.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(holder.getAdapterPosition(), bean);
            return true;
        });
    }

    /**
     * 卡号只显示尾号：6222021234567890 → "尾号7890"
     */
    private static String tail(String account) {
        // A null account shows empty text, without the prefix.
        if (account == null) {
            return "";
        }
        // Accounts of four characters or fewer are shown whole, e.g. "123" gives "尾号123".
        return "尾号" + (account.length() > 4 ? account.substring(account.length() - 4) : account);
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final ImageView check;

        CardHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.card_name);
            number = (TextView) itemView.findViewById(R.id.card_number);
            check = (ImageView) itemView.findViewById(R.id.card_check);
        }
    }
}
