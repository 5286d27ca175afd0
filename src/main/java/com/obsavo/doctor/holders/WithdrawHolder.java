/*
 * Shows one withdrawal record in the income row layout, with the date, type and account on the
 * left and the amount on the right. initView finds both text views, which fillData then sets; a
 * null record leaves the row unchanged.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseViewHolder;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.WithdrawEntity;

public class WithdrawHolder extends BaseViewHolder<WithdrawEntity> {
    private TextView tv_left, tv_right;
    public WithdrawHolder(Context mContext) {
        super(mContext);
    }

    @Override
    public int bindLayout() {
        return R.layout.income_item;
    }

    @Override
    public BaseViewHolder<WithdrawEntity> createViewHolder() {
        return new WithdrawHolder(DDXLApplication.getAppContext());
    }

    @Override
    public void initView(View view) {
        tv_left = (TextView)findViewById(R.id.tv_left);
        tv_right = (TextView)findViewById(R.id.tv_right);
    }

    @Override
    public void fillData(WithdrawEntity rowData, int position) {
        if (rowData != null) {
            String time = "";
            if (rowData.getDatestr() != null) {
                // Dates longer than 10 characters are cut to their first 10, so a 19-character
                // timestamp keeps 10, and a null date gives an empty prefix. A null type or
                // account prints as the text null through string concatenation.
                if (rowData.getDatestr().length() > 10)
                    time = rowData.getDatestr().substring(0, 10);
                else
                    time = rowData.getDatestr();
            }
            tv_left.setText(time + " " + rowData.getType() + "-" + rowData.getAccount());
            tv_right.setText(rowData.getMoney()+"");
        }
    }
}
