/*
 * Binds MedicationChartActivity's views. The constructor looks up the tab layout, view pager, tab
 * container and empty view by id in the source view, checks each one's type, and assigns them to
 * the target's fields. unbind nulls those four fields and the target reference.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

public class MedicationChartActivity_ViewBinding<T extends MedicationChartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MedicationChartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup names its field, so a missing or mistyped view identifies which binding
    // failed.
    target.medicationTabLayout = Utils.findRequiredViewAsType(source, R.id.medication_tab_layout, "field 'medicationTabLayout'", TabLayout.class);
    target.idMedicationViewpager = Utils.findRequiredViewAsType(source, R.id.id_medication_viewpager, "field 'idMedicationViewpager'", ViewPager.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicationTabLayout = null;
    target.idMedicationViewpager = null;
    target.tabView = null;
    target.emptyView = null;
  }
}
