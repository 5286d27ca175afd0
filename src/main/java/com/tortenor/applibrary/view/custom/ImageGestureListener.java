package com.tortenor.applibrary.view.custom;

/**
 * 图片手势接口
 */
public interface ImageGestureListener {
    //单击确认的响应
    void onImageGestureSingleTapConfirmed();
    //向下滑动
    void onImageGestureFlingDown();

    //长按事件
    void onImageGestureLongPress();
}
