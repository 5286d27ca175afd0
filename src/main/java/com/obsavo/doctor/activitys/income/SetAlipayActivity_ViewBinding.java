/*
 * Binds et_alipay and setPayClean to SetAlipayActivity and installs click listeners on
 * set_pay_clean and set_pay_submit, both calling target.onClick. The clicked views are kept in
 * setPayCleanView and setPaySubmitView so unbind can remove their listeners. unbind clears the
 * target's fields, detaches both listeners and drops every reference; a second call throws
 * IllegalStateException.
 */
package com.obsavo.doctor.activitys.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetAlipayActivity_ViewBinding<T extends SetAlipayActivity> implements Unbinder {
  protected T target;

  private View setPayCleanView;

  private View setPaySubmitView;

  @UiThread
  public SetAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_alipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'et_alipay'", EditText.class);
    // One lookup serves both the setPayClean field and its click handler; the message names both
    // for the failure case.
    view = Utils.findRequiredView(source, R.id.set_pay_clean, "field 'setPayClean' and method 'onClick'");
    target.setPayClean = Utils.castView(view, R.id.set_pay_clean, "field 'setPayClean'", ImageView.class);
    setPayCleanView = view;
    // DebouncingOnClickListener forwards to doClick but drops taps that follow each other too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // set_pay_submit has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.set_pay_submit, "method 'onClick'");
    setPaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_alipay = null;
    target.setPayClean = null;

    // Removing the listeners stops these views from calling onClick on the activity after unbind.
    setPayCleanView.setOnClickListener(null);
    setPayCleanView = null;
    setPaySubmitView.setOnClickListener(null);
    setPaySubmitView = null;

    this.target = null;
  }
}
