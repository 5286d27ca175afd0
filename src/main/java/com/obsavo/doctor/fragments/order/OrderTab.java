/*
 * Maps each order tab to a numeric code, a display position, its fragment class, a title string
 * and a layout. The code is also copied into index and equals the order status that each fragment
 * passes to loadOrders, and fromCode finds a tab by it.
 */
package com.obsavo.doctor.fragments.order;

import com.obsavo.doctor.R;

public enum OrderTab {
    CURRENT(0, 1, CurrentOrderFragment.class, R.string.order_tab_current,  R.layout.fragment_current_order, 0, 0),
    WAIT(1, 0, WaitOrderFragment.class, R.string.order_tab_wait,  R.layout.fragment_wait_order, 0, 0),
    ALL(2, 2, AllOrderFragment.class, R.string.order_tab_all,  R.layout.fragment_all_order, 0, 0);

    public final int code;
    /**
     * Position order differs from code order: WAIT sits at 0 and CURRENT at 1.
     */
    public final int position;
    public final Class<? extends OrderTabFragment> fragmentClass;
    public final int titleResId;
    public final int index;
    public final int layoutResId;
    public final int reserved1;
    public final int reserved2;


    OrderTab( final int code, final int position,final Class<? extends OrderTabFragment> clz, final int titleResId, final int layoutResId, final int reserved1, final int reserved2) {
        this.code = code;
        this.position = position;
        this.fragmentClass = clz;
        this.titleResId = titleResId;
        this.index = code;
        this.layoutResId = layoutResId;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
    }

    /**
     * Linear search over the three constants; returns null for a code with no tab, so callers must
     * check the result.
     */
    public static final  OrderTab fromCode(int code) {
        for (OrderTab orderTab : values()) {
            if (code == orderTab.code) {
                return orderTab;
            }
        }
        return null;
    }
}
