/*
 * Binds AboutActivity's info text view from the inflated layout and clears it on unbind. A second
 * unbind throws IllegalStateException because target is nulled the first time.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {

    protected T target;

    @UiThread
    public AboutActivity_ViewBinding(T target, View view) {
        this.target = target;

        // The lookup throws if the id is absent or has another view type, and the message names
        // the field.
        target.tvAboutInfo = Utils.findRequiredViewAsType(view, R.id.tvAboutInfo, "field 'tvAboutInfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvAboutInfo = null;
        this.target = null;
    }
}
