/*
 * Connects the answer screen's publish button, text field, count label and back button to the
 * activity. Three views go into its fields, and both buttons forward their clicks to the
 * activity's onClick. The two clickable views are also kept here so unbind can detach their
 * listeners, since the activity has no field for the back button. Call unbind once; afterwards the
 * target and both view references are null.
 */
package com.obsavo.doctor.activitys.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class AnswerActionActivity_ViewBinding<T extends AnswerActionActivity> implements Unbinder {
  protected T target;

  private View publishView;

  private View backView;

  @UiThread
  public AnswerActionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The publish view is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.answer_action_publish, "field 'mPublishAction' and method 'onClick'");
    target.mPublishAction = Utils.castView(view, R.id.answer_action_publish, "field 'mPublishAction'", TextView.class);
    publishView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap on publish does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPublishContent = Utils.findRequiredViewAsType(source, R.id.answer_content_edit, "field 'mPublishContent'", EditText.class);
    target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.answer_count_tips, "field 'mAnswerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_image, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublishAction = null;
    target.mPublishContent = null;
    target.mAnswerCount = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // hold callbacks into the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
