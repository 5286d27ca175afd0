/*
 * Binds the detail screen's annotated view fields to views in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type,
 * failing when a required view is missing. unbind nulls every field and then the target reference,
 * so each binding is used only once.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;
import com.obsavo.doctor.view.patientManage.SideBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TagDetailActivity_ViewBinding<T extends TagDetailActivity> implements Unbinder {
	/**
	 * Null after unbind; that null is what the second-call check tests.
	 */
	protected T target;

	@UiThread
	public TagDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mDetailNameContainer = Utils.findRequiredViewAsType(source, R.id.tag_detail_name_container, "field 'mDetailNameContainer'", RelativeLayout.class);
		target.mDetailName = Utils.findRequiredViewAsType(source, R.id.tag_detail_name, "field 'mDetailName'", TextView.class);
		target.mDetailMembers = Utils.findRequiredViewAsType(source, R.id.tag_detail_members, "field 'mDetailMembers'", TextView.class);
		target.mDetailAddContainer = Utils.findRequiredViewAsType(source, R.id.tag_detail_add_container, "field 'mDetailAddContainer'", LinearLayout.class);
		target.mDetailRefresh = Utils.findRequiredViewAsType(source, R.id.tag_detail_refresh, "field 'mDetailRefresh'", PtrClassicFrameLayout.class);
		target.mDetailList = Utils.findRequiredViewAsType(source, R.id.tag_detail_member_list, "field 'mDetailList'", RecyclerView.class);
		// mEmptyContainer is declared as a plain View, so it is looked up without a type cast.
		target.mEmptyContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContainer'");
		target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_side_bar, "field 'mLetterBar'", SideBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mDetailNameContainer = null;
		target.mDetailName = null;
		target.mDetailMembers = null;
		target.mDetailAddContainer = null;
		target.mDetailRefresh = null;
		target.mDetailList = null;
		target.mEmptyContainer = null;
		target.mLetterBar = null;

		// Dropping the reference stops the binding from keeping the activity alive.
		this.target = null;
	}
}
