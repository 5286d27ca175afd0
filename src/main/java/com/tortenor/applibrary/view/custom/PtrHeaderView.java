/*
 * Header for pull-down refresh: passes its four status texts to PtrStatusView.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;

/**
 * 下拉刷新的头部：setHeaderView 并 addPtrUIHandler 到 PtrFrameLayout。
 */
public class PtrHeaderView extends PtrStatusView {

    public PtrHeaderView(Context context) {
        super(context, "下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成");
    }
}
