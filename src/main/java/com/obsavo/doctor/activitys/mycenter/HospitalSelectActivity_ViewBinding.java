/*
 * Fills HospitalSelectActivity's four view fields, including the custom SideBar, from the inflated
 * layout and clears them on unbind. No listeners are set here, because the activity attaches its
 * own in initView.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;
import com.obsavo.doctor.view.patientManage.SideBar;

public class HospitalSelectActivity_ViewBinding<T extends HospitalSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from source or the view is not of the
    // stated class.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RelativeLayout.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'searchLinear'", LinearLayout.class);
    target.hospitalListView = Utils.findRequiredViewAsType(source, R.id.hospital_list_view, "field 'hospitalListView'", ListView.class);
    target.letterSideBar = Utils.findRequiredViewAsType(source, R.id.letter_side_bar, "field 'letterSideBar'", SideBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.searchLinear = null;
    target.hospitalListView = null;
    target.letterSideBar = null;

    this.target = null;
  }
}
