/*
 * Base for a day tab of the scheduling screen: it first shows a placeholder layout, and when the
 * tab becomes current it swaps in the layout named by its SchedulingTab, once. It also holds the
 * service switch, week offset and tab position that the host sets and subclasses read.
 */
package com.obsavo.doctor.activitys.scheduling.timetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.TabFragment;
import com.obsavo.doctor.R;

public abstract class SchedulingTabFragment extends TabFragment {
    private SchedulingTab tab;

    public SchedulingTab getTab() {
        return tab;
    }
    public int serviceSwitch;
    public void setServiceSwitch(int serviceSwitch) {
        this.serviceSwitch = serviceSwitch;
    }

    protected View contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_order_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setTab(SchedulingTab tab) {
        this.tab = tab;
    }

    private boolean loaded = false;
    @Override
    public void onCurrent() {
        super.onCurrent();
        // loaded only turns true when inflation succeeded, so a call before the view exists is
        // retried on the next onCurrent.
        if(!loaded) {
            if (inflateContent())
                loaded = true;
        }
    }

    private boolean inflateContent() {
        ViewGroup parent = (ViewGroup) getView();
        if(parent != null) {
            parent.removeAllViewsInLayout();
            // Needs setTab to have run first. Because the parent is passed as root, the new views
            // are attached to it and the parent itself is returned, so contentView is the
            // fragment's root view.
            contentView = View.inflate(parent.getContext(), tab.layoutRes, parent);
        }
        return parent != null;
    }


    public int weekOffset;
    public void setWeekOffset(int offset){
        this.weekOffset = offset;
    }

    public int getWeekOffset() {
        return weekOffset;
    }

    public int tabPosition;
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void onRefresh(){

    }
}
