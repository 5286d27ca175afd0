/*
 * Binds MainPagePopupFragment's closeTv to the ImageView with id closeTv and advImage to the
 * SimpleDraweeView with id adv_image, and nulls both in unbind. After unbind, target is null, so
 * calling unbind again throws IllegalStateException.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class MainPagePopupFragment_ViewBinding<T extends MainPagePopupFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainPagePopupFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", ImageView.class);
        target.advImage = Utils.findRequiredViewAsType(source, R.id.adv_image, "field 'advImage'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to the views once unbound.
        target.closeTv = null;
        target.advImage = null;

        this.target = null;
    }
}
