/*
 * Finds tv_my_money, tv_dongjie, btn_tixian and btn_mingxi in the source view and assigns them to
 * the matching MyIncomeActivity fields; a missing id or a wrong type fails at bind time. No click
 * handlers are set here, because MyIncomeActivity attaches its own in initView. unbind nulls all
 * four fields and the target, and throws IllegalStateException if called again.
 */
package com.obsavo.doctor.activitys.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class MyIncomeActivity_ViewBinding<T extends MyIncomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.tv_dongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tv_dongjie'", TextView.class);
    target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", TextView.class);
    target.btn_mingxi = Utils.findRequiredViewAsType(source, R.id.btn_mingxi, "field 'btn_mingxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_my_money = null;
    target.tv_dongjie = null;
    target.btn_tixian = null;
    target.btn_mingxi = null;

    this.target = null;
  }
}
