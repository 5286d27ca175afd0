/*
 * Binds the member picker's four annotated view fields to the inflated layout, failing when a
 * required view is missing, and nulls them on unbind. unbind also clears the target reference, so
 * calling it a second time throws.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;
import com.obsavo.doctor.view.patientManage.SideBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TagMemberActivity_ViewBinding<T extends TagMemberActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TagMemberActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mMemberRefresh = Utils.findRequiredViewAsType(source, R.id.tag_member_refresh, "field 'mMemberRefresh'", PtrClassicFrameLayout.class);
		target.mMemberList = Utils.findRequiredViewAsType(source, R.id.tag_member_list, "field 'mMemberList'", RecyclerView.class);
		target.mEmptyContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContainer'");
		target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_side_bar, "field 'mLetterBar'", SideBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Makes unbind single-use; a repeated call fails instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mMemberRefresh = null;
		target.mMemberList = null;
		target.mEmptyContainer = null;
		target.mLetterBar = null;

		this.target = null;
	}
}
