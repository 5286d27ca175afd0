/*
 * Holds one ListItemDelete in a static field shared by every adapter subclass, and calls reSet on
 * it through ItemDeleteReset if one is set.
 */
package com.tortenor.applibrary.view.deletelistview;

import com.tortenor.applibrary.base.BaseCommAdapter;

/**
 * 该类主要目的是在convertView实现侧拉删除的功能，正常使用一样实现getView()
 */
public abstract class BaseDeleteAdapter<T> extends BaseCommAdapter<T> {
    public static ListItemDelete itemDelete = null;

    /**
     * Safe to call when nothing has been stored; it does nothing then.
     */
    public static void ItemDeleteReset() {
        if (null != itemDelete) {
            itemDelete.reSet();
        }
    }
}
