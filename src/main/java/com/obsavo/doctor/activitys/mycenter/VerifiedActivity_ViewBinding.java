/*
 * Connects VerifiedActivity's two LinearLayout fields to the layout and routes their clicks to
 * onClick. Each view is looked up once, cast, stored on the target, and given a
 * DebouncingOnClickListener; the view is also kept here so unbind can detach it later.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class VerifiedActivity_ViewBinding<T extends VerifiedActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View viewDoctor;

  private View viewPsychologist;

  @UiThread
  public VerifiedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.my_doctor, "field 'myDoctor' and method 'onClick'");
    target.myDoctor = Utils.castView(view, R.id.my_doctor, "field 'myDoctor'", LinearLayout.class);
    viewDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_psychologist, "field 'myPsychologist' and method 'onClick'");
    target.myPsychologist = Utils.castView(view, R.id.my_psychologist, "field 'myPsychologist'", LinearLayout.class);
    viewPsychologist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDoctor = null;
    target.myPsychologist = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    viewDoctor.setOnClickListener(null);
    viewDoctor = null;
    viewPsychologist.setOnClickListener(null);
    viewPsychologist = null;

    this.target = null;
  }
}
