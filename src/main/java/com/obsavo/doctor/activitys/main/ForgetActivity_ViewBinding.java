/*
 * Binds ForgetActivity's phone, password, repeat-password and confirm views by id in the
 * constructor. unbind nulls them again and throws if it is called a second time.
 */
package com.obsavo.doctor.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForgetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
        // The againEdPassword field maps to the id again_edPassword.
        target.againEdPassword = Utils.findRequiredViewAsType(source, R.id.again_edPassword, "field 'againEdPassword'", EditText.class);
        target.btnDetermine = Utils.findRequiredViewAsType(source, R.id.btnDetermine, "field 'btnDetermine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edPhone = null;
        target.edPassword = null;
        target.againEdPassword = null;
        target.btnDetermine = null;

        this.target = null;
    }
}
