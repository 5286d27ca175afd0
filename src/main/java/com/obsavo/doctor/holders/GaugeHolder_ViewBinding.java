/*
 * Assigns GaugeHolder's time and score fields from the views with matching ids in source, and
 * throws if either view is missing or has another type. Unbind clears both fields and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.obsavo.doctor.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class GaugeHolder_ViewBinding<T extends GaugeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GaugeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sideEffectTime = Utils.findRequiredViewAsType(source, R.id.side_effect_time, "field 'sideEffectTime'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideEffectTime = null;
    target.score = null;

    this.target = null;
  }
}
