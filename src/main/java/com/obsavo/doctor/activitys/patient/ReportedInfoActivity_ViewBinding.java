/*
 * Binds the report screen's seven text fields, two buttons and result layout from an inflated view
 * into a ReportedInfoActivity. Clicks on the three clickable views all go to the activity's single
 * onClick. The constructor runs on the UI thread once the layout is inflated. unbind reverses it
 * once: it nulls the fields, removes the listeners and drops the target, and a second call throws.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ReportedInfoActivity_ViewBinding<T extends ReportedInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach this view's listener after
   * those fields are cleared.
   */
  private View refuseView;

  private View agreeView;

  private View resultLayoutView;

  @UiThread
  public ReportedInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source, and the quoted text names the field in
    // that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.editYear = Utils.findRequiredViewAsType(source, R.id.editYear, "field 'editYear'", TextView.class);
    target.fangan = Utils.findRequiredViewAsType(source, R.id.fangan, "field 'fangan'", TextView.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.editDescription, "field 'editDescription'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'editNumber'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, and castView then checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onClick'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", Button.class);
    refuseView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps. All three listeners forward to
    // onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onClick'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", Button.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_view, "field 'resultView' and method 'onClick'");
    target.resultView = Utils.castView(view, R.id.result_view, "field 'resultView'", LinearLayout.class);
    resultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.city = null;
    target.type = null;
    target.editYear = null;
    target.fangan = null;
    target.editDescription = null;
    target.editNumber = null;
    target.refuse = null;
    target.agree = null;
    target.resultView = null;

    // Each listener captures target, so removing them drops the references this binding's views
    // hold to the activity.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    resultLayoutView.setOnClickListener(null);
    resultLayoutView = null;

    this.target = null;
  }
}
