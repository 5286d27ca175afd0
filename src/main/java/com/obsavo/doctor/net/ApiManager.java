/*
 * Shared single instance for the patient report list. Each method posts to a fixed report endpoint
 * through ApiTransport with null parameters and maps the reply to the given class, one as a report
 * list and one as a Boolean.
 */
package com.obsavo.doctor.net;

import com.obsavo.doctor.api.ApiTransport;
import com.obsavo.doctor.response.ReportsListBean;

import rx.Observable;

/**
 * 患者报到列表（新版接口，走 api 包的同一网络层）
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public Observable<ReportsListBean> getReportList() {
        return ApiTransport.post("report/getReportList", null, ReportsListBean.class);
    }

    public Observable<Boolean> clearReportList() {
        return ApiTransport.post("report/clearReportList", null, Boolean.class);
    }
}
