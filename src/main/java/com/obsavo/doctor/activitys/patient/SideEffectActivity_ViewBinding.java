/*
 * Finds the side-effect screen's list and empty view in the inflated layout and stores them in the
 * activity's fields. unbind nulls both and then the target, so it works once and throws on a
 * second call.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

public class SideEffectActivity_ViewBinding<T extends SideEffectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SideEffectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Either lookup throws, naming the field, if the id is missing or the view is of the wrong
        // type.
        target.sideEffectList = Utils.findRequiredViewAsType(source, R.id.side_effect_list, "field 'sideEffectList'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sideEffectList = null;
        target.emptyView = null;

        this.target = null;
    }
}
