/*
 * Connects the activity's bound fields and its send-button handler to views found under the given
 * source view, and undoes that on unbind.
 */
package com.obsavo.doctor.activitys.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  private View viewSend;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.answer_detail_ptr, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.answer_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.answerContentEdit = Utils.findRequiredViewAsType(source, R.id.answer_content_edit, "field 'answerContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    // The debouncing listener forwards only the first of several rapid taps to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Runs once: a second call throws because target has been cleared. It nulls the activity's
   * fields, detaches the click listener and drops the view reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mRecyclerView = null;
    target.answerContentEdit = null;

    viewSend.setOnClickListener(null);
    viewSend = null;

    this.target = null;
  }
}
