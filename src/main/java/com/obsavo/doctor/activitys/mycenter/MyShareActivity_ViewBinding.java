/*
 * Binds the five share-screen fields of MyShareActivity to views found by id in source. Binding
 * fails with the quoted field description when a view is missing or of the wrong type. unbind
 * later nulls those fields and the target.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class MyShareActivity_ViewBinding<T extends MyShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_share_none = Utils.findRequiredViewAsType(source, R.id.tv_share_none, "field 'tv_share_none'", TextView.class);
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
    target.tv_my_share_code = Utils.findRequiredViewAsType(source, R.id.tv_my_share_code, "field 'tv_my_share_code'", TextView.class);
    target.tv_dongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tv_dongjie'", TextView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_share_none = null;
    target.tv_share_num = null;
    target.tv_my_share_code = null;
    target.tv_dongjie = null;
    target.btn_share = null;

    this.target = null;
  }
}
