/*
 * Restricts an EditText to price text by checking the complete text that each edit would produce.
 */
package com.obsavo.doctor.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 价格输入框：只接受数字与一个小数点，小数点后最多两位
 */
public class EditTextUtils {

    public static void setupPriceInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        applyPriceFilter(editText);
    }

    public static void applyPriceFilter(EditText editText) {
        // setFilters replaces any filters set before, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the would-be text: "12.3" plus "4" gives "12.34", which is kept, while
                // "12.345" or "1.2." is rejected. Returning null keeps the edit and "" drops it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }
}
