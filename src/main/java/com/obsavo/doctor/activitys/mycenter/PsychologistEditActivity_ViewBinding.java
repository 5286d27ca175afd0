/*
 * Binds the edit screen's views into a PsychologistEditActivity and later releases them. The
 * constructor looks up each view in `source` by id and writes it into the matching field of the
 * target. `unbind` nulls those same fields and forgets the target. Only views are bound here, so
 * there are no click listeners to detach.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

/**
 * Generic over T so that a subclass of the activity can reuse these bindings; the fields it writes
 * must be visible to this package.
 */
public class PsychologistEditActivity_ViewBinding<T extends PsychologistEditActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null once `unbind` runs, and that null is
   * how a second `unbind` is detected.
   */
  protected T target;

  @UiThread
  public PsychologistEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception that names the quoted field if the id is
    // missing from `source` or the view has the wrong type, so every id below must exist in the
    // layout.
    target.ivSettingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_setting_photo, "field 'ivSettingPhoto'", SimpleDraweeView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", RelativeLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addView'", RelativeLayout.class);
    target.mechanism = Utils.findRequiredViewAsType(source, R.id.mechanism, "field 'mechanism'", TextView.class);
    target.mechanismView = Utils.findRequiredViewAsType(source, R.id.mechanism_view, "field 'mechanismView'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.mailView = Utils.findRequiredViewAsType(source, R.id.mail_view, "field 'mailView'", RelativeLayout.class);
    // `wechatName` and `wechat` are two separate TextViews inside the same `wechatView` row,
    // unlike the other rows, which have one text field each.
    target.wechatName = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'wechatName'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.wechat_view, "field 'wechatView'", RelativeLayout.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introduction_view, "field 'introductionView'", RelativeLayout.class);
    target.partTimeJob = Utils.findRequiredViewAsType(source, R.id.part_time_job, "field 'partTimeJob'", TextView.class);
    target.partTimeJobView = Utils.findRequiredViewAsType(source, R.id.part_time_job_view, "field 'partTimeJobView'", RelativeLayout.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.experienceView = Utils.findRequiredViewAsType(source, R.id.experience_view, "field 'experienceView'", RelativeLayout.class);
    target.achievements = Utils.findRequiredViewAsType(source, R.id.achievements, "field 'achievements'", TextView.class);
    target.achievementsView = Utils.findRequiredViewAsType(source, R.id.achievements_view, "field 'achievementsView'", RelativeLayout.class);
  }

  /**
   * Must run on the same object only once: a second call finds `target` null and throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the view tree, so the views can be
    // collected even while the activity object is still reachable.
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
    target.wechatName = null;
    target.wechat = null;
    target.wechatView = null;
    target.introduction = null;
    target.introductionView = null;
    target.partTimeJob = null;
    target.partTimeJobView = null;
    target.experience = null;
    target.experienceView = null;
    target.achievements = null;
    target.achievementsView = null;

    // Nulling `target` last means an exception part-way through would still let a retry reach the
    // fields.
    this.target = null;
  }
}
