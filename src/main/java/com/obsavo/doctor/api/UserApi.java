/*
 * User account calls: SMS code, password reset, feedback and profile update, each one
 * ApiTransport.post of the request bean.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.request.FeedbackRequest;
import com.obsavo.doctor.request.IdentifyingCodeRequest;
import com.obsavo.doctor.request.RegisterRequest;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.LoginBean;

import rx.Observable;

/**
 * 用户：验证码、重置密码、意见反馈、修改资料
 */
public class UserApi {
    private static final UserApi INSTANCE = new UserApi();

    public static UserApi getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> getIdentifyingCode(IdentifyingCodeRequest request) {
        // Posts to auth/sendIdentifyingCode, the same path and body type as
        // AuthApi.sendIdentifyingCode.
        return ApiTransport.post("auth/sendIdentifyingCode", request, Boolean.class);
    }

    public Observable<LoginBean> resetPassword(RegisterRequest request) {
        // A successful reset decodes a LoginBean from the reply.
        return ApiTransport.post("user/resetPassword", request, LoginBean.class);
    }

    public Observable<Boolean> submitFeedback(FeedbackRequest request) {
        return ApiTransport.post("user/submitFeedback", request, Boolean.class);
    }

    public Observable<Boolean> updateUserInfo(UserInfoRequest request) {
        return ApiTransport.post("user/updateUserInfo", request, Boolean.class);
    }
}
