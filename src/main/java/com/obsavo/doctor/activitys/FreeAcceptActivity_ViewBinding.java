/*
 * Connects FreeAcceptActivity's annotated view fields to the views of an inflated layout, and
 * later clears them. The constructor looks up each id under source and assigns the cast view to
 * the matching field. unbind nulls every one of those fields and then drops the target, so each
 * binding can be unbound once.
 */
package com.obsavo.doctor.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;

public class FreeAcceptActivity_ViewBinding<T extends FreeAcceptActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another class. So the layout must hold all twelve ids with these types.
   */
  @UiThread
  public FreeAcceptActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.closeFree = Utils.findRequiredViewAsType(source, R.id.close_free, "field 'closeFree'", ImageView.class);
    target.typeHead = Utils.findRequiredViewAsType(source, R.id.type_head, "field 'typeHead'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.tagsAllFlexContainer = Utils.findRequiredViewAsType(source, R.id.tags_all_flex_container, "field 'tagsAllFlexContainer'", FlexboxLayout.class);
    target.iconAsk = Utils.findRequiredViewAsType(source, R.id.icon_ask, "field 'iconAsk'", ImageView.class);
    target.askContent = Utils.findRequiredViewAsType(source, R.id.ask_content, "field 'askContent'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeFree = null;
    target.typeHead = null;
    target.name = null;
    target.time = null;
    target.location = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.tagsAllFlexContainer = null;
    target.iconAsk = null;
    target.askContent = null;
    target.btnAccept = null;

    // Dropping the reference is what makes the guard above fail on a repeated unbind.
    this.target = null;
  }
}
