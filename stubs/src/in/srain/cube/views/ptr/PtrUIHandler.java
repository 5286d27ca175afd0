/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 头部/底部View跟随刷新状态变化的回调
 */
public interface PtrUIHandler {

    /**
     * 回到初始位置，刷新结束
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 开始拖动（或自动刷新）准备刷新
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新/加载
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新/加载完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess);

    /**
     * 位置变化，status为PtrFrameLayout.PTR_STATUS_*
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
