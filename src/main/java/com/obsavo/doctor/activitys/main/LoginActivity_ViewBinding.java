/*
 * Binds LoginActivity's account and password inputs, the login button and the register and
 * forgot-password links by id. unbind nulls them again. The constructor fails if any of these
 * views is absent or not of the expected type.
 */
package com.obsavo.doctor.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.et_login_account = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'et_login_account'", EditText.class);
        target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
        // btn_login is looked up as a Button, unlike the two links, which are TextViews.
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.txt_register = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'txt_register'", TextView.class);
        target.txt_forget_pwd = Utils.findRequiredViewAsType(source, R.id.txt_forget_pwd, "field 'txt_forget_pwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_login_account = null;
        target.et_login_pwd = null;
        target.btn_login = null;
        target.txt_register = null;
        target.txt_forget_pwd = null;

        this.target = null;
    }
}
