/*
 * Looks up three image views in the given root view and stores them in the activity's fields, then
 * clears those fields again when unbind is called. The constructor must run first, and unbind may
 * run only once per instance.
 */
package com.obsavo.doctor.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class NewerGuideActivity_ViewBinding<T extends NewerGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewerGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rightImg2 = Utils.findRequiredViewAsType(source, R.id.rightImg2, "field 'rightImg2'", ImageView.class);
    target.newAdd = Utils.findRequiredViewAsType(source, R.id.new_add, "field 'newAdd'", ImageView.class);
    target.imgKnow1 = Utils.findRequiredViewAsType(source, R.id.img_know1, "field 'imgKnow1'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightImg2 = null;
    target.newAdd = null;
    target.imgKnow1 = null;

    this.target = null;
  }
}
