/*
 * Gives each main tab a placeholder container view and fills it with the tab's own layout only
 * when the tab first becomes current. setTab must be called before that happens, because
 * inflateContent reads tab.layoutRes. Destroying the view clears the loaded flag, so a recreated
 * view is filled again on its next onCurrent.
 */
package com.obsavo.doctor.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.TabFragment;
import com.obsavo.doctor.R;

public abstract class MainTabFragment extends TabFragment {
    protected View contentView;
    /**
     * True once the current view holds the tab layout; onDestroyView resets it.
     */
    private boolean contentLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建内容的容器视图
        return inflater.inflate(R.layout.fragment_order_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentLoaded = false;
        contentView = null;
    }

    private MainTab tab;

    public void setTab(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        // Content inflates once per view; if the view did not exist yet, it is retried on the next
        // onCurrent.
        if (!contentLoaded) {
            if (inflateContent()) {
                contentLoaded = true;
            }
        }
    }

    private boolean inflateContent() {
        ViewGroup viewContainer = (ViewGroup) getView();
        if (viewContainer != null) {
            // Clears the placeholder's children so the tab layout does not sit beside them.
            // View.inflate with a root attaches the result and returns that root, so contentView
            // is the container itself.
            viewContainer.removeAllViewsInLayout();
            contentView = View.inflate(viewContainer.getContext(), tab.layoutRes, viewContainer);
        }
        return viewContainer != null;
    }
}
