/*
 * Fills FreeConsultationActivity's eleven view fields from an inflated view tree, and empties them
 * again. The constructor resolves each id under source and casts it to the declared class. unbind
 * nulls those same fields and then the target reference, after which this binding cannot be used
 * again.
 */
package com.obsavo.doctor.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class FreeConsultationActivity_ViewBinding<T extends FreeConsultationActivity> implements Unbinder {
  protected T target;

  /**
   * The target must be a FreeConsultationActivity or a subclass. A lookup throws rather than
   * returning null when an id is absent or has another type, so a layout change to any of these
   * ids shows up at bind time.
   */
  @UiThread
  public FreeConsultationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSettingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_setting_photo, "field 'ivSettingPhoto'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sexAge'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.diseaseText = Utils.findRequiredViewAsType(source, R.id.disease_text, "field 'diseaseText'", TextView.class);
    target.diseaseTextTwo = Utils.findRequiredViewAsType(source, R.id.disease_text_two, "field 'diseaseTextTwo'", TextView.class);
    target.diseaseTextThree = Utils.findRequiredViewAsType(source, R.id.disease_text_three, "field 'diseaseTextThree'", TextView.class);
    // mark and freeQuestionView are requested as LinearLayout and messageView as RelativeLayout.
    // Replacing any of those containers in the layout with another class makes these cast lookups
    // fail.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", LinearLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RelativeLayout.class);
    target.freeContent = Utils.findRequiredViewAsType(source, R.id.free_content, "field 'freeContent'", TextView.class);
    target.freeQuestionView = Utils.findRequiredViewAsType(source, R.id.free_question_view, "field 'freeQuestionView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSettingPhoto = null;
    target.name = null;
    target.sexAge = null;
    target.address = null;
    target.diseaseText = null;
    target.diseaseTextTwo = null;
    target.diseaseTextThree = null;
    target.mark = null;
    target.messageView = null;
    target.freeContent = null;
    target.freeQuestionView = null;

    this.target = null;
  }
}
