/*
 * Stores the history screen's title text and back icon, found in the inflated layout, into its
 * activity, and clears both on unbind.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ServeHistoryActivity_ViewBinding<T extends ServeHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServeHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnBack = null;

    this.target = null;
  }
}
