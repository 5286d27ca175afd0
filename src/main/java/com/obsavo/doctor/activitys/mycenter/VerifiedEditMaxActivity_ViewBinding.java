/*
 * Binds VerifiedEditActivity's sibling VerifiedEditMaxActivity field editMessage to its EditText
 * in the layout and releases it on unbind. Lookup throws if the id is missing or the view type
 * differs.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class VerifiedEditMaxActivity_ViewBinding<T extends VerifiedEditMaxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifiedEditMaxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMessage = null;

    this.target = null;
  }
}
