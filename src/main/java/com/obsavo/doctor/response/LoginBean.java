/*
 * Carries the access token string from a login or password-reset reply; it is null if none came
 * back.
 */
package com.obsavo.doctor.response;

/**
 * 登录/重置密码的结果。
 */
public class LoginBean {
    private String AccessToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }
}
