/*
 * Binds VerifiedEditActivity's editMessage field to its view in the layout and clears it again on
 * unbind. Lookup throws if the id is missing or the view is not a ClearEditText.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.ClearEditText;
import com.obsavo.doctor.R;

public class VerifiedEditActivity_ViewBinding<T extends VerifiedEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifiedEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // unbind clears target, so a second call throws.
    target.editMessage = null;

    this.target = null;
  }
}
