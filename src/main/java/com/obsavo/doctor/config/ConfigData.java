/*
 * Gathers shared string names in static fields so that classes can refer to one spelling; the
 * comments beside several fields say what each is for.
 */
package com.obsavo.doctor.config;

/**
 * 常量
 * */
public class ConfigData {
    public static final String GUIDE_STUDY = "guidestudy";//引导
    public static final String KEY_GUIDE = "guide";
    /**
     * Unlike the two fields above, these are not final and can be reassigned at run time.
     */
    public static String USERID = "userId";
    public static String DOCTORGUID = "doctorGuid";
    public static String ISCERTIF = "isCertif";
    public static String REFRESHSCHEDULINGLIST = "refreshSchedulingList";//刷新预约排班列表
    public static String REFRESHDOCINFO = "refreshDocInfo";//刷新医生信息
    public static String REFRESHUSERINFO = "refreshUserInfo";//刷新用户信息
    public static String DISMISSRENZHENG = "dismissrezheng";//取消认证需要更新的界面

    public static String SHOWDIALOGE = "ShowDialoge";//显示diaolog
    public static String CONTENT = "content";//消息内容
}
