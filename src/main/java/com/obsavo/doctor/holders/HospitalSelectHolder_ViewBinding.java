/*
 * Binds HospitalSelectHolder's letter and hospital name views from source by id, so the shared
 * item layout must hold both as TextViews or construction throws. Unbind nulls both fields and
 * then the target, and a repeated unbind throws IllegalStateException.
 */
package com.obsavo.doctor.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class HospitalSelectHolder_ViewBinding<T extends HospitalSelectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalSelectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospitalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.letter = null;
    target.hospitalName = null;

    this.target = null;
  }
}
