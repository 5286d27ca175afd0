/*
 * Binds the search activity's views by id into its fields and routes taps on the title back and
 * search buttons to the activity's onClick. The constructor does all lookups at once, and a
 * required view that is missing or of the wrong type makes it throw. unbind() reverses everything
 * by nulling the fields and removing both click listeners. It may run only once.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TagSearchActivity_ViewBinding<T extends TagSearchActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind() can detach their listeners.
     */
    private View titleBackView;
    private View titleSearchView;

    @UiThread
    public TagSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
        target.mSearchPlaceHolderContainer = Utils.findRequiredViewAsType(source, R.id.search_placeholder_container, "field 'mSearchPlaceHolderContainer'", RelativeLayout.class);
        target.mSearchListRefresh = Utils.findRequiredViewAsType(source, R.id.search_list_refresh, "field 'mSearchListRefresh'", PtrClassicFrameLayout.class);
        target.mSearchResultList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchResultList'", RecyclerView.class);
        target.mSearchEmptyContainer = Utils.findRequiredView(source, R.id.empty_view, "field 'mSearchEmptyContainer'");
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_search, "method 'onClick'");
        titleSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleEdit = null;
        target.mSearchPlaceHolderContainer = null;
        target.mSearchListRefresh = null;
        target.mSearchResultList = null;
        target.mSearchEmptyContainer = null;

        // Removing the listeners stops the views holding references to the activity after
        // unbinding.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleSearchView.setOnClickListener(null);
        titleSearchView = null;

        this.target = null;
    }
}
