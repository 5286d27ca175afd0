package com.obsavo.doctor.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

/**
 * Binds PhoneRegisterActivity's phone field and send button by id, and nulls both in unbind, which
 * throws on a second call.
 */
public class PhoneRegisterActivity_ViewBinding<T extends PhoneRegisterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PhoneRegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
        // SumbitCode is bound as a TextView under its own odd id, which must match the layout
        // exactly.
        target.SumbitCode = Utils.findRequiredViewAsType(source, R.id.SumbitCode, "field 'SumbitCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_user = null;
        target.SumbitCode = null;

        this.target = null;
    }
}
