/*
 * Wires DoctorVerifiedActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each view by id and assigns it to the matching field on the target. For
 * the eight clickable rows it also keeps its own reference and installs a listener that forwards
 * to target.onClick. unbind reverses this: it clears the target's fields, removes each listener
 * and drops the target, so it can succeed only once per binding.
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

/**
 * Generic in T so the same binding can fill a subclass of DoctorVerifiedActivity.
 */
public class DoctorVerifiedActivity_ViewBinding<T extends DoctorVerifiedActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are held apart from the target's fields, so unbind can still detach the
   * listeners after it has nulled those fields.
   */
  private View clickHeadView;

  private View clickNameView;

  private View clickAddView;

  private View clickMechanismView;

  private View clickTitleView;

  private View clickMailView;

  private View clickWechatView;

  private View clickIntroductionView;

  /**
   * Must run on the UI thread. The string passed with each id names the field and method, and it
   * appears in the exception thrown when a required view is missing or has the wrong type.
   */
  @UiThread
  public DoctorVerifiedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSettingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_setting_photo, "field 'ivSettingPhoto'", SimpleDraweeView.class);
    // Clickable rows use findRequiredView followed by castView, because the raw view is needed for
    // the listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onClick'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", RelativeLayout.class);
    clickHeadView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a double tap does not launch two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_view, "field 'nameView' and method 'onClick'");
    target.nameView = Utils.castView(view, R.id.name_view, "field 'nameView'", RelativeLayout.class);
    clickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", RelativeLayout.class);
    clickAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mechanism = Utils.findRequiredViewAsType(source, R.id.mechanism, "field 'mechanism'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mechanism_view, "field 'mechanismView' and method 'onClick'");
    target.mechanismView = Utils.castView(view, R.id.mechanism_view, "field 'mechanismView'", RelativeLayout.class);
    clickMechanismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    clickTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mail_view, "field 'mailView' and method 'onClick'");
    target.mailView = Utils.castView(view, R.id.mail_view, "field 'mailView'", RelativeLayout.class);
    clickMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_view, "field 'wechatView' and method 'onClick'");
    target.wechatView = Utils.castView(view, R.id.wechat_view, "field 'wechatView'", RelativeLayout.class);
    clickWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.introduction_view, "field 'introductionView' and method 'onClick'");
    target.introductionView = Utils.castView(view, R.id.introduction_view, "field 'introductionView'", RelativeLayout.class);
    clickIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because target has already been set to null.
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
    target.introduction = null;
    target.introductionView = null;

    clickHeadView.setOnClickListener(null);
    clickHeadView = null;
    clickNameView.setOnClickListener(null);
    clickNameView = null;
    clickAddView.setOnClickListener(null);
    clickAddView = null;
    clickMechanismView.setOnClickListener(null);
    clickMechanismView = null;
    clickTitleView.setOnClickListener(null);
    clickTitleView = null;
    clickMailView.setOnClickListener(null);
    clickMailView = null;
    clickWechatView.setOnClickListener(null);
    clickWechatView = null;
    clickIntroductionView.setOnClickListener(null);
    clickIntroductionView = null;

    // Clearing target last is what makes a repeat call hit the check above.
    this.target = null;
  }
}
