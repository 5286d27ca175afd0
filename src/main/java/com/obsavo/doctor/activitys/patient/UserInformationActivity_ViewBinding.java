/*
 * Copies the views of a UserInformationActivity into its fields by finding each id in an inflated
 * source view, and clears them again on unbind. The constructor needs a layout that holds every id
 * with a matching widget class. Unbind nulls each field and then drops the target, so the binding
 * can be cleared only once.
 */
package com.obsavo.doctor.activitys.patient;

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

public class UserInformationActivity_ViewBinding<T extends UserInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error message.
    target.informationInterview = Utils.findRequiredViewAsType(source, R.id.information_start_interview, "field 'informationInterview'", TextView.class);
    target.informationInterviewContainer = Utils.findRequiredViewAsType(source, R.id.information_start_interview_container, "field 'informationInterviewContainer'", LinearLayout.class);
    target.userinfo_topView = Utils.findRequiredViewAsType(source, R.id.userinfo_topView, "field 'userinfo_topView'", RelativeLayout.class);
    target.topView_leftItem = Utils.findRequiredViewAsType(source, R.id.topView_leftItem, "field 'topView_leftItem'", ImageView.class);
    target.topView_rightItem = Utils.findRequiredViewAsType(source, R.id.topView_rightItem, "field 'topView_rightItem'", ImageView.class);
    target.topView_name = Utils.findRequiredViewAsType(source, R.id.topView_name, "field 'topView_name'", TextView.class);
    target.topVIew_EditItem = Utils.findRequiredViewAsType(source, R.id.topVIew_EditItem, "field 'topVIew_EditItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationInterview = null;
    target.informationInterviewContainer = null;
    target.userinfo_topView = null;
    target.topView_leftItem = null;
    target.topView_rightItem = null;
    target.topView_name = null;
    target.topVIew_EditItem = null;

    this.target = null;
  }
}
