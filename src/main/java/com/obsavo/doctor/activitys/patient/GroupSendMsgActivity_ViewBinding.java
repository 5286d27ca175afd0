/*
 * Butter Knife view binding for GroupSendMsgActivity. The constructor looks up each annotated view
 * in source by id and assigns it to the matching field of the target. unbind nulls those fields
 * and drops the target, so the binding no longer holds the activity's views.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class GroupSendMsgActivity_ViewBinding<T extends GroupSendMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupSendMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so the layout must keep these ids and types.
    target.objNum = Utils.findRequiredViewAsType(source, R.id.objNum, "field 'objNum'", TextView.class);
    target.selectObjRl = Utils.findRequiredViewAsType(source, R.id.selectObjRl, "field 'selectObjRl'", RelativeLayout.class);
    target.msgContentEt = Utils.findRequiredViewAsType(source, R.id.msgContentEt, "field 'msgContentEt'", EditText.class);
    target.messageMuban = Utils.findRequiredViewAsType(source, R.id.message_muban, "field 'messageMuban'", TextView.class);
    target.wzTitle = Utils.findRequiredViewAsType(source, R.id.wz_title, "field 'wzTitle'", TextView.class);
    target.wzView = Utils.findRequiredViewAsType(source, R.id.wz_view, "field 'wzView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.objNum = null;
    target.selectObjRl = null;
    target.msgContentEt = null;
    target.messageMuban = null;
    target.wzTitle = null;
    target.wzView = null;

    this.target = null;
  }
}
