/*
 * Binds ProvinceSelectActivity's RecyclerView from the city_list id and throws if that view is
 * missing or is not a RecyclerView. unbind nulls the field and the target, and a second unbind
 * throws.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ProvinceSelectActivity_ViewBinding<T extends ProvinceSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProvinceSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'mRecyclerView'", RecyclerView.class);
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
