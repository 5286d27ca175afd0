/*
 * String names for the page transition styles (slide in and out, push up and down, fade, stay in
 * place) and for a loading view, so callers share one constant for each.
 */
package com.tortenor.applibrary.config;

public class BaseViewInfo {
    //进入页面样式
    public static final String SLIDE_RIGHT_IN =  "base_slide_right_in";
    //退出页面样式
    public static final String SLIDE_RIGHT_OUT =  "base_slide_right_out";
    //从下网上弹的进入样式
    public static final String PUSH_UP_IN =  "base_push_up_in";
    //从上往下的退出样式
    public static final String PUSH_UP_OUT =  "base_push_up_out";
    //渐变的进入
    public static final String FADE_IN = "base_fade_in";
    //渐变的退出
    public static final String FADE_OUT = "base_fade_out";
    //保持不动
    public static final String SLIDE_REMAIN = "base_slide_remain";
    //加载视图
    public static final String LOAD_VIEW = "common_load_view";
}
