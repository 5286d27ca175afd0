/*
 * Shared client that turns each server operation into one ApiTransport.post call and returns the
 * RxJava Observable from it. Each call gives the endpoint path, a body, and the type the reply
 * should be read as. A body is a request object, a params list of name-value pairs, or null when
 * the endpoint takes none. The methods keep no state, so any order of calls works, and
 * getInstance, get and getService all return the same instance.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.request.ChangeChatRequest;
import com.obsavo.doctor.request.RealVerifiedRequest;
import com.obsavo.doctor.request.RecordEditRequest;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.CoreChartBean;
import com.obsavo.doctor.response.GaugeChartBean;
import com.obsavo.doctor.response.MedicationBean;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.obsavo.doctor.response.MessageTemplateListBean;
import com.obsavo.doctor.response.VideoMeetingBean;
import com.obsavo.doctor.response.patientManage.InviteSmsBean;

import java.util.List;

import rx.Observable;

/**
 * 综合接口：认证资料、通话、模板、图表、会话
 */
public class ApiClient {
    /**
     * Created when the class loads, so every accessor returns this one object with no locking.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static ApiClient get() {
        return INSTANCE;
    }

    public static ApiClient getService() {
        return INSTANCE;
    }

    // ---- 个人资料与认证

    public Observable<Boolean> updateUserInfo(UserInfoRequest request) {
        return ApiTransport.post("user/updateUserInfo", request, Boolean.class);
    }

    public Observable<Boolean> submitVerification(UserInfoRequest request) {
        return ApiTransport.post("user/submitVerification", request, Boolean.class);
    }

    public Observable<Boolean> submitRealVerified(RealVerifiedRequest request) {
        return ApiTransport.post("user/submitRealVerified", request, Boolean.class);
    }

    public Observable<List<String>> getJobPosts() {
        // A Gson TypeToken subclass is passed for generic results, since List<String>.class cannot
        // be written and the element type would otherwise be lost.
        return ApiTransport.post("common/getJobPosts", null, new TypeToken<List<String>>() {
        });
    }

    // ---- 电话

    public Observable<Boolean> callByOrder(String orderNumber) {
        // The key string is sent as written, so renaming it changes what the request carries.
        return ApiTransport.post("phone/callByOrder", ApiTransport.params("OrderNumber", orderNumber), Boolean.class);
    }

    public Observable<Boolean> callById(int id) {
        // The id is sent as an int, unlike callByOrder's String order number.
        return ApiTransport.post("phone/callById", ApiTransport.params("Id", id), Boolean.class);
    }

    public Observable<InviteSmsBean> sendInviteSms(String doctorPatientId) {
        // doctorPatientId is sent as a String here while the tag adapters hold it as a long, so
        // callers convert it, e.g. with String.valueOf as getSelectedIds does.
        return ApiTransport.post("patient/sendInviteSms", ApiTransport.params("DoctorPatientId", doctorPatientId), InviteSmsBean.class);
    }

    // ---- 订单

    public Observable<Boolean> deleteOrder(String orderNumber) {
        return ApiTransport.post("order/deleteOrder", ApiTransport.params("OrderNumber", orderNumber), Boolean.class);
    }

    // ---- 模板

    /** kind 1 疾病模板，2 消息模板 */
    public Observable<MessageTemplateListBean> getTemplateList(int kind) {
        return ApiTransport.post("template/getTemplateList", ApiTransport.params("Kind", kind), MessageTemplateListBean.class);
    }

    public Observable<MessageTemplateListBean> getMessageTemplates(int kind) {
        // Alias passing the same int kind. It differs from the two-argument overload below, which
        // takes kind as a String and calls another endpoint.
        return getTemplateList(kind);
    }

    /** 某一标签下的模板文章 */
    public Observable<MessageTemplateBean> getMessageTemplates(String kind, int labelId) {
        // Two pairs are given to params, Kind and then LabelId.
        return ApiTransport.post("template/getMessageTemplates",
                ApiTransport.params("Kind", kind, "LabelId", labelId), MessageTemplateBean.class);
    }

    // ---- 就诊记录与图表

    public Observable<Boolean> editRecord(RecordEditRequest request) {
        return ApiTransport.post("record/editRecord", request, Boolean.class);
    }

    public Observable<CoreChartBean> getCoreChart(int id) {
        return ApiTransport.post("chart/getCoreChart", ApiTransport.params("Id", id), CoreChartBean.class);
    }

    public Observable<List<MedicationBean>> getMedicationList(int id) {
        // The same TypeToken approach keeps MedicationBean as the list's element type.
        return ApiTransport.post("chart/getMedicationList", ApiTransport.params("Id", id),
                new TypeToken<List<MedicationBean>>() {
                });
    }

    public Observable<List<GaugeChartBean>> getGaugeCharts(int kind, int id) {
        // kind and id go as two pairs, Kind then Id, and the reply is read as a list of
        // GaugeChartBean.
        return ApiTransport.post("chart/getGaugeCharts", ApiTransport.params("Kind", kind, "Id", id),
                new TypeToken<List<GaugeChartBean>>() {
                });
    }

    // ---- 会话

    public Observable<String> changeChat(ChangeChatRequest request) {
        // The reply is read as a plain String, not a bean.
        return ApiTransport.post("chat/changeChat", request, String.class);
    }

    public Observable<VideoMeetingBean> getVideoMeeting(String meetingNo) {
        // The meeting number goes as the single MeetingNo pair, and the reply is read as one
        // VideoMeetingBean.
        return ApiTransport.post("chat/getVideoMeeting", ApiTransport.params("MeetingNo", meetingNo), VideoMeetingBean.class);
    }
}
