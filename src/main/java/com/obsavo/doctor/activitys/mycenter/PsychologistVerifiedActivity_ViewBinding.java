/*
 * Binds the verification screen's views into a PsychologistVerifiedActivity and routes row taps to
 * its `onClick`. Each tappable row is found once, written into its field, kept in a private
 * reference and given a click listener. `unbind` nulls the activity's fields, removes each
 * listener and forgets the target. A second `unbind` throws.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class PsychologistVerifiedActivity_ViewBinding<T extends PsychologistVerifiedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that `unbind` can remove the listeners. The activity's own fields are nulled
   * first, so these are the sole remaining handles on the rows.
   */
  private View headClickView;
  private View nameClickView;
  private View addClickView;
  private View mechanismClickView;
  private View titleClickView;
  private View mailClickView;
  private View wechatClickView;

  @UiThread
  public PsychologistVerifiedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws, naming the field, if the id is absent or the view is not of
    // the given type.
    target.ivSettingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_setting_photo, "field 'ivSettingPhoto'", SimpleDraweeView.class);
    View view;
    // The lookup and the cast are split so that the untyped `view` can be stored and given a
    // listener. The message names both the field and `onClick`, because a missing row would break
    // both.
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onClick'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", RelativeLayout.class);
    headClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not open an
    // editor or picker twice. `doClick` passes the tapped view, whose id `onClick` switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_view, "field 'nameView' and method 'onClick'");
    target.nameView = Utils.castView(view, R.id.name_view, "field 'nameView'", RelativeLayout.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", RelativeLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.mechanism = Utils.findRequiredViewAsType(source, R.id.mechanism, "field 'mechanism'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mechanism_view, "field 'mechanismView' and method 'onClick'");
    target.mechanismView = Utils.castView(view, R.id.mechanism_view, "field 'mechanismView'", RelativeLayout.class);
    mechanismClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mail_view, "field 'mailView' and method 'onClick'");
    target.mailView = Utils.castView(view, R.id.mail_view, "field 'mailView'", RelativeLayout.class);
    mailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_view, "field 'wechatView' and method 'onClick'");
    target.wechatView = Utils.castView(view, R.id.wechat_view, "field 'wechatView'", RelativeLayout.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clazz) {
        target.onClick(clazz);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbinding one-shot; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSettingPhoto = null;
    target.headView = null;
    target.name = null;
    target.nameView = null;
    target.address = null;
    target.addView = null;
    target.mechanism = null;
    target.mechanismView = null;
    target.title = null;
    target.titleView = null;
    target.mail = null;
    target.mailView = null;
    target.wechat = null;
    target.wechatView = null;

    // Removing each listener drops the anonymous class that captured `target`, so the row views no
    // longer keep the activity alive.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    mechanismClickView.setOnClickListener(null);
    mechanismClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    mailClickView.setOnClickListener(null);
    mailClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;

    // Cleared last, after every field and listener is released.
    this.target = null;
  }
}
