/*
 * Finds four row layouts, two text views and the logout button in the settings screen's root
 * view and writes them into the activity's fields, so they are usable as soon as the constructor
 * returns. unbind nulls every field and the stored target, so nothing in the view tree stays
 * reachable through this object; call the constructor and unbind once each, in that order.
 */
package com.obsavo.doctor.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.account_security = Utils.findRequiredViewAsType(source, R.id.account_security, "field 'account_security'", RelativeLayout.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    target.about_us = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'about_us'", RelativeLayout.class);
    // The field name and the view id differ here: versionStatus is filled from
    // version_update_name, so renaming either side means changing this line.
    target.versionStatus = Utils.findRequiredViewAsType(source, R.id.version_update_name, "field 'versionStatus'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", Button.class);
    target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeat call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.account_security = null;
    target.rlClearCache = null;
    target.feedback = null;
    target.about_us = null;
    target.versionStatus = null;
    target.logout = null;
    target.version_name = null;

    this.target = null;
  }
}
