/*
 * Binds SetFaceActivity's switch checkbox and its price, address and phone fields by view id, and
 * clears them through ButterKnife's Unbinder contract.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetFaceActivity_ViewBinding<T extends SetFaceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetFaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the view with that id is missing or has another type. The quoted field
    // name appears in the resulting error.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", CheckBox.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", EditText.class);
    // The layout id editAdress fills the field named editAddress.
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAdress, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSwitch = null;
    target.editPrice = null;
    target.editAddress = null;
    target.editPhone = null;

    this.target = null;
  }
}
