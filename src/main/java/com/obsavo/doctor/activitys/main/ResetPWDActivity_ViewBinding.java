/*
 * Connects ResetPWDActivity's annotated view fields to the views of a source layout and later
 * clears them. The constructor looks up each view by id with a required type cast. unbind nulls
 * the same five fields and then the target, so it can succeed only once.
 */
package com.obsavo.doctor.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ResetPWDActivity_ViewBinding<T extends ResetPWDActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPWDActivity_ViewBinding(T target, View source) {
    this.target = target;

    // et_code is filled from the et_confirm_password id, matching the @BindView on that field; a
    // missing view or a wrong type makes findRequiredViewAsType fail here.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.id_bt_register = Utils.findRequiredViewAsType(source, R.id.id_bt_register, "field 'id_bt_register'", TextView.class);
    target.id_bt_doctor_regist = Utils.findRequiredViewAsType(source, R.id.id_bt_doctor_regist, "field 'id_bt_doctor_regist'", TextView.class);
    target.isPwdGone = Utils.findRequiredViewAsType(source, R.id.isPwdGone, "field 'isPwdGone'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_code = null;
    target.et_password = null;
    target.id_bt_register = null;
    target.id_bt_doctor_regist = null;
    target.isPwdGone = null;

    this.target = null;
  }
}
