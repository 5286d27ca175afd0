/*
 * Connects MyPaymentCodeActivity's webView field to the web_view view found under the given root
 * view. unbind() later clears that field and the stored target, and a second unbind() throws
 * IllegalStateException.
 */
package com.obsavo.doctor.activitys.sacncode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class MyPaymentCodeActivity_ViewBinding<T extends MyPaymentCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPaymentCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the layout has no web_view or if that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
