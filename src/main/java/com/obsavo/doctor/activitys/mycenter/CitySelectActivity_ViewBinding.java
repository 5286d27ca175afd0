/*
 * Looks up the city RecyclerView in the inflated layout and assigns it to the activity's field. On
 * unbind it nulls that field and its own target, so a repeated unbind fails with
 * IllegalStateException.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CitySelectActivity_ViewBinding(T target, View view) {
        this.target = target;

        // The lookup fails at bind time if city_list is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.city_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This guard stops a second unbind from running on a target that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
