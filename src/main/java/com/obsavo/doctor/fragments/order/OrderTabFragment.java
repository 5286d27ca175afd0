/*
 * Base for the order tabs. It first shows a shared placeholder layout, then swaps in the tab's own
 * layout the first time the tab becomes current while a view exists. contentView points into the
 * swapped-in layout, and subclasses read it right after calling onCurrent. setTab supplies the
 * layout and must be called before that first inflation.
 */
package com.obsavo.doctor.fragments.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.TabFragment;
import com.obsavo.doctor.R;

public abstract class OrderTabFragment extends TabFragment {
    private boolean contentInflated = false;
    protected View contentView;
    private OrderTab tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both means a recreated view gets the tab layout inflated again on the next
        // onCurrent, and a stale contentView is never read.
        contentInflated = false;
        contentView = null;
    }

    public void setTab(OrderTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        // Inflation happens once per view; if the view was not yet created it is retried on the next
        // onCurrent.
        if (!contentInflated) {
            if (inflateContent()) {
                contentInflated = true;
            }
        }
    }

    // replaces the placeholder layout with the tab's own layout
    private boolean inflateContent() {
        ViewGroup contentRoot = (ViewGroup) getView();
        if (contentRoot != null) {
            // Clears the placeholder without requesting a layout pass; the inflate below adds the
            // tab's views in its place.
            contentRoot.removeAllViewsInLayout();
            // With a root given, View.inflate attaches the layout to contentRoot and returns
            // contentRoot itself, so contentView is that root rather than the layout's top view.
            contentView = View.inflate(contentRoot.getContext(), tab.layoutResId, contentRoot);
        }
        return contentRoot != null;
    }
}
