/*
 * Butter Knife binding for OrderDetailActivity. The constructor looks up 40 views by id in source
 * and stores each in a field of target. No click listeners are attached here. Each lookup throws,
 * naming the field, if the id is missing from the layout or the view's class does not match, so
 * changing a view's type or id in the layout means changing the line here too. unbind nulls all 40
 * fields and then target, and a second call throws.
 */
package com.obsavo.doctor.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: a layout that leaves out any one of these 40 ids fails as
    // soon as the activity binds.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    // Some ids are camelCase (cancelTipsTv, cancelMoneyTv, and llEvaluate below) while most are
    // snake_case. Each must match the layout id exactly as written.
    target.cancelTipsTv = Utils.findRequiredViewAsType(source, R.id.cancelTipsTv, "field 'cancelTipsTv'", TextView.class);
    target.sureTipsTv = Utils.findRequiredViewAsType(source, R.id.sure_tips_tv, "field 'sureTipsTv'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.cancelMoneyTv = Utils.findRequiredViewAsType(source, R.id.cancelMoneyTv, "field 'cancelMoneyTv'", TextView.class);
    // The field types must match the layout: orderStatusContainer must be a RelativeLayout, while
    // the other containers must be LinearLayouts.
    target.orderStatusContainer = Utils.findRequiredViewAsType(source, R.id.order_status_container, "field 'orderStatusContainer'", RelativeLayout.class);
    // Contact views are bound as TextView and LinearLayout pairs (contactInfoContainer,
    // contactDoctorContainer), so both the text and its wrapper must exist in the layout.
    target.consultanterTv = Utils.findRequiredViewAsType(source, R.id.consultanter_tv, "field 'consultanterTv'", TextView.class);
    target.contactMethodTv = Utils.findRequiredViewAsType(source, R.id.contact_method_tv, "field 'contactMethodTv'", TextView.class);
    target.contactInfoContainer = Utils.findRequiredViewAsType(source, R.id.contact_info_container, "field 'contactInfoContainer'", LinearLayout.class);
    target.contactDoctorTv = Utils.findRequiredViewAsType(source, R.id.contact_doctor_tv, "field 'contactDoctorTv'", TextView.class);
    target.contactDoctorContainer = Utils.findRequiredViewAsType(source, R.id.contact_doctor_container, "field 'contactDoctorContainer'", LinearLayout.class);
    // Consultation type and reservation time each bind a value TextView here, with their title
    // TextViews bound further down.
    target.consultantTypeTv = Utils.findRequiredViewAsType(source, R.id.consultant_type_tv, "field 'consultantTypeTv'", TextView.class);
    target.reservationTimeTv = Utils.findRequiredViewAsType(source, R.id.reservation_time_tv, "field 'reservationTimeTv'", TextView.class);
    target.reservationTimeContainer = Utils.findRequiredViewAsType(source, R.id.reservation_time_container, "field 'reservationTimeContainer'", LinearLayout.class);
    // The fee, allowance, return-treatment and total TextViews are all required. returnTreatmentLl
    // is the LinearLayout that wraps the return-treatment row.
    target.consultantFeesTv = Utils.findRequiredViewAsType(source, R.id.consultant_fees_tv, "field 'consultantFeesTv'", TextView.class);
    target.allowanceTv = Utils.findRequiredViewAsType(source, R.id.allowance_tv, "field 'allowanceTv'", TextView.class);
    target.returnTreatmentTv = Utils.findRequiredViewAsType(source, R.id.return_treatment_tv, "field 'returnTreatmentTv'", TextView.class);
    target.returnTreatmentLl = Utils.findRequiredViewAsType(source, R.id.return_treatment_ll, "field 'returnTreatmentLl'", LinearLayout.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    // Here field names and ids differ: content_title binds to tvContentTitle, and content_address
    // binds to llContentAddress. Search by id when tracing a view from the layout.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'tvContentTitle'", TextView.class);
    target.consultantAddress = Utils.findRequiredViewAsType(source, R.id.consultant_address, "field 'consultantAddress'", TextView.class);
    target.questionDescriptionTv = Utils.findRequiredViewAsType(source, R.id.question_description_tv, "field 'questionDescriptionTv'", TextView.class);
    target.llContentAddress = Utils.findRequiredViewAsType(source, R.id.content_address, "field 'llContentAddress'", LinearLayout.class);
    // start_img1 to start_img5 bind to five separate ImageView fields in order, not to an array,
    // so changing their count means editing both the constructor and unbind.
    target.startImg1 = Utils.findRequiredViewAsType(source, R.id.start_img1, "field 'startImg1'", ImageView.class);
    target.startImg2 = Utils.findRequiredViewAsType(source, R.id.start_img2, "field 'startImg2'", ImageView.class);
    target.startImg3 = Utils.findRequiredViewAsType(source, R.id.start_img3, "field 'startImg3'", ImageView.class);
    target.startImg4 = Utils.findRequiredViewAsType(source, R.id.start_img4, "field 'startImg4'", ImageView.class);
    target.startImg5 = Utils.findRequiredViewAsType(source, R.id.start_img5, "field 'startImg5'", ImageView.class);
    // These two TextViews and the llEvaluate container form the block bound to the common_state,
    // common_detail and llEvaluate ids.
    target.commonStateTv = Utils.findRequiredViewAsType(source, R.id.common_state_tv, "field 'commonStateTv'", TextView.class);
    target.commonDetailTv = Utils.findRequiredViewAsType(source, R.id.common_detail_tv, "field 'commonDetailTv'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    // orderDetailLongTime must be a TextView in the layout.
    target.orderDetailLongTime = Utils.findRequiredViewAsType(source, R.id.order_detail_long_time, "field 'orderDetailLongTime'", TextView.class);
    target.consultantTypeTitle = Utils.findRequiredViewAsType(source, R.id.consultant_type_title, "field 'consultantTypeTitle'", TextView.class);
    target.reservationTimeTitle = Utils.findRequiredViewAsType(source, R.id.reservation_time_title, "field 'reservationTimeTitle'", TextView.class);
    target.contentDescription = Utils.findRequiredViewAsType(source, R.id.content_description, "field 'contentDescription'", LinearLayout.class);
    // chartGo and lineModdleLine are both bound as TextView, so the views with these ids must be
    // TextViews or subclasses.
    target.chartGo = Utils.findRequiredViewAsType(source, R.id.chart_go, "field 'chartGo'", TextView.class);
    target.lineModdleLine = Utils.findRequiredViewAsType(source, R.id.line_moddle_line, "field 'lineModdleLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here, so a field added there needs a matching
    // line in this list.
    target.headImg = null;
    target.orderStateTv = null;
    target.cancelTipsTv = null;
    target.sureTipsTv = null;
    target.llState = null;
    target.timeTv = null;
    target.cancelMoneyTv = null;
    target.orderStatusContainer = null;
    target.consultanterTv = null;
    target.contactMethodTv = null;
    target.contactInfoContainer = null;
    target.contactDoctorTv = null;
    target.contactDoctorContainer = null;
    target.consultantTypeTv = null;
    target.reservationTimeTv = null;
    target.reservationTimeContainer = null;
    target.consultantFeesTv = null;
    target.allowanceTv = null;
    target.returnTreatmentTv = null;
    target.returnTreatmentLl = null;
    target.totalMoneyTv = null;
    target.tvContentTitle = null;
    target.consultantAddress = null;
    target.questionDescriptionTv = null;
    target.llContentAddress = null;
    target.startImg1 = null;
    target.startImg2 = null;
    target.startImg3 = null;
    target.startImg4 = null;
    target.startImg5 = null;
    target.commonStateTv = null;
    target.commonDetailTv = null;
    target.llEvaluate = null;
    target.bottomContainer = null;
    target.orderDetailLongTime = null;
    target.consultantTypeTitle = null;
    target.reservationTimeTitle = null;
    target.contentDescription = null;
    target.chartGo = null;
    target.lineModdleLine = null;

    // Clearing target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
