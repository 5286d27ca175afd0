/*
 * Binds LabelSelectActivity's views. The constructor finds label_list as a ListView and empty_view
 * as a plain View in the source view and stores them in the target. unbind clears both fields and
 * the target.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class LabelSelectActivity_ViewBinding<T extends LabelSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LabelSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.labelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'labelList'", ListView.class);
    target.mEmptyContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelList = null;
    target.mEmptyContainer = null;
  }
}
