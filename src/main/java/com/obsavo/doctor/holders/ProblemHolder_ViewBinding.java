/*
 * Fills ProblemHolder's eight view fields from source by id and clears them on unbind. The divider
 * is fetched as a plain View, the avatar as a SimpleDraweeView and the rest as TextViews; a
 * missing id or a wrong type throws during construction. Unbind nulls every field and then the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.obsavo.doctor.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class ProblemHolder_ViewBinding<T extends ProblemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Only the presence of this id is checked, not its type, because the holder only toggles its
    // visibility.
    target.askDivider = Utils.findRequiredView(source, R.id.answer_detail_divider, "field 'askDivider'");
    target.askHead = Utils.findRequiredViewAsType(source, R.id.answer_detail_head, "field 'askHead'", SimpleDraweeView.class);
    target.askName = Utils.findRequiredViewAsType(source, R.id.answer_detail_name, "field 'askName'", TextView.class);
    target.askTime = Utils.findRequiredViewAsType(source, R.id.answer_detail_time, "field 'askTime'", TextView.class);
    target.askContent = Utils.findRequiredViewAsType(source, R.id.answer_detail_content, "field 'askContent'", TextView.class);
    target.askLocation = Utils.findRequiredViewAsType(source, R.id.answer_detail_location, "field 'askLocation'", TextView.class);
    target.askTags = Utils.findRequiredViewAsType(source, R.id.answer_detail_tags, "field 'askTags'", TextView.class);
    target.askCount = Utils.findRequiredViewAsType(source, R.id.answer_detail_count, "field 'askCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.askDivider = null;
    target.askHead = null;
    target.askName = null;
    target.askTime = null;
    target.askContent = null;
    target.askLocation = null;
    target.askTags = null;
    target.askCount = null;

    this.target = null;
  }
}
