/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * 下拉刷新的业务回调
 */
public interface PtrHandler {

    /**
     * 能否开始下拉刷新（比如内容已滚动到顶部）
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * 开始刷新
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
