/*
 * Binds CallPhoneActivity's annotated view fields to views looked up by id under a root view, and
 * sets them back to null on unbind.
 */
package com.obsavo.doctor.activitys.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class CallPhoneActivity_ViewBinding<T extends CallPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is of another type, and
   * the exception message names the field.
   */
  @UiThread
  public CallPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.callPhoneState = Utils.findRequiredViewAsType(source, R.id.call_phone_state, "field 'callPhoneState'", TextView.class);
    target.againPhoneButton = Utils.findRequiredViewAsType(source, R.id.again_phone_button, "field 'againPhoneButton'", Button.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and then the target. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callPhoneState = null;
    target.againPhoneButton = null;
    target.cardView = null;
    target.secondText = null;
    target.timeView = null;

    this.target = null;
  }
}
