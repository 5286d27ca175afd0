/*
 * Shows one income record as a single line, with the date, type, order type and optional patient
 * name on the left and the amount on the right. initView looks up both text views once, and it
 * must run before fillData writes to them; a null record leaves the row unchanged.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseViewHolder;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.IncomeEntity;

public class IncomelHolder extends BaseViewHolder<IncomeEntity> {
    private TextView tv_left, tv_right;

    public IncomelHolder(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder<IncomeEntity> createViewHolder() {
        return new IncomelHolder(DDXLApplication.getAppContext());
    }

    @Override
    public int bindLayout() {
        return R.layout.income_item;
    }

    @Override
    public void initView(View view) {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public void fillData(IncomeEntity rowData, int position) {
        if (rowData != null) {
            String time = "";
            if (rowData.getDatestr() != null) {
                // Only the first 10 characters of the date string are kept, so a 19-character
                // timestamp is cut to 10, while shorter strings pass through whole. A null date
                // leaves an empty prefix, and a null type or order type prints as the text null
                // through string concatenation.
                if (rowData.getDatestr().length() > 10)
                    time = rowData.getDatestr().substring(0, 10);
                else
                    time = rowData.getDatestr();
            }
            tv_left.setText(time + " " + rowData.getType() + "-" + rowData.getOrderType() +
                    (TextUtils.isEmpty(rowData.getPatientName()) ? "" : "-" + rowData.getPatientName()));

            tv_right.setText(rowData.getMoney() + "");
        }
    }
}
