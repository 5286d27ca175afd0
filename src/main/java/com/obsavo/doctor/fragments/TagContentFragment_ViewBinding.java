/*
 * Fills TagContentFragment's four view fields from its root view and clears them again.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
 * wrong type, so the layout must contain all four. unbind nulls the fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;
import com.obsavo.doctor.view.patientManage.SideBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TagContentFragment_ViewBinding<T extends TagContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TagContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagsRefresh = Utils.findRequiredViewAsType(source, R.id.tags_content_ptr, "field 'mTagsRefresh'", PtrClassicFrameLayout.class);
    target.mTagsList = Utils.findRequiredViewAsType(source, R.id.tags_content_list, "field 'mTagsList'", RecyclerView.class);
    target.mEmptyContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContainer'");
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_side_bar, "field 'mLetterBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, which is what refreshOver checks for.
    target.mTagsRefresh = null;
    target.mTagsList = null;
    target.mEmptyContainer = null;
    target.mLetterBar = null;

    this.target = null;
  }
}
