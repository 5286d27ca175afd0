/*
 * Calls for the doctor's schedule template, service settings and weekly agenda under "schedule/",
 * plus session state under "chat/". The one instance is reachable through getInstance, get or
 * getApi, and it holds no state.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.request.AgendaRequest;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ADetailsBean;
import com.obsavo.doctor.response.ChaterInfoBean;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.response.TemplateBean;

import java.util.List;

import rx.Observable;

/**
 * 排班与服务设置；会话信息
 */
public class ScheduleService {
    private static final ScheduleService INSTANCE = new ScheduleService();

    public static ScheduleService getInstance() {
        return INSTANCE;
    }

    public static ScheduleService get() {
        return INSTANCE;
    }

    public static ScheduleService getApi() {
        return INSTANCE;
    }

    public Observable<TemplateBean> getTemplate() {
        // Template and service list take no parameters and post an empty JSON object.
        return ApiTransport.post("schedule/getTemplate", null, TemplateBean.class);
    }

    public Observable<List<ServiceAllBean>> getServiceList() {
        // The list reply is decoded through a TypeToken.
        return ApiTransport.post("schedule/getServiceList", null, new TypeToken<List<ServiceAllBean>>() {
        });
    }

    public Observable<Boolean> setService(SetServiceRequest request) {
        return ApiTransport.post("schedule/setService", request, Boolean.class);
    }

    public Observable<Boolean> submitService(SetServiceRequest request) {
        // Alias of setService, posting to schedule/setService.
        return setService(request);
    }

    /** dayOfWeek 0（周日）..6；weekOffset 相对本周的周数 */
    public Observable<ADetailsBean> getAgenda(int dayOfWeek, int weekOffset) {
        // Both ints go out as JSON numbers. With the documented ranges, dayOfWeek 1 and weekOffset
        // -1 ask for Monday of the previous week.
        return ApiTransport.post("schedule/getAgenda",
                ApiTransport.params("DayOfWeek", dayOfWeek, "WeekOffset", weekOffset), ADetailsBean.class);
    }

    public Observable<Boolean> submitAgenda(AgendaRequest request) {
        return ApiTransport.post("schedule/submitAgenda", request, Boolean.class);
    }

    /** 会话双方（本人云信账号、对方账号）的会话状态 */
    public Observable<ChaterInfoBean> getChaterInfo(String account, String peerAccount) {
        return ApiTransport.post("chat/getChaterInfo",
                ApiTransport.params("Account", account, "PeerAccount", peerAccount), ChaterInfoBean.class);
    }
}
