/*
 * Binds MyQrCodeActivity's annotated view fields to views under a given root and later releases
 * them. The constructor looks up each id with Butter Knife's findRequiredViewAsType, which fails
 * with the quoted field description if a view is absent or of another type. unbind nulls every
 * bound field so the activity no longer holds those views, then clears target so the binding
 * cannot be reused.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class MyQrCodeActivity_ViewBinding<T extends MyQrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity; it becomes null after unbind.
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrCodeImg'", SimpleDraweeView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.qrCodeNoIdentification = Utils.findRequiredViewAsType(source, R.id.qrcode_no_identification, "field 'qrCodeNoIdentification'", RelativeLayout.class);
    target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.my_head_img, "field 'myHeadImg'", SimpleDraweeView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    target.myJobTv = Utils.findRequiredViewAsType(source, R.id.my_job_tv, "field 'myJobTv'", TextView.class);
    target.myQrCodeImg = Utils.findRequiredViewAsType(source, R.id.my_qrcode_img, "field 'myQrCodeImg'", ImageView.class);
    target.myCardView = Utils.findRequiredViewAsType(source, R.id.my_card_view, "field 'myCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImg = null;
    target.nameTv = null;
    target.jobTv = null;
    target.qrCodeImg = null;
    target.submit = null;
    target.qrCodeNoIdentification = null;
    target.myHeadImg = null;
    target.myNameTv = null;
    target.myJobTv = null;
    target.myQrCodeImg = null;
    target.myCardView = null;

    // Clearing target last makes this binding single-use.
    this.target = null;
  }
}
