/*
 * Connects the dialog fragment's root view to its onClick. The constructor puts a debouncing
 * listener on the view that forwards clicks to target.onClick. unbind removes that listener and
 * drops both references, and a second unbind throws IllegalStateException.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SelectTimeTipsDialogFragment_ViewBinding<T extends SelectTimeTipsDialogFragment> implements Unbinder {
  protected T target;

  private View sourceView;

  @UiThread
  public SelectTimeTipsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    sourceView = source;
    // DebouncingOnClickListener ignores taps until the previous click has been handled, so a fast
    // double tap calls onClick once.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    sourceView.setOnClickListener(null);
    sourceView = null;

    target = null;
  }
}
