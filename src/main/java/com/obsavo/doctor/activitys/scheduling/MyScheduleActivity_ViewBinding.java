/*
 * Connects MyScheduleActivity's status labels and row views to views found under a root view, and
 * sends taps on eight rows to the activity's onClick. Four rows (face, online, help and free) are
 * only clickable and get no activity field. The other four clickable views are also stored on the
 * activity. Each clickable view is kept in a private field so that unbind() can remove its
 * listener. unbind() then nulls every field and the target, and a second call throws.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class MyScheduleActivity_ViewBinding<T extends MyScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per view that gets a click listener, so unbind() can detach it. For the
   * four rows the activity has no field for, these are the binding's only references.
   */
  private View linearPhoneView;
  private View scheduleTimeContainerView;
  private View linearDoctorView;
  private View linearVideoView;
  private View linearFaceView;
  private View linearOnLineView;
  private View scheduleTimeHelpView;
  private View linearFreeView;

  @UiThread
  public MyScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable row. findRequiredView fetches it once, castView checks its
    // type for the activity field, and that same instance then receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.linearPhone, "field 'linearPhone' and method 'onClick'");
    target.linearPhone = Utils.castView(view, R.id.linearPhone, "field 'linearPhone'", LinearLayout.class);
    linearPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables, so a
    // rapid double tap reaches onClick only once and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statusFaceToFace = Utils.findRequiredViewAsType(source, R.id.statusFaceToFace, "field 'statusFaceToFace'", TextView.class);
    target.statusOnline = Utils.findRequiredViewAsType(source, R.id.statusOnline, "field 'statusOnline'", TextView.class);
    target.statusPhone = Utils.findRequiredViewAsType(source, R.id.statusPhone, "field 'statusPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.schedule_time_container, "field 'scheduleTimeContainer' and method 'onClick'");
    target.scheduleTimeContainer = Utils.castView(view, R.id.schedule_time_container, "field 'scheduleTimeContainer'", RelativeLayout.class);
    scheduleTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
    target.statusDoctor = Utils.findRequiredViewAsType(source, R.id.statusDoctor, "field 'statusDoctor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_doctor, "field 'linearDoctor' and method 'onClick'");
    target.linearDoctor = Utils.castView(view, R.id.linear_doctor, "field 'linearDoctor'", LinearLayout.class);
    linearDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statusVideo = Utils.findRequiredViewAsType(source, R.id.statusVideo, "field 'statusVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearVideo, "field 'linearVideo' and method 'onClick'");
    target.linearVideo = Utils.castView(view, R.id.linearVideo, "field 'linearVideo'", LinearLayout.class);
    linearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statusFree = Utils.findRequiredViewAsType(source, R.id.statusFree, "field 'statusFree'", TextView.class);
    // The face row has no bound field, so it skips castView, and the error description names only
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.linearFace, "method 'onClick'");
    linearFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearOnLine, "method 'onClick'");
    linearOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_time_help, "method 'onClick'");
    scheduleTimeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_free, "method 'onClick'");
    linearFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of this method, so calling unbind() again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearPhone = null;
    target.statusFaceToFace = null;
    target.statusOnline = null;
    target.statusPhone = null;
    target.scheduleTimeContainer = null;
    target.scheduleTime = null;
    target.statusDoctor = null;
    target.linearDoctor = null;
    target.statusVideo = null;
    target.linearVideo = null;
    target.statusFree = null;

    // Listeners are removed before the fields are nulled, because these fields are this binding's
    // only handle on the views. Afterwards the views no longer call back into the activity.
    linearPhoneView.setOnClickListener(null);
    linearPhoneView = null;
    scheduleTimeContainerView.setOnClickListener(null);
    scheduleTimeContainerView = null;
    linearDoctorView.setOnClickListener(null);
    linearDoctorView = null;
    linearVideoView.setOnClickListener(null);
    linearVideoView = null;
    linearFaceView.setOnClickListener(null);
    linearFaceView = null;
    linearOnLineView.setOnClickListener(null);
    linearOnLineView = null;
    scheduleTimeHelpView.setOnClickListener(null);
    scheduleTimeHelpView = null;
    linearFreeView.setOnClickListener(null);
    linearFreeView = null;

    this.target = null;
  }
}
