package com.tortenor.applibrary.advancedrecycler.animator;

/**
 * 默认条目动画（即 BaseItemAnimator 的默认行为）。
 */
public class DefaultItemAnimator extends BaseItemAnimator {

    public DefaultItemAnimator() {
        super();
    }
}
