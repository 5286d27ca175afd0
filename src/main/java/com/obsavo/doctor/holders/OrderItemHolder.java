/*
 * Binds one order row from an order list item, with fallbacks for missing nested records.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.OrderListBean;
import com.tortenor.applibrary.view.adapter.BaseViewHolder;

/**
 * 订单列表的一行：咨询者、咨询方式、状态、预约时间、金额
 */
public class OrderItemHolder extends BaseViewHolder<OrderListBean.ItemsBean> {

    private TextView nameTv;
    private TextView modeTv;
    private TextView statusTv;
    private TextView timeTv;
    private TextView amountTv;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_order_item, null);
        nameTv = (TextView) view.findViewById(R.id.order_item_name);
        modeTv = (TextView) view.findViewById(R.id.order_item_mode);
        statusTv = (TextView) view.findViewById(R.id.order_item_status);
        timeTv = (TextView) view.findViewById(R.id.order_item_time);
        amountTv = (TextView) view.findViewById(R.id.order_item_amount);
        return view;
    }

    @Override
    public void bindData(int position, OrderListBean.ItemsBean data) {
        // A missing seller-buyer record leaves the name blank instead of failing.
        nameTv.setText(data.getSellerBuyer() == null ? "" : data.getSellerBuyer().getBuyerName());
        modeTv.setText(data.getOrderModeName());
        statusTv.setText(data.getStatusName());
        // Shows the start time from the order info when it exists; otherwise it shows the order's
        // creation time.
        timeTv.setText(data.getOrderInfo() == null ? data.getCreateTime() : data.getOrderInfo().getStartTime());
        // The amount is joined as given after the yuan sign, with no number formatting.
        amountTv.setText("¥" + data.getAmount());
    }
}
