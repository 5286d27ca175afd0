package com.obsavo.doctor.config;

/**
 * 引导提示是否已显示过的偏好键
 */
public class GuideKeys {
    /** 排班管理页的使用说明 */
    public static final String SCHEDULE_MANAGER_GUIDE = "schedule_manager_guide";
}
