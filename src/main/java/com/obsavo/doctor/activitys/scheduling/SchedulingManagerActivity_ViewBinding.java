/*
 * Binds SchedulingManagerActivity's pager and tab strip by view id from a source view, and clears
 * them again through ButterKnife's Unbinder contract.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;
import com.obsavo.doctor.R;

public class SchedulingManagerActivity_ViewBinding<T extends SchedulingManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SchedulingManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type. The quoted
    // field text is used in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tabs = null;

    this.target = null;
  }
}
