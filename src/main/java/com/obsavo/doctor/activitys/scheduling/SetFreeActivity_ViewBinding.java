/*
 * Binds SetFreeActivity's switch checkbox, count text, phone time text and clickable count row by
 * view id, and clears those references through ButterKnife's Unbinder contract.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SetFreeActivity_ViewBinding<T extends SetFreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetFreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not the given
    // class. The quoted field name appears in the error message.
    target.phoneBtnSwitch = Utils.findRequiredViewAsType(source, R.id.phone_btnSwitch, "field 'phoneBtnSwitch'", CheckBox.class);
    target.freeTime = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'freeTime'", TextView.class);
    // phoneTimeText is bound here and cleared in unbind, like the other three fields.
    target.phoneTimeText = Utils.findRequiredViewAsType(source, R.id.phone_time_text, "field 'phoneTimeText'", TextView.class);
    target.freeTimeView = Utils.findRequiredViewAsType(source, R.id.free_time_view, "field 'freeTimeView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneBtnSwitch = null;
    target.freeTime = null;
    target.phoneTimeText = null;
    target.freeTimeView = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
