/*
 * Butter Knife binding for ComplainedIllnessActivity. The constructor finds edit_illness and
 * recycle_view under the source view and assigns them to the activity's fields;
 * findRequiredViewAsType fails if either is missing or of the wrong type. unbind nulls both fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ComplainedIllnessActivity_ViewBinding<T extends ComplainedIllnessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComplainedIllnessActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.editIllness = Utils.findRequiredViewAsType(source, R.id.edit_illness, "field 'editIllness'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editIllness = null;
        target.recycleView = null;

        this.target = null;
    }
}
