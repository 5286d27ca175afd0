/*
 * Attaches the view with id card_select_list to CardSelectActivity.mRecyclerView when constructed.
 * findRequiredViewAsType fails if that view is missing or of another type. unbind clears the field
 * and its own target reference; a second call throws IllegalStateException because target is
 * already null.
 */
package com.obsavo.doctor.activitys.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class CardSelectActivity_ViewBinding<T extends CardSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardSelectActivity_ViewBinding(T target, View source) {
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
