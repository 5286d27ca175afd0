/*
 * Connects each of DoctorEditActivity's bound fields to its view in the inflated layout: every
 * label TextView, every row container and the avatar drawee. Each lookup is required, so a layout
 * that lacks any of these ids, or holds one with a different view type, fails as soon as binding
 * starts rather than later in loadInfo or onClick. unbind reverses the constructor by nulling
 * every field and then the target, which makes a second unbind throw IllegalStateException.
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

public class DoctorEditActivity_ViewBinding<T extends DoctorEditActivity> implements Unbinder {

    protected T target;

    @UiThread
    public DoctorEditActivity_ViewBinding(T target, View view) {
        this.target = target;

        // This is the avatar drawee, which loadInfo passes to ImageLoader when the URL is not
        // empty.
        target.ivSettingPhoto = Utils.findRequiredViewAsType(view, R.id.iv_setting_photo, "field 'ivSettingPhoto'", SimpleDraweeView.class);

        target.headView = Utils.findRequiredViewAsType(view, R.id.head_view, "field 'headView'", RelativeLayout.class);

        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);

        target.nameView = Utils.findRequiredViewAsType(view, R.id.name_view, "field 'nameView'", RelativeLayout.class);

        target.address = Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", TextView.class);

        target.addView = Utils.findRequiredViewAsType(view, R.id.add_view, "field 'addView'", RelativeLayout.class);

        target.mechanism = Utils.findRequiredViewAsType(view, R.id.mechanism, "field 'mechanism'", TextView.class);

        target.mechanismView = Utils.findRequiredViewAsType(view, R.id.mechanism_view, "field 'mechanismView'", RelativeLayout.class);

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);

        target.titleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'titleView'", RelativeLayout.class);

        // The mail id holds the expertise text that loadInfo builds by joining the names with
        // spaces.
        target.mail = Utils.findRequiredViewAsType(view, R.id.mail, "field 'mail'", TextView.class);

        target.mailView = Utils.findRequiredViewAsType(view, R.id.mail_view, "field 'mailView'", RelativeLayout.class);

        target.wechatName = Utils.findRequiredViewAsType(view, R.id.wechat_name, "field 'wechatName'", TextView.class);

        // Receives the number of the kind-2 credential from loadInfo.
        target.wechat = Utils.findRequiredViewAsType(view, R.id.wechat, "field 'wechat'", TextView.class);

        target.wechatView = Utils.findRequiredViewAsType(view, R.id.wechat_view, "field 'wechatView'", RelativeLayout.class);

        target.introduction = Utils.findRequiredViewAsType(view, R.id.introduction, "field 'introduction'", TextView.class);

        // The introduction, part-time job, experience and achievements rows are the four
        // containers that initView gives click listeners, and their ids drive the switch in
        // onClick.
        target.introductionView = Utils.findRequiredViewAsType(view, R.id.introduction_view, "field 'introductionView'", RelativeLayout.class);

        target.partTimeJob = Utils.findRequiredViewAsType(view, R.id.part_time_job, "field 'partTimeJob'", TextView.class);

        target.partTimeJobView = Utils.findRequiredViewAsType(view, R.id.part_time_job_view, "field 'partTimeJobView'", RelativeLayout.class);

        target.experience = Utils.findRequiredViewAsType(view, R.id.experience, "field 'experience'", TextView.class);

        target.experienceView = Utils.findRequiredViewAsType(view, R.id.experience_view, "field 'experienceView'", RelativeLayout.class);

        target.achievements = Utils.findRequiredViewAsType(view, R.id.achievements, "field 'achievements'", TextView.class);

        target.achievementsView = Utils.findRequiredViewAsType(view, R.id.achievements_view, "field 'achievementsView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is copied into a local first, so the guard and all the nulling below act on one
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views, so anything touching
        // these fields after unbind meets null.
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

        // target is cleared last, so the guard above fires on any later unbind.
        this.target = null;
    }
}
