/*
 * Connects OnlineManagerActivity's switch checkbox and price field to views found under a root
 * view, and fails if either id is missing or has the wrong type. unbind() nulls both fields and
 * the target, and a repeated unbind() throws IllegalStateException.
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

public class OnlineManagerActivity_ViewBinding<T extends OnlineManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", CheckBox.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSwitch = null;
    target.editPrice = null;

    this.target = null;
  }
}
