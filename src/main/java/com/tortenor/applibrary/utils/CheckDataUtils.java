package com.tortenor.applibrary.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class CheckDataUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 邮箱格式：用户名@域名.后缀
     */
    public static boolean checkEmailWithSuffix(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
