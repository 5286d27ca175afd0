/*
 * Binds FreePhoneActivity's eleven annotated view fields, covering the icon, both photos, both
 * name and phone labels, both panels, the message area and the call button. Each is bound to the
 * view with the matching id and set back to null on unbind.
 */
package com.obsavo.doctor.activitys.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class FreePhoneActivity_ViewBinding<T extends FreePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws at bind time, with
   * the field name in the message, before initView can use callPhoneGo.
   */
  @UiThread
  public FreePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.freeCallIcon = Utils.findRequiredViewAsType(source, R.id.free_call_icon, "field 'freeCallIcon'", ImageView.class);
    target.ivDoctorPhoto = Utils.findRequiredViewAsType(source, R.id.iv_doctor_photo, "field 'ivDoctorPhoto'", SimpleDraweeView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.doctorPhone = Utils.findRequiredViewAsType(source, R.id.doctor_phone, "field 'doctorPhone'", TextView.class);
    target.doctorView = Utils.findRequiredViewAsType(source, R.id.doctor_view, "field 'doctorView'", LinearLayout.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", SimpleDraweeView.class);
    target.useName = Utils.findRequiredViewAsType(source, R.id.use_name, "field 'useName'", TextView.class);
    target.usePhone = Utils.findRequiredViewAsType(source, R.id.use_phone, "field 'usePhone'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", LinearLayout.class);
    target.freeMessage = Utils.findRequiredViewAsType(source, R.id.free_message, "field 'freeMessage'", RelativeLayout.class);
    target.callPhoneGo = Utils.findRequiredViewAsType(source, R.id.call_phone_go, "field 'callPhoneGo'", Button.class);
  }

  /**
   * Nulls all eleven fields so the views can be released with the activity. A repeated call throws
   * IllegalStateException because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeCallIcon = null;
    target.ivDoctorPhoto = null;
    target.doctorName = null;
    target.doctorPhone = null;
    target.doctorView = null;
    target.ivUserPhoto = null;
    target.useName = null;
    target.usePhone = null;
    target.userView = null;
    target.freeMessage = null;
    target.callPhoneGo = null;

    this.target = null;
  }
}
