/*
 * Binds an order to the same row layout that MyOrderViewHolder uses, but always in the greyed
 * style, showing the patient name, appointment time and status. The grey styling is applied once
 * in initView because it never changes between rows, so fillData only sets the three texts.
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

public class OrderHistoryViewHolder extends BaseViewHolder<OrderEntity> {

    private LinearLayout line;
    private ImageView ivOrderType;
    private TextView tvName, tvMakeAppointment, tvOrderType;
    private int type = 0;

    public OrderHistoryViewHolder(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder<OrderEntity> createViewHolder() {
        return new OrderHistoryViewHolder(DDXLApplication.getAppContext());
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

        // Light grey (200, 200, 200) divider and status text plus the normal order icon. These are
        // set here rather than in fillData because every row of this holder looks the same.
        line.setBackgroundColor(Color.rgb(200, 200, 200));
        tvOrderType.setTextColor(Color.rgb(200, 200, 200));
        ivOrderType.setImageResource(R.mipmap.icon_order_face_normal);

    }

    @Override
    public void fillData(OrderEntity rowData, int position) {
        if (rowData != null) {
            // Null or empty names clear the text. A null start time or status becomes a single
            // space, and a present start time gets a fixed prefix.
            if (!TextUtils.isEmpty(rowData.getPatientName())) {
                tvName.setText(rowData.getPatientName() == null ? " " : rowData.getPatientName());
            } else {

                tvName.setText("");
            }
            tvMakeAppointment.setText(rowData.getStartTime() == null ? " " : "预约时间：" + rowData.getStartTime());
            tvOrderType.setText(rowData.getStatus() == null ? " " : rowData.getStatus());

        }
    }
}
