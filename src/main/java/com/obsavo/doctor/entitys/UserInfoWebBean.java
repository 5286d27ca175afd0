package com.obsavo.doctor.entitys;

/**
 * 回给网页 userInfo 事件的当前医生信息
 */
public class UserInfoWebBean {
    private String userName;
    private String userPhoto;
    private String token;
    private int id;
    private String deviceId;
    private String appVersion;
    private String sysVersion;
    private boolean insurance;
    private int userType;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
