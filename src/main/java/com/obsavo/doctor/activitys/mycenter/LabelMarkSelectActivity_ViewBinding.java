/*
 * Fills LabelMarkSelectActivity's one container field from the inflated layout and clears it on
 * unbind.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class LabelMarkSelectActivity_ViewBinding<T extends LabelMarkSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LabelMarkSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if mark_view is missing from source or is not a LinearLayout.
    target.markView = Utils.findRequiredViewAsType(source, R.id.mark_view, "field 'markView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.markView = null;

    this.target = null;
  }
}
