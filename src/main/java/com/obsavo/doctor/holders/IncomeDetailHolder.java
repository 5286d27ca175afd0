/*
 * Shows one income entry as a single line of date, kind and optional patient name, with the amount
 * on the right marked by a plus sign.
 */
package com.obsavo.doctor.holders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.utils.MoneyUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.IncomeListBean;

/**
 * 收入明细的一行：左边"日期 类型-患者"，右边金额（与IncomelHolder同一行布局）
 */
public class IncomeDetailHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<IncomeListBean.ItemsBean> {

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
    public void bindData(int position, IncomeListBean.ItemsBean data) {
        String time = data.getCreateTime() == null ? "" : data.getCreateTime();
        // Keeps only the first 10 characters, so a yyyy-MM-dd HH:mm:ss timestamp shows just its
        // date part. Shorter values stay whole, and null shows blank.
        if (time.length() > 10) {
            time = time.substring(0, 10);
        }
        // The hyphen and patient name are added only when a name exists.
        tv_left.setText(time + " " + data.getKindName()
                + (TextUtils.isEmpty(data.getPatientName()) ? "" : "-" + data.getPatientName()));
        tv_right.setText("+" + MoneyUtils.format(data.getAmount()));
    }
}
