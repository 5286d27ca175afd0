package com.tortenor.applibrary.advancedrecycler.animator;

/**
 * RecyclerView 条目动画的基类：沿用 recyclerview-v7 自带动画（增删移动淡入淡出），
 * 可用 setSupportsChangeAnimations(false) 关掉内容变化时的交叉淡化。
 */
public class BaseItemAnimator extends android.support.v7.widget.DefaultItemAnimator {

    public BaseItemAnimator() {
        super();
    }
}
