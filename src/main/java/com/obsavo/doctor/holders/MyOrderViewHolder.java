/*
 * Binds an order to a row showing the patient name, appointment time and status, and can grey the
 * row out. The type field, set through setType, decides the styling and must be set before
 * fillData. A holder made by createViewHolder starts again at type 0 and does not carry over this
 * holder's type. initView caches the views that fillData then writes.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseViewHolder;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.OrderEntity;

public class MyOrderViewHolder extends BaseViewHolder<OrderEntity> {

    private LinearLayout line;
    private ImageView ivOrderType;
    private TextView tvName, tvMakeAppointment, tvOrderType;
    private int type = 0;

    public MyOrderViewHolder(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder<OrderEntity> createViewHolder() {
        return new MyOrderViewHolder(DDXLApplication.getAppContext());
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_my_order_item;
    }

    @Override
    public void initView(View view) {
        line = (LinearLayout) findViewById(R.id.line);
        ivOrderType = (ImageView) findViewById(R.id.ivOrderType);
        tvName = (TextView) findViewById(R.id.tvName);
        tvMakeAppointment = (TextView) findViewById(R.id.tvMakeAppointment);
        tvOrderType = (TextView) findViewById(R.id.tvOrderType);

    }

    @Override
    public void fillData(OrderEntity rowData, int position) {
        // Type 1 paints the divider and status text light grey (200, 200, 200) and swaps the icon.
        // Any other type leaves the layout's own styling untouched.
        if (type == 1) {
            line.setBackgroundColor(Color.rgb(200, 200, 200));
            tvOrderType.setTextColor(Color.rgb(200, 200, 200));
            ivOrderType.setImageResource(R.mipmap.icon_order_face_normal);
        }
        if (rowData != null) {
            // A null or empty patient name clears the name text, so the name view never keeps text
            // from an earlier call.
            if (!TextUtils.isEmpty(rowData.getPatientName())) {
                tvName.setText(rowData.getPatientName() == null ? " " : rowData.getPatientName());
            } else {

                tvName.setText("");
            }
            // A missing start time or status shows a single space; a present start time gets a
            // fixed prefix.
            tvMakeAppointment.setText(rowData.getStartTime() == null ? " " : "预约时间：" + rowData.getStartTime());
            tvOrderType.setText(rowData.getStatus() == null ? " " : rowData.getStatus());

        }
    }
}
