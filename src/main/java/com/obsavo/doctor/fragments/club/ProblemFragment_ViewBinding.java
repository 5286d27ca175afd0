/*
 * Binds the three views ProblemFragment declares with @BindView. The constructor looks up each one
 * by id under the given root view and assigns it to the fragment's package-private field, and
 * fails if a view is missing or of another type. unbind sets those fields back to null and drops
 * the target reference.
 */
package com.obsavo.doctor.fragments.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProblemFragment_ViewBinding<T extends ProblemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ProblemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.problem_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.problem_ptr, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mEmptyView = null;

        this.target = null;
    }
}
