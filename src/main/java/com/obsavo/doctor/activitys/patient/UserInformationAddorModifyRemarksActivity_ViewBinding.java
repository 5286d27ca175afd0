/*
 * Binds the add-record screen's views onto its fields and routes record_view clicks to
 * target.onClick() through a debouncing listener. The clicked view is also kept separately so
 * unbind can detach that listener. Unbind nulls every field and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.obsavo.doctor.activitys.patient;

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

public class UserInformationAddorModifyRemarksActivity_ViewBinding<T extends UserInformationAddorModifyRemarksActivity> implements Unbinder {
  protected T target;

  private View boundRecordView;

  @UiThread
  public UserInformationAddorModifyRemarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linaddRemarksTime = Utils.findRequiredViewAsType(source, R.id.linaddRemarksTime, "field 'linaddRemarksTime'", LinearLayout.class);
    target.addRemarksTime = Utils.findRequiredViewAsType(source, R.id.addRemarksTime, "field 'addRemarksTime'", TextView.class);
    target.remarksrText = Utils.findRequiredViewAsType(source, R.id.remarksrText, "field 'remarksrText'", TextView.class);
    // Finding the view and casting it are separate steps, so the same View can both fill
    // recordView and receive the click listener.
    view = Utils.findRequiredView(source, R.id.record_view, "field 'recordView' and method 'onClick'");
    target.recordView = Utils.castView(view, R.id.record_view, "field 'recordView'", RelativeLayout.class);
    boundRecordView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linaddRemarksTime = null;
    target.addRemarksTime = null;
    target.remarksrText = null;
    target.recordView = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    boundRecordView.setOnClickListener(null);
    boundRecordView = null;

    this.target = null;
  }
}
