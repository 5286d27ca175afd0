/*
 * Fills HospitalSearchActivity's eight view fields from the inflated layout and clears them on
 * unbind. Each lookup checks both the id and the view type. No listeners are set here, because the
 * activity attaches its own click and item listeners in initView.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class HospitalSearchActivity_ViewBinding<T extends HospitalSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws at bind time if its id is missing from source or the view is not of the
    // given class, so a layout change surfaces here.
    target.backHome = Utils.findRequiredViewAsType(source, R.id.back_home, "field 'backHome'", ImageView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextView.class);
    target.hospitalListSearch = Utils.findRequiredViewAsType(source, R.id.hospital_list_search, "field 'hospitalListSearch'", ListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", RelativeLayout.class);
    target.searchNoHospital = Utils.findRequiredViewAsType(source, R.id.search_no_hospital, "field 'searchNoHospital'", TextView.class);
    target.searchNoGo = Utils.findRequiredViewAsType(source, R.id.search_no_go, "field 'searchNoGo'", TextView.class);
    target.searchNoView = Utils.findRequiredViewAsType(source, R.id.search_no_view, "field 'searchNoView'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backHome = null;
    target.searchButton = null;
    target.hospitalListSearch = null;
    target.searchEdit = null;
    target.searchTitle = null;
    target.searchNoHospital = null;
    target.searchNoGo = null;
    // Only the activity's fields are cleared; this binding keeps no view references of its own.
    target.searchNoView = null;

    this.target = null;
  }
}
