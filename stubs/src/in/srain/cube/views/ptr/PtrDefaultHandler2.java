/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * 下拉刷新 + 上拉加载更多的回调：内容滚到底部后上拉（或autoLoadMore）回调onLoadMoreBegin
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /**
     * 开始加载更多
     */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    /**
     * content不能再向下滚动（已在底部）时返回true
     */
    static boolean checkContentCanBePulledUp(View content) {
        return !canScroll(content, 1);
    }
}
