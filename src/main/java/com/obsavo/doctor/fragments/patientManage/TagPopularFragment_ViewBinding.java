/*
 * Connects TagPopularFragment's container and title fields to views in its inflated layout and
 * clears them again. The constructor looks up each id in source and assigns the view into the
 * target's fields. Unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.obsavo.doctor.fragments.patientManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;

public class TagPopularFragment_ViewBinding<T extends TagPopularFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TagPopularFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_all, "field 'mTagsContainer'", FlexboxLayout.class);
    target.tagsAllTitle = Utils.findRequiredViewAsType(source, R.id.tags_all_title, "field 'tagsAllTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagsContainer = null;
    target.tagsAllTitle = null;

    this.target = null;
  }
}
