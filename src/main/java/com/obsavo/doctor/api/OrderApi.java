/*
 * Fetches paged order lists filtered by status, and single order details, under "order/".
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.response.OrderListBean;

import rx.Observable;

/**
 * 订单列表与详情
 */
public class OrderApi {
    private static final OrderApi INSTANCE = new OrderApi();

    public static OrderApi getInstance() {
        return INSTANCE;
    }

    public Observable<OrderListBean> getOrderList(int status, int pageIndex, int pageSize) {
        return ApiTransport.post("order/getOrderList",
                ApiTransport.params("Status", status, "PageIndex", pageIndex, "PageSize", pageSize),
                OrderListBean.class);
    }

    /** 一个订单的详情（字段同列表项） */
    public Observable<OrderListBean.ItemsBean> getOrderDetail(String orderNumber) {
        // The reply body is decoded as one ItemsBean, the same type used for list entries, not as
        // the paged OrderListBean.
        return ApiTransport.post("order/getOrderDetail", ApiTransport.params("OrderNumber", orderNumber),
                OrderListBean.ItemsBean.class);
    }
}
