/*
 * Checks phone numbers: mobile numbers through CheckDataUtils and landlines by regex.
 */
package com.tortenor.applibrary.utils;

import java.util.regex.Pattern;

/**
 * 电话号码校验：手机号（同 CheckDataUtils.checkPhone）与固定电话（可带区号、分机号，如 010-12345678、0755-1234567-123）。
 */
public class PhoneValidator {

    /**
     * Optional 0 plus 2–3 digits with an optional dash, then 7–8 digits not starting with 0, then
     * an optional dash and 1–6 digit extension. Example: 01012345678 and 12345678 both match.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    private PhoneValidator() {
    }

    public static boolean isMobile(String number) {
        return CheckDataUtils.checkPhone(number);
    }

    public static boolean isTelephone(String number) {
        // Whitespace around the number is trimmed before matching.
        return number != null && TELEPHONE.matcher(number.trim()).matches();
    }
}
