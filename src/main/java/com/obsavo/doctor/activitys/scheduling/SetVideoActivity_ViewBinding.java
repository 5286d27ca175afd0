/*
 * Connects a SetVideoActivity to six views of its layout: the constructor looks each one up by id
 * in the source view and stores it, cast to its widget type, in a field of the target, and unbind
 * clears those fields and the target reference. The lookup throws if a required view is missing.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetVideoActivity_ViewBinding<T extends SetVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoBtnSwitch = Utils.findRequiredViewAsType(source, R.id.video_btnSwitch, "field 'videoBtnSwitch'", CheckBox.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoTimeText = Utils.findRequiredViewAsType(source, R.id.video_time_text, "field 'videoTimeText'", TextView.class);
    target.videoTimeView = Utils.findRequiredViewAsType(source, R.id.video_time_view, "field 'videoTimeView'", RelativeLayout.class);
    target.videoEditPrice = Utils.findRequiredViewAsType(source, R.id.videoEditPrice, "field 'videoEditPrice'", EditText.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.priceUnit, "field 'priceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoBtnSwitch = null;
    target.videoTime = null;
    target.videoTimeText = null;
    target.videoTimeView = null;
    target.videoEditPrice = null;
    target.priceUnit = null;

    // Clearing the reference last is what lets the null check above catch any later call.
    this.target = null;
  }
}
