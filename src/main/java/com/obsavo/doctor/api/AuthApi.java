/*
 * Sends the SMS verification code request to auth/sendIdentifyingCode, a path
 * UserApi.getIdentifyingCode also posts to.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.request.IdentifyingCodeRequest;

import rx.Observable;

/**
 * 注册、找回密码时发送短信验证码
 */
public class AuthApi {
    private static final AuthApi INSTANCE = new AuthApi();

    public static AuthApi getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> sendIdentifyingCode(IdentifyingCodeRequest request) {
        return ApiTransport.post("auth/sendIdentifyingCode", request, Boolean.class);
    }
}
