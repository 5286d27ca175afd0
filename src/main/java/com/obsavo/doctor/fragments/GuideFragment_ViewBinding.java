/*
 * Binds GuideFragment's ivTop and btnNext fields to the ImageViews with ids ivTop and btnNext
 * inside the given view, and nulls them again in unbind. unbind works once per binding: it clears
 * target, so a second call throws IllegalStateException.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GuideFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTop = null;
        target.btnNext = null;

        // Clearing target here is what lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
