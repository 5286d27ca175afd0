/*
 * Butter Knife binding for InspectionResultActivity. The constructor assigns the text field and
 * the image grid from the source view by id, and unbind sets both to null and clears target.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class InspectionResultActivity_ViewBinding<T extends InspectionResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InspectionResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if either id is missing or the view has a different
    // type.
    target.editIllness = Utils.findRequiredViewAsType(source, R.id.edit_illness, "field 'editIllness'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editIllness = null;
    target.recycleView = null;

    this.target = null;
  }
}
