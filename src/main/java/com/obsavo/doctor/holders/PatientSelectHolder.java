/*
 * Shows a patient's nickname and phone with a checkbox that only mirrors the bean's selected flag.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.GroupObjBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 群发对象搜索结果的一行：昵称、手机号与勾选状态（勾选由列表的点击切换）。
 */
public class PatientSelectHolder extends BaseViewHolder<GroupObjBean.PatientsBean> {
    private TextView name;
    private TextView phone;
    private CheckBox check;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_group_send_child, null);
        name = (TextView) view.findViewById(R.id.group_send_child_name);
        phone = (TextView) view.findViewById(R.id.group_send_child_phone);
        check = (CheckBox) view.findViewById(R.id.group_send_child_check);
        // 行的点击由 ListView 处理
        check.setClickable(false);
        // A focusable child would take focus and keep the ListView from firing its item click for
        // the row.
        check.setFocusable(false);
        return view;
    }

    @Override
    public void bindData(int position, GroupObjBean.PatientsBean data) {
        name.setText(data.getPatientNickName());
        phone.setText(data.getPatientPhone());
        // The box mirrors the bean's selected flag, so a toggle must change the bean and then
        // rebind the row.
        check.setChecked(data.isSelected());
    }
}
