/*
 * Looks up the question screen's tab layout, view pager, two image buttons, flexbox tag container
 * and sliding panel in the root view, and writes them into the activity's fields. The activity
 * attaches its own click listeners later, so no clicks are handled here. unbind nulls all six
 * fields and the stored target, and a second call throws because target is already null.
 */
package com.obsavo.doctor.activitys.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.problem_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTabMore = Utils.findRequiredViewAsType(source, R.id.problem_more, "field 'mTabMore'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.problem_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLabelHide = Utils.findRequiredViewAsType(source, R.id.all_label_hide, "field 'mLabelHide'", ImageView.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.all_label_container, "field 'mLabelContainer'", FlexboxLayout.class);
    target.mShowContainer = Utils.findRequiredViewAsType(source, R.id.show_label_container, "field 'mShowContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mTabMore = null;
    target.mViewPager = null;
    target.mLabelHide = null;
    target.mLabelContainer = null;
    target.mShowContainer = null;

    this.target = null;
  }
}
