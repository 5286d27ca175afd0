/*
 * Binds card_select_list into CardSelectEditActivity.mRecyclerView on construction and clears it
 * on unbind. A missing or mistyped view makes findRequiredViewAsType fail at bind time. unbind
 * works once; a second call throws IllegalStateException since target is already null.
 */
package com.obsavo.doctor.activitys.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class CardSelectEditActivity_ViewBinding<T extends CardSelectEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardSelectEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_select_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
