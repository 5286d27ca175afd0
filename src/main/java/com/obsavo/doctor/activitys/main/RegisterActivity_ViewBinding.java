/*
 * Binds RegisterActivity's code and password inputs, the two action buttons, the
 * password-visibility checkbox and the agreement text by id. unbind nulls every field and clears
 * target. Calling unbind again throws IllegalStateException.
 */
package com.obsavo.doctor.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field et_code is looked up under the id et_confirm_password, so the code entry is
        // whichever view carries that id in the layout.
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.id_bt_register = Utils.findRequiredViewAsType(source, R.id.id_bt_register, "field 'id_bt_register'", TextView.class);
        target.id_bt_doctor_regist = Utils.findRequiredViewAsType(source, R.id.id_bt_doctor_regist, "field 'id_bt_doctor_regist'", TextView.class);
        // isPwdGone must be a CheckBox in the layout, or the typed lookup fails.
        target.isPwdGone = Utils.findRequiredViewAsType(source, R.id.isPwdGone, "field 'isPwdGone'", CheckBox.class);
        target.id_tv_xieyi = Utils.findRequiredViewAsType(source, R.id.id_tv_xieyi, "field 'id_tv_xieyi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_code = null;
        target.et_password = null;
        target.id_bt_register = null;
        target.id_bt_doctor_regist = null;
        target.isPwdGone = null;
        target.id_tv_xieyi = null;

        this.target = null;
    }
}
