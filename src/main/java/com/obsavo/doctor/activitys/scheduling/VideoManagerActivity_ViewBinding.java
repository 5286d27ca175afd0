/*
 * Connects a VideoManagerActivity to its switch checkbox and two price edit fields by id, and on
 * unbind nulls those three fields and then drops the target, so the views are no longer held.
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

public class VideoManagerActivity_ViewBinding<T extends VideoManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'videoSwitch'", CheckBox.class);
    target.videoPriceFirst = Utils.findRequiredViewAsType(source, R.id.editPriceFirst, "field 'videoPriceFirst'", EditText.class);
    target.videoPriceNormal = Utils.findRequiredViewAsType(source, R.id.editPriceNormal, "field 'videoPriceNormal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: once the target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoSwitch = null;
    target.videoPriceFirst = null;
    target.videoPriceNormal = null;

    // Dropped after the fields so the guard above sees null on the next call.
    this.target = null;
  }
}
