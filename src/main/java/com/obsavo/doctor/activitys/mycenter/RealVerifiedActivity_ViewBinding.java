/*
 * Connects RealVerifiedActivity's @BindView fields and @OnClick handler to views in the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type, and stores it on
 * the target. For the five clickable ids it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps those five views so unbind can detach them. unbind clears all of
 * this and may run only once per binding.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class RealVerifiedActivity_ViewBinding<T extends RealVerifiedActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the success overlay.
   */
  private View viewSuccessContainer;

  private View viewSuccessFinish;

  private View viewCityContainer;

  private View viewJobContainer;

  private View viewSubmit;

  @UiThread
  public RealVerifiedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong view
    // type; the quoted text names the field in that error.
    target.mVerifiedName = Utils.findRequiredViewAsType(source, R.id.real_verified_name, "field 'mVerifiedName'", EditText.class);
    target.mVerifiedCity = Utils.findRequiredViewAsType(source, R.id.real_verified_city, "field 'mVerifiedCity'", TextView.class);
    target.mVerifiedOrg = Utils.findRequiredViewAsType(source, R.id.real_verified_org, "field 'mVerifiedOrg'", EditText.class);
    target.mVerifiedJob = Utils.findRequiredViewAsType(source, R.id.real_verified_job, "field 'mVerifiedJob'", TextView.class);
    target.mVerifiedEmail = Utils.findRequiredViewAsType(source, R.id.real_verified_email, "field 'mVerifiedEmail'", EditText.class);
    target.mVerifiedChat = Utils.findRequiredViewAsType(source, R.id.real_verified_chat, "field 'mVerifiedChat'", EditText.class);
    // This view is both a bound field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.real_verified_success_container, "field 'mVerifiedSuccessContainer' and method 'onClick'");
    target.mVerifiedSuccessContainer = Utils.castView(view, R.id.real_verified_success_container, "field 'mVerifiedSuccessContainer'", RelativeLayout.class);
    viewSuccessContainer = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // double tap on submit yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVerifiedSuccessContent = Utils.findRequiredViewAsType(source, R.id.real_verified_success_content, "field 'mVerifiedSuccessContent'", TextView.class);
    // The finish button is a click target only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.real_verified_success_finish, "method 'onClick'");
    viewSuccessFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_verified_city_container, "method 'onClick'");
    viewCityContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_verified_job_container, "method 'onClick'");
    viewJobContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_verified_submit, "method 'onClick'");
    viewSubmit = view;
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
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerifiedName = null;
    target.mVerifiedCity = null;
    target.mVerifiedOrg = null;
    target.mVerifiedJob = null;
    target.mVerifiedEmail = null;
    target.mVerifiedChat = null;
    target.mVerifiedSuccessContainer = null;
    target.mVerifiedSuccessContent = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive.
    viewSuccessContainer.setOnClickListener(null);
    viewSuccessContainer = null;
    viewSuccessFinish.setOnClickListener(null);
    viewSuccessFinish = null;
    viewCityContainer.setOnClickListener(null);
    viewCityContainer = null;
    viewJobContainer.setOnClickListener(null);
    viewJobContainer = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
