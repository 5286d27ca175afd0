/*
 * Lifecycle contract for activities: supplies a layout ID, sets up views, runs business logic and
 * has resume and destroy hooks, plus animation type codes stored under ANIMATION_TYPE.
 */
package com.tortenor.applibrary.base;

import android.content.Context;

public interface IBaseActivity {
    /**
     * 0为没动画，1为左右动画，2为上下动画，3为淡入淡出动画
     */
    public static final int NONE = 0, LEFT_RIGHT = 1, TOP_BOTTOM = 2,FADE_IN_OUT=3;
    /**
     * 动画类型的key
     */
    public static final String ANIMATION_TYPE = "AnimationType";

    public int getLayoutResID();

    public void initView();

    public void business(Context context);

    public void resume();

    public void destroy();

}
