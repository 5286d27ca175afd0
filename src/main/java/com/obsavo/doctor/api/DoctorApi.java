/*
 * Wraps three free-consultation order calls under "doctor/"; each posts one named id and decodes a
 * FreeOrderBean.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.response.FreeOrderBean;

import rx.Observable;

/**
 * 免费问诊单：接单、详情、取消
 */
public class DoctorApi {
    private static final DoctorApi INSTANCE = new DoctorApi();

    public static DoctorApi getInstance() {
        return INSTANCE;
    }

    public Observable<FreeOrderBean> acceptFreeOrder(String topicNumber) {
        // Accepting is keyed by TopicNumber, while detail and cancel are keyed by OrderNumber.
        return ApiTransport.post("doctor/acceptFreeOrder", ApiTransport.params("TopicNumber", topicNumber), FreeOrderBean.class);
    }

    public Observable<FreeOrderBean> getFreeOrderDetail(String orderNumber) {
        return ApiTransport.post("doctor/getFreeOrderDetail", ApiTransport.params("OrderNumber", orderNumber), FreeOrderBean.class);
    }

    public Observable<FreeOrderBean> cancelFreeOrder(String orderNumber) {
        return ApiTransport.post("doctor/cancelFreeOrder", ApiTransport.params("OrderNumber", orderNumber), FreeOrderBean.class);
    }
}
