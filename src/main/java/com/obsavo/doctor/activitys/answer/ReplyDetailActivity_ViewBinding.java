/*
 * Binds the activity's input field, pull-to-refresh frame and comment list to their views in the
 * constructor, and sends clicks on the send button to the activity's onClick. unbind undoes this
 * by clearing the fields and the click listener, and calling it a second time throws
 * IllegalStateException.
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

public class ReplyDetailActivity_ViewBinding<T extends ReplyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the send button.
   */
  private View sendActionView;

  @UiThread
  public ReplyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type, and names the field
    // in its message.
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.reply_detail_send_content, "field 'mReplyContent'", EditText.class);
    target.mReplyRefresh = Utils.findRequiredViewAsType(source, R.id.reply_detail_ptr, "field 'mReplyRefresh'", PtrClassicFrameLayout.class);
    target.mReplyList = Utils.findRequiredViewAsType(source, R.id.reply_detail_recycler, "field 'mReplyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reply_detail_send_action, "method 'onClick'");
    sendActionView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReplyContent = null;
    target.mReplyRefresh = null;
    target.mReplyList = null;

    sendActionView.setOnClickListener(null);
    sendActionView = null;

    this.target = null;
  }
}
