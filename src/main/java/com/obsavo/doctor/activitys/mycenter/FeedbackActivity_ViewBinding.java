/*
 * Fills FeedbackActivity's two view fields from the inflated layout and clears them on unbind; no
 * listeners are set here, because the activity attaches its own in initView.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent from source or the view has another type.
    target.id_et_suggestion = Utils.findRequiredViewAsType(source, R.id.id_et_suggestion, "field 'id_et_suggestion'", EditText.class);
    target.id_tv_submit = Utils.findRequiredViewAsType(source, R.id.id_tv_submit, "field 'id_tv_submit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id_et_suggestion = null;
    target.id_tv_submit = null;

    this.target = null;
  }
}
