package com.tortenor.applibrary.advancedrecycler.expandable;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 可展开分组列表的展开状态：记录哪些分组展开，展开/收起后通知列表刷新。
 * 分组适配器自己按 isGroupExpanded 把分组与其子项排成一列（createWrappedAdapter 原样返回它），
 * 在分组被点击时调用 expandGroup/collapseGroup。
 */
public class RecyclerViewExpandableItemManager {

    private final Set<Integer> expandedGroups = new HashSet<Integer>();
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;

    /** savedState：保存的状态，传 null 表示全部收起（不恢复状态） */
    public RecyclerViewExpandableItemManager(Parcelable savedState) {
    }

    /** 记下分组适配器，展开状态改变时刷新它；返回值即传入的适配器，交给 RecyclerView.setAdapter */
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return adapter;
    }

    /** 在 setAdapter 之后调用 */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public boolean isGroupExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    /** 展开分组；状态改变时返回 true 并刷新列表 */
    public boolean expandGroup(int groupPosition) {
        boolean changed = expandedGroups.add(groupPosition);
        if (changed) {
            notifyChanged();
        }
        return changed;
    }

    /** 收起分组；状态改变时返回 true 并刷新列表 */
    public boolean collapseGroup(int groupPosition) {
        boolean changed = expandedGroups.remove(groupPosition);
        if (changed) {
            notifyChanged();
        }
        return changed;
    }

    private void notifyChanged() {
        RecyclerView.Adapter target = recyclerView != null && recyclerView.getAdapter() != null
                ? recyclerView.getAdapter() : adapter;
        if (target != null) {
            target.notifyDataSetChanged();
        }
    }
}
