/*
 * Footer for pull-up load-more: passes its four status texts to PtrStatusView.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;

/**
 * 上拉加载更多的底部：setFooterView 并 addPtrUIHandler 到 PtrFrameLayout。
 */
public class PtrFooterView extends PtrStatusView {

    public PtrFooterView(Context context) {
        super(context, "上拉加载更多", "释放加载更多", "正在加载...", "加载完成");
    }
}
