/*
 * Connects SetPhoneActivity's @BindView fields to the views under a layout root. The constructor
 * looks up each id under source with Butter Knife's findRequiredViewAsType, which fails with the
 * quoted field description when a view is missing or of another type, and stores each result in
 * the activity's package-private fields. unbind reverses this by nulling the same fields and
 * dropping the target, so the activity must not touch these views afterwards.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetPhoneActivity_ViewBinding<T extends SetPhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.phoneBtnSwitch = Utils.findRequiredViewAsType(source, R.id.phone_btnSwitch, "field 'phoneBtnSwitch'", CheckBox.class);
        target.phoneTime = Utils.findRequiredViewAsType(source, R.id.phone_time, "field 'phoneTime'", TextView.class);
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", EditText.class);
        target.priceUnit = Utils.findRequiredViewAsType(source, R.id.priceUnit, "field 'priceUnit'", TextView.class);
        target.setPhone = Utils.findRequiredViewAsType(source, R.id.set_phone, "field 'setPhone'", EditText.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneBtnSwitch = null;
        target.phoneTime = null;
        target.editPrice = null;
        target.priceUnit = null;
        target.setPhone = null;
        target.timeView = null;

        this.target = null;
    }
}
