/*
 * Checks patient names by regex and phone numbers through CheckDataUtils.
 */
package com.tortenor.applibrary.utils;

import java.util.regex.Pattern;

/**
 * 患者资料校验：姓名只含汉字、字母（可含间隔号 ·）；手机号同 CheckDataUtils.checkPhone。
 */
public class ValidationUtils {

    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z·]+$");

    private ValidationUtils() {
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return CheckDataUtils.checkPhone(phone);
    }
}
