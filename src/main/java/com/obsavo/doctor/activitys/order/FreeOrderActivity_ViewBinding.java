/*
 * Butter Knife binding for FreeOrderActivity. The constructor looks up 13 views by id in source
 * and stores each in a field of target. Each lookup throws, naming the field, if the id is missing
 * or the view has another type, so the layout and the field types must stay in step. No click
 * listeners are attached here: FreeOrderActivity sets them itself in bindOrder. unbind nulls every
 * field and throws if it is called a second time.
 */
package com.obsavo.doctor.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;

public class FreeOrderActivity_ViewBinding<T extends FreeOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreeOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // typeHead must be a SimpleDraweeView, because ImageLoader.displayImage loads the avatar into
    // it.
    target.typeHead = Utils.findRequiredViewAsType(source, R.id.type_head, "field 'typeHead'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.tagsAllFlexContainer = Utils.findRequiredViewAsType(source, R.id.tags_all_flex_container, "field 'tagsAllFlexContainer'", FlexboxLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.askContent = Utils.findRequiredViewAsType(source, R.id.ask_content, "field 'askContent'", TextView.class);
    // These three TextViews are the fixed label slots that bindOrder fills in order with the first
    // three labels.
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    // goChat and charView go together: bindOrder shows charView and sets goChat's listener only
    // for status 2.
    target.goChat = Utils.findRequiredViewAsType(source, R.id.go_chat, "field 'goChat'", Button.class);
    target.charView = Utils.findRequiredViewAsType(source, R.id.char_view, "field 'charView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeHead = null;
    target.name = null;
    target.time = null;
    target.location = null;
    target.tagsAllFlexContainer = null;
    target.button = null;
    target.askContent = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.messageTitle = null;
    target.goChat = null;
    target.charView = null;

    // Clearing target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
