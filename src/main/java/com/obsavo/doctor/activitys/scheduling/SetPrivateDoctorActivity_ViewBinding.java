/*
 * Connects SetPrivateDoctorActivity's switch and four price fields to the views under a layout
 * root. Each view is found with Butter Knife's findRequiredViewAsType, which fails with the quoted
 * field description when an id is missing or has another type. unbind nulls the same five fields
 * and clears the target, so the activity's views are unusable after it runs.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetPrivateDoctorActivity_ViewBinding<T extends SetPrivateDoctorActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetPrivateDoctorActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.phoneBtnSwitch = Utils.findRequiredViewAsType(source, R.id.phone_btnSwitch, "field 'phoneBtnSwitch'", CheckBox.class);
        target.oneEditPrice = Utils.findRequiredViewAsType(source, R.id.one_editPrice, "field 'oneEditPrice'", EditText.class);
        target.twoEditPrice = Utils.findRequiredViewAsType(source, R.id.two_editPrice, "field 'twoEditPrice'", EditText.class);
        target.threeEditPrice = Utils.findRequiredViewAsType(source, R.id.three_editPrice, "field 'threeEditPrice'", EditText.class);
        target.fourEditPrice = Utils.findRequiredViewAsType(source, R.id.four_editPrice, "field 'fourEditPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneBtnSwitch = null;
        target.oneEditPrice = null;
        target.twoEditPrice = null;
        target.threeEditPrice = null;
        target.fourEditPrice = null;

        this.target = null;
    }
}
