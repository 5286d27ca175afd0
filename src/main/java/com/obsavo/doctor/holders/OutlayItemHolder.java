/*
 * Shows one withdrawal entry as a single line of date, kind and status, with the amount on the
 * right marked by a minus sign.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.utils.MoneyUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.OutlayListBean;

/**
 * 提现记录的一行：左边"日期 方式-状态"，右边金额（与WithdrawHolder同一行布局）
 */
public class OutlayItemHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<OutlayListBean.ItemsBean> {

    private TextView tv_left;
    private TextView tv_right;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.income_item, null);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        return view;
    }

    @Override
    public void bindData(int position, OutlayListBean.ItemsBean data) {
        String time = data.getCreateTime() == null ? "" : data.getCreateTime();
        // Cuts the timestamp to its first 10 characters, so a yyyy-MM-dd HH:mm:ss value shows only
        // its date part; null shows blank.
        if (time.length() > 10) {
            time = time.substring(0, 10);
        }
        tv_left.setText(time + " " + data.getKindName() + "-" + data.getStatusName());
        // The minus sign marks money leaving the account; MoneyUtils formats the amount.
        tv_right.setText("-" + MoneyUtils.format(data.getAmount()));
    }
}
