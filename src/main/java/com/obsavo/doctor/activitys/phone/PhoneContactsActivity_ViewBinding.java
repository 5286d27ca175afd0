/*
 * Binds PhoneContactsActivity's contact list to the view with its id, and sets it back to null on
 * unbind.
 */
package com.obsavo.doctor.activitys.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class PhoneContactsActivity_ViewBinding<T extends PhoneContactsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.callContactsList = Utils.findRequiredViewAsType(source, R.id.call_contacts_list, "field 'callContactsList'", RecyclerView.class);
  }

  /**
   * Clears the list field and the target. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callContactsList = null;

    this.target = null;
  }
}
