/*
 * Binds MyPatientListActivity's pull-to-refresh frame and empty view by id from the source view,
 * checking each one's type. The expandable list and header count view are looked up separately by
 * the activity. unbind nulls both fields and the target reference.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPatientListActivity_ViewBinding<T extends MyPatientListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPatientListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagsRefresh = Utils.findRequiredViewAsType(source, R.id.tags_content_ptr, "field 'mTagsRefresh'", PtrClassicFrameLayout.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyContainer'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsRefresh = null;
    target.mEmptyContainer = null;
  }
}
