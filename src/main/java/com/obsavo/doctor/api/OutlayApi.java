/*
 * Wallet calls under "outlay/": account balance, saved payout accounts, income and withdrawal
 * history, and withdrawal submission. All are ApiTransport.post wrappers, and the single instance
 * is reachable through getInstance or getService.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.request.BingOutlayRequest;
import com.obsavo.doctor.response.AccountBean;
import com.obsavo.doctor.response.IncomeListBean;
import com.obsavo.doctor.response.OutlayBean;
import com.obsavo.doctor.response.OutlayListBean;
import com.obsavo.doctor.response.PocketListBean;

import rx.Observable;

/**
 * 钱包：账户余额、收款账户、收入与提现
 */
public class OutlayApi {
    private static final OutlayApi INSTANCE = new OutlayApi();

    public static OutlayApi getInstance() {
        return INSTANCE;
    }

    public static OutlayApi getService() {
        return INSTANCE;
    }

    public Observable<AccountBean> getAccount(String kind) {
        return ApiTransport.post("outlay/getAccount", ApiTransport.params("Kind", kind), AccountBean.class);
    }

    /** payKind："0" 支付宝，"2" 银行卡 */
    public Observable<PocketListBean> getPocketList(String payKind) {
        // payKind is sent as a string field, so "0" and "2" go out quoted rather than as numbers.
        return ApiTransport.post("outlay/getPocketList", ApiTransport.params("PayKind", payKind), PocketListBean.class);
    }

    public Observable<Boolean> deletePocket(int id) {
        return ApiTransport.post("outlay/deletePocket", ApiTransport.params("Id", id), Boolean.class);
    }

    public Observable<Boolean> bindOutlay(BingOutlayRequest request) {
        // bindOutlay and addBank post the same request type to the same path. updateBank uses
        // outlay/updateOutlay with that request type.
        return ApiTransport.post("outlay/bindOutlay", request, Boolean.class);
    }

    public Observable<Boolean> addBank(BingOutlayRequest request) {
        return ApiTransport.post("outlay/bindOutlay", request, Boolean.class);
    }

    public Observable<Boolean> updateBank(BingOutlayRequest request) {
        return ApiTransport.post("outlay/updateOutlay", request, Boolean.class);
    }

    public Observable<IncomeListBean> getIncomeList(int pageIndex, int pageSize) {
        // Both history lists take the page size from the caller rather than a fixed value.
        return ApiTransport.post("outlay/getIncomeList",
                ApiTransport.params("PageIndex", pageIndex, "PageSize", pageSize), IncomeListBean.class);
    }

    public Observable<OutlayListBean> getOutlayList(int pageIndex, int pageSize) {
        return ApiTransport.post("outlay/getOutlayList",
                ApiTransport.params("PageIndex", pageIndex, "PageSize", pageSize), OutlayListBean.class);
    }

    public Observable<Boolean> submitOutlay(OutlayBean outlay) {
        // The OutlayBean is serialized whole as the request body.
        return ApiTransport.post("outlay/submitOutlay", outlay, Boolean.class);
    }
}
