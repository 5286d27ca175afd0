/*
 * Links a checkbox to a password field: bind applies the checkbox's current state at once, and
 * each toggle then switches the transformation.
 */
package com.obsavo.doctor.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 密码可见切换：勾选时显示明文，取消勾选时隐藏
 */
public class PasswordToggleUtils {

    public static void bind(CheckBox toggle, final EditText password) {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show(password, isChecked);
            }
        });
        // Matches the field to the checkbox state at bind time, before any click.
        show(password, toggle.isChecked());
    }

    private static void show(EditText password, boolean visible) {
        password.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character once the transformation changes.
        password.setSelection(password.getText().length());
    }
}
