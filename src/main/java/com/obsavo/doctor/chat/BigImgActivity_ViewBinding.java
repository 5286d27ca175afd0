/*
 * Connects BigImgActivity's two view fields to views found by id in the source view when it is
 * built, and clears them in unbind. Unbind works once; a second call throws IllegalStateException
 * because target is null by then.
 */
package com.obsavo.doctor.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.MyPhotoView;
import com.obsavo.doctor.R;

public class BigImgActivity_ViewBinding<T extends BigImgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BigImgActivity_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is missing or the view has the wrong type, ButterKnife fails and uses the
        // field description in its error message.
        target.bigImg = Utils.findRequiredViewAsType(source, R.id.bigImg, "field 'bigImg'", MyPhotoView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.big_view, "field 'relativeLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bigImg = null;
        target.relativeLayout = null;

        this.target = null;
    }
}
