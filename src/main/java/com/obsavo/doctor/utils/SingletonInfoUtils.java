/*
 * Lazily created singleton: personal info is read from preferences as JSON on each call, while
 * count and template live only in memory and are lost when the process ends.
 */
package com.obsavo.doctor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsavo.doctor.response.PersonalInfoBean;
import com.obsavo.doctor.response.TemplateBean;
import com.tortenor.applibrary.utils.PreferencesUtils;

/**
 * 全局共享的数据：医生个人信息（存于偏好文件）、可提现金额、排班模板
 */
public class SingletonInfoUtils {
    public static final String PERSONAL_INFO = "personalInfo";
    private static SingletonInfoUtils instance;

    /**
     * Kept in memory only, and 0 until set.
     */
    private int count;
    private TemplateBean template;

    public static synchronized SingletonInfoUtils getInstance() {
        if (instance == null) {
            instance = new SingletonInfoUtils();
        }
        return instance;
    }

    /**
     * 已保存的个人信息，没有时返回null
     */
    public PersonalInfoBean getPersonalInfo(Context context) {
        String json = PreferencesUtils.getStringValues(context, PERSONAL_INFO);
        // Parses with a fresh Gson on every call; malformed JSON throws JsonSyntaxException
        // instead of returning null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PersonalInfoBean.class);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }
}
