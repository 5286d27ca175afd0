/*
 * Binds bigImg and relativeLayout of PhotoWatchActivity to views found under the source view, and
 * fails at once if either id is missing or of another type. unbind nulls both fields and then the
 * target, so a second unbind throws IllegalStateException.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.MyPhotoView;
import com.obsavo.doctor.R;

public class PhotoWatchActivity_ViewBinding<T extends PhotoWatchActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind depends on that.
   */
  protected T target;

  @UiThread
  public PhotoWatchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bigImg = Utils.findRequiredViewAsType(source, R.id.bigImg, "field 'bigImg'", MyPhotoView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.big_view, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigImg = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
