/*
 * Looks up hospital_name in source as a TextView, stores it in the holder's field and throws if it
 * is absent. Unbind clears the field and the target, and throws IllegalStateException if it is
 * called again after that.
 */
package com.obsavo.doctor.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class HospitalSearchHolder_ViewBinding<T extends HospitalSearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalSearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospitalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hospitalName = null;

    this.target = null;
  }
}
