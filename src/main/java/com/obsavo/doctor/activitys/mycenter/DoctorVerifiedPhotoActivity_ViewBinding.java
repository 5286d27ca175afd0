/*
 * Binds the verified-photo screen's image, photo and button views to fields of its activity, and
 * sends clicks on three of them to the activity's single onClick handler. The constructor looks up
 * each required view in the source tree and casts it to the field's type. It keeps the three
 * clickable views in private fields so their listeners can be removed later. unbind clears the
 * activity's fields, detaches those listeners and drops the target, so it can succeed only once.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

public class DoctorVerifiedPhotoActivity_ViewBinding<T extends DoctorVerifiedPhotoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View searchIconView;

  private View verifiedPhotoView;

  private View nextVerifiedView;

  @UiThread
  public DoctorVerifiedPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without it fails here at bind time rather than later.
    target.verifiedEx = Utils.findRequiredViewAsType(source, R.id.verified_ex, "field 'verifiedEx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'search_icon' and method 'onClick'");
    target.search_icon = Utils.castView(view, R.id.search_icon, "field 'search_icon'", ImageView.class);
    searchIconView = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap, so one quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same target.onClick, which must tell the views apart
        // by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verified_photo, "field 'verifiedPhoto' and method 'onClick'");
    target.verifiedPhoto = Utils.castView(view, R.id.verified_photo, "field 'verifiedPhoto'", SimpleDraweeView.class);
    verifiedPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_verified, "field 'nextVerified' and method 'onClick'");
    target.nextVerified = Utils.castView(view, R.id.next_verified, "field 'nextVerified'", Button.class);
    nextVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verifiedEx = null;
    target.search_icon = null;
    target.verifiedPhoto = null;
    target.nextVerified = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous listener that captures target.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    verifiedPhotoView.setOnClickListener(null);
    verifiedPhotoView = null;
    nextVerifiedView.setOnClickListener(null);
    nextVerifiedView = null;

    this.target = null;
  }
}
