/*
 * RecyclerView adapter for the members of a tag group, kept in an owned list in the order given,
 * so letter sections form only if the caller supplies rows sorted by initial. Each row shows its
 * section letter only when it differs from the row above, plus the name, gender/age and remark,
 * then calls bindSelection so subclasses can draw selection. Clicks and long clicks look up the
 * row at click time and go to optional listeners. Helpers find rows by initial or by
 * DoctorPatientId to jump to, remove or refresh them.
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
import com.obsavo.doctor.response.TagListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签分组的成员列表：按姓氏首字母分段（每段第一行显示字母），点击/长按交给监听器。
 */
public class TagMembersAdapter extends RecyclerView.Adapter<TagMembersAdapter.MemberHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, TagListItemBean bean);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, TagListItemBean bean);
    }

    private final Context context;
    private final int layout;
    /**
     * Protected so subclasses can read rows. Any direct change here must be followed by a notify
     * call for the view to match.
     */
    protected final List<TagListItemBean> data = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public TagMembersAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<TagListItemBean> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TagListItemBean> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public TagListItemBean getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** 第一个姓氏首字母为 letter 的行；没有时为 -1 */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < data.size(); i++) {
            // letterOf never returns null, and equalsIgnoreCase is false for a null argument, so a
            // null letter gives -1. Passing "#" finds the first patient without an initial.
            if (letterOf(data.get(i)).equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    /** 去掉 DoctorPatientId 为 id 的行 */
    public void removeItemById(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDoctorPatientId() == id) {
                // Stops at the first match; later rows with the same id are left alone.
                data.remove(i);
                notifyItemRemoved(i);
                // The row that slides into i now has a different row above it, so its letter
                // header may appear or vanish, and it is rebound. For example, removing the only B
                // between A and C makes C show its letter.
                if (i < data.size()) {
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /** 重新显示 DoctorPatientId 为 id 的行 */
    public void updateItem(Long id) {
        for (int i = 0; i < data.size(); i++) {
            // The null check runs before unboxing, so a null id matches nothing instead of
            // throwing. Every matching row is refreshed, not just the first.
            if (id != null && data.get(i).getDoctorPatientId() == id) {
                notifyItemChanged(i);
            }
        }
    }

    static String letterOf(TagListItemBean bean) {
        String fl = bean.getPatientNickNameFL();
        // Only the first character is taken and upper-cased, so "zhang" and "Z" both give "Z".
        // Null or empty initials are grouped under "#".
        return TextUtils.isEmpty(fl) ? "#" : fl.substring(0, 1).toUpperCase();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MemberHolder holder, int position) {
        final TagListItemBean bean = data.get(position);
        String letter = letterOf(bean);
        // A header shows at row 0 and wherever the initial changes from the row above, e.g.
        // initials A, A, B show the letter on rows 0 and 2.
        boolean first = position == 0 || !letter.equals(letterOf(data.get(position - 1)));
        // Visibility is set on every bind because holders are recycled between header and
        // non-header rows.
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        holder.name.setText(bean.getPatientNickName());
        holder.info.setText(describe(bean.getGender(), bean.getAge()));
        holder.remark.setText(bean.getPatientRemark() == null ? "" : bean.getPatientRemark());
        // Hook for subclasses; the base version draws nothing.
        bindSelection(holder, position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(pos, data.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (longClickListener != null && pos != RecyclerView.NO_POSITION) {
                longClickListener.onItemLongClick(pos, data.get(pos));
                // Returning true consumes the long press so no click follows. Without a listener
                // it returns false and the view handles the press normally.
                return true;
            }
            return false;
        });
    }

    /** 选择列表在此显示勾选状态 */
    protected void bindSelection(MemberHolder holder, int position) {
    }

    static String describe(int gender, int age) {
        String sex = gender == 1 ? "男" : gender == 2 ? "女" : "";
        // Age 0 or less drops the age part: gender 2 with age 45 gives "女  45岁", and gender 0 with
        // age 0 gives empty text.
        return age > 0 ? sex + "  " + age + "岁" : sex;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;
        final TextView info;
        final TextView remark;
        /**
         * Typed as View because it may be null or any view type. Subclasses check its type before
         * use.
         */
        final View check;

        MemberHolder(View view) {
            super(view);
            letter = (TextView) view.findViewById(R.id.item_tag_letter);
            name = (TextView) view.findViewById(R.id.item_tag_name);
            info = (TextView) view.findViewById(R.id.item_tag_info);
            remark = (TextView) view.findViewById(R.id.item_tag_remark);
            check = view.findViewById(R.id.item_tag_check);
        }
    }
}
