package com.obsavo.doctor.api;

import com.obsavo.doctor.response.OrderListBean;

import rx.Observable;

/**
 * 订单列表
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
}
