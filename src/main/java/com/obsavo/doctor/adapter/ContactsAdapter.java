/*
 * Uses one view type for both kinds of row: each row holds both the label view and the patient
 * view, and binding shows one and hides the other. Group rows clear their click handling because
 * holders are reused between group and patient rows, and patient rows set a click listener again
 * on every bind. setData copies the given list and refreshes all rows.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.ContactsBean;
import com.tortenor.applibrary.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：按标签分组的患者。doctorUserId 为 -1 的行是分组标题（昵称即标签名），不可点击；
 * 其余行显示头像、昵称、电话，点击交给监听器。
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> {

    public interface OnItemClickListener {
        void onClick(int position, ContactsBean.PatientsBean record);
    }

    private final Context context;
    private final int itemLayout;
    private final List<ContactsBean.PatientsBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ContactsAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<ContactsBean.PatientsBean> patients) {
        data.clear();
        data.addAll(patients);
        notifyDataSetChanged();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final ContactsBean.PatientsBean bean = data.get(position);
        boolean group = bean.getDoctorUserId() == -1;
        holder.label.setVisibility(group ? View.VISIBLE : View.GONE);
        holder.patientView.setVisibility(group ? View.GONE : View.VISIBLE);
        if (group) {
            holder.label.setText(bean.getPatientNickName());
            // setOnClickListener makes a view clickable even when given null, so clickability is
            // cleared afterwards; the listener is removed because a reused holder may still carry
            // a patient row's listener.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.name.setText(bean.getPatientNickName());
        holder.phone.setText(bean.getPatientPhone());
        // An empty or null avatar URL falls back to the bundled default head image through a
        // "res:/" URI.
        ImageLoader.display(TextUtils.isEmpty(bean.getPatientAvatarUrl()) ? "res:/" + R.mipmap.icon_phone_default_head : bean.getPatientAvatarUrl(), holder.head);
        // The position reported to the listener is the one at bind time, not at click time.
        final int index = position;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(index, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final View patientView;
        final SimpleDraweeView head;
        final TextView name;
        final TextView phone;

        ContactHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.contacts_label);
            patientView = view.findViewById(R.id.contacts_patient_view);
            head = (SimpleDraweeView) view.findViewById(R.id.contacts_head);
            name = (TextView) view.findViewById(R.id.contacts_name);
            phone = (TextView) view.findViewById(R.id.contacts_phone);
        }
    }
}
