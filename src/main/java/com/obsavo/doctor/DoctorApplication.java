package com.obsavo.doctor;

import android.app.Activity;

import com.obsavo.doctor.util.Constant;

import org.json.JSONArray;

import tencent.control.QavsdkControl;

/**
 * 旧版界面（activity/、fragment/）用的Application：登录后的id、cs、视频签名和当前用户，
 * 以及音视频控制。作为注册的Application，新版界面也照样把它当DDXLApplication用。
 */
public class DoctorApplication extends DDXLApplication {

    /** 最近创建的界面 */
    public Activity currentActivity;
    /** 登录IM后是否同步联系人、群组等关系链 */
    public boolean bHostRelaytionShip;
    /** 排班：当前打开的某一天的排班 */
    public JSONArray paidan_js;

    private String id = "";
    private String cs = "";
    private String avcsign = "";
    private String USER = "";
    private String userName = "";
    private String userSig = "";
    private QavsdkControl mQavsdkControl;

    @Override
    public void onCreate() {
        super.onCreate();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            Constant.url = server + "/old/web/com.ashx";
            Constant.upload_url = server + "/old/web/upload.ashx";
        }
        mQavsdkControl = new QavsdkControl(this);
    }

    public static DoctorApplication getInstance() {
        return (DoctorApplication) instance;
    }

    public QavsdkControl getQavsdkControl() {
        return mQavsdkControl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getAvcsign() {
        return avcsign;
    }

    public void setAvcsign(String avcsign) {
        this.avcsign = avcsign;
    }

    public String getUSER() {
        return USER;
    }

    public void setUSER(String USER) {
        this.USER = USER;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
