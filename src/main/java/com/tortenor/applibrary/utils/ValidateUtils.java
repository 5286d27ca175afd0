/*
 * A single validation entry point that forwards to CheckDataUtils.checkPhone unchanged.
 */
package com.tortenor.applibrary.utils;

/**
 * 输入校验：手机号同 CheckDataUtils.checkPhone。
 */
public class ValidateUtils {

    private ValidateUtils() {
    }

    public static boolean isPhoneNumber(String number) {
        return CheckDataUtils.checkPhone(number);
    }
}
