/*
 * Binds CallRecordActivity's list, refresh frame, empty view and contacts button to views found by
 * id, and sets them back to null on unbind.
 */
package com.obsavo.doctor.activitys.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CallRecordActivity_ViewBinding<T extends CallRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Throws, naming the field, if any of the four ids is missing or bound to a view of another
   * type.
   */
  @UiThread
  public CallRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.callRecordList = Utils.findRequiredViewAsType(source, R.id.call_record_list, "field 'callRecordList'", RecyclerView.class);
    target.rotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.callContacts = Utils.findRequiredViewAsType(source, R.id.call_contacts, "field 'callContacts'", TextView.class);
  }

  /**
   * Fails with IllegalStateException on a second call, because the target is set to null at the
   * end of the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callRecordList = null;
    target.rotateHeaderListViewFrame = null;
    target.emptyView = null;
    target.callContacts = null;

    this.target = null;
  }
}
