/*
 * Binds SideEffectiHolder's single time view from source by id as a TextView and throws if it is
 * missing. Unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.obsavo.doctor.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SideEffectiHolder_ViewBinding<T extends SideEffectiHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SideEffectiHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sideEffectTime = Utils.findRequiredViewAsType(source, R.id.side_effect_time, "field 'sideEffectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideEffectTime = null;

    this.target = null;
  }
}
