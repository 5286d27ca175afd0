/*
 * Binds MineFragment's view fields. The constructor looks up each view by id in source and stores
 * it on target, and ButterKnife's findRequired helpers throw when an id is missing. unbind nulls
 * the same fields and drops target, so a second unbind throws IllegalStateException.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_setting_photo = Utils.findRequiredViewAsType(source, R.id.iv_setting_photo, "field 'iv_setting_photo'", SimpleDraweeView.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.authentication_status = Utils.findRequiredViewAsType(source, R.id.authentication_status, "field 'authentication_status'", TextView.class);
    // Bound as a plain View, unlike the typed lookups around it.
    target.mVerifyArrow = Utils.findRequiredView(source, R.id.my_renzheng_arrow, "field 'mVerifyArrow'");
    target.authentication_text = Utils.findRequiredViewAsType(source, R.id.authentication_text, "field 'authentication_text'", TextView.class);
    target.set_is_login = Utils.findRequiredViewAsType(source, R.id.set_is_login, "field 'set_is_login'", LinearLayout.class);
    target.carefreeText = Utils.findRequiredViewAsType(source, R.id.carefree_text, "field 'carefreeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_setting_photo = null;
    target.my_name = null;
    target.authentication_status = null;
    target.mVerifyArrow = null;
    target.authentication_text = null;
    target.set_is_login = null;
    target.carefreeText = null;

    // Clearing target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
