package com.tortenor.applibrary.view.wheel;

/**
 * 滚轮滚动监听器
 * 每个听众都会被滚轮观察者调用时，滚动状态发生变化
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滚动时调用
     * @param wheel      滚动的滚轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮滚动结束时触发
     * @param wheel       滚动的滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
