/*
 * Butter Knife binding for VerifiedSuccessActivity. The constructor looks up the go_verified view,
 * stores it as a Button in target.goVerified, and routes its clicks to target.onClick. unbind
 * undoes each step and may run only once.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class VerifiedSuccessActivity_ViewBinding<T extends VerifiedSuccessActivity> implements Unbinder {
  protected T target;

  private View viewGoVerified;

  @UiThread
  public VerifiedSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no go_verified view, and the description names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.go_verified, "field 'goVerified' and method 'onClick'");
    target.goVerified = Utils.castView(view, R.id.go_verified, "field 'goVerified'", Button.class);
    viewGoVerified = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClick, which finishes the
    // activity, is not fired several times in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goVerified = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the finished activity reachable.
    viewGoVerified.setOnClickListener(null);
    viewGoVerified = null;

    this.target = null;
  }
}
