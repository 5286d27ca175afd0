/*
 * Binds the view fields of PatientManageActivity to views in its layout and releases them again.
 * The constructor looks up each id under the given source view and stores the view in the matching
 * field of the target. unbind nulls every field and then the target reference, so it can succeed
 * only once for each binding object.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.BadgeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;

public class PatientManageActivity_ViewBinding<T extends PatientManageActivity> implements Unbinder {
  /**
   * Kept until unbind so the same activity's fields can be cleared; null means the bindings are
   * already gone.
   */
  protected T target;

  @UiThread
  public PatientManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has the wrong class, ButterKnife
    // throws an IllegalStateException that names the field from the description string, so the
    // field is never left silently null.
    target.mTagsTab = Utils.findRequiredViewAsType(source, R.id.tags_tab, "field 'mTagsTab'", TabLayout.class);
    target.mTagsViewPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'mTagsViewPager'", ViewPager.class);
    target.mTagAllContainer = Utils.findRequiredViewAsType(source, R.id.all_tag_content, "field 'mTagAllContainer'", LinearLayout.class);
    target.mTagAllEdit = Utils.findRequiredViewAsType(source, R.id.all_tags_edit, "field 'mTagAllEdit'", TextView.class);
    target.mTagAllHide = Utils.findRequiredViewAsType(source, R.id.tags_tab_all_hide, "field 'mTagAllHide'", ImageView.class);
    target.mActionScan = Utils.findRequiredViewAsType(source, R.id.action_scan_container, "field 'mActionScan'", ConstraintLayout.class);
    target.mActionManual = Utils.findRequiredViewAsType(source, R.id.action_manual_container, "field 'mActionManual'", ConstraintLayout.class);
    target.mActionReport = Utils.findRequiredViewAsType(source, R.id.action_report_container, "field 'mActionReport'", ConstraintLayout.class);
    target.mActionGroup = Utils.findRequiredViewAsType(source, R.id.action_group_container, "field 'mActionGroup'", ConstraintLayout.class);
    target.mActionMore = Utils.findRequiredViewAsType(source, R.id.tags_tab_more, "field 'mActionMore'", ImageView.class);
    target.mActionPhone = Utils.findRequiredViewAsType(source, R.id.action_phone_container, "field 'mActionPhone'", ConstraintLayout.class);
    target.mActionHintContainer = Utils.findRequiredViewAsType(source, R.id.patient_manage_hint_container, "field 'mActionHintContainer'", LinearLayout.class);
    target.mReportBadge = Utils.findRequiredViewAsType(source, R.id.action_report_badge, "field 'mReportBadge'", BadgeView.class);
    target.mTagFlexContainer = Utils.findRequiredViewAsType(source, R.id.tags_all_flex_container, "field 'mTagFlexContainer'", FlexboxLayout.class);
    // mTagFlexEmpty is declared as a plain View, so only the view's presence is checked, not its
    // type.
    target.mTagFlexEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mTagFlexEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree, so the views are not
    // kept alive through these fields.
    target.mTagsTab = null;
    target.mTagsViewPager = null;
    target.mTagAllContainer = null;
    target.mTagAllEdit = null;
    target.mTagAllHide = null;
    target.mActionScan = null;
    target.mActionManual = null;
    target.mActionReport = null;
    target.mActionGroup = null;
    target.mActionMore = null;
    target.mActionPhone = null;
    target.mActionHintContainer = null;
    target.mReportBadge = null;
    target.mTagFlexContainer = null;
    target.mTagFlexEmpty = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
