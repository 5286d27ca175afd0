/*
 * Butter Knife binding for GroupSendSearchActivity. It fills the list, pull-to-refresh frame and
 * empty view fields from the layout, and clears them again in unbind.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GroupSendSearchActivity_ViewBinding<T extends GroupSendSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupSendSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view's type differs, so
    // these ids and types must stay in the layout.
    target.rotateHeaderListView = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view, "field 'rotateHeaderListView'", ListView.class);
    target.rotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rotateHeaderListView = null;
    target.rotateHeaderListViewFrame = null;
    target.emptyView = null;

    this.target = null;
  }
}
