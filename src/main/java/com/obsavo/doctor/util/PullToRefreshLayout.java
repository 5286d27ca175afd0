/*
 * Vertical container that puts a hidden header at index 0 and watches drags over its first
 * Pullable child. onInterceptTouchEvent uses the drag distance to decide whether to take over a
 * gesture, and onTouchEvent acts on release. On release it sets a busy flag and calls the listener
 * once per refresh or load. The flags stay set until the caller calls refreshFinish or
 * loadmoreFinish, which blocks repeat callbacks in the meantime.
 */
package com.obsavo.doctor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：内容（实现Pullable的子View）到顶时下拉、到底时上拉超过一定距离，
 * 松手后通知OnRefreshListener；调用方在数据回来后用refreshFinish/loadmoreFinish结束。
 */
public class PullToRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private final TextView header;
    private final int threshold;
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    private boolean loading;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels: at density 2 this is 120 px to trigger, and one third of it, 40 px, to
        // start intercepting.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Vertical padding of a quarter of the threshold, 30 px at density 2.
        header.setPadding(0, threshold / 4, 0, threshold / 4);
        header.setText("正在刷新...");
        header.setVisibility(GONE);
        // Index 0 keeps the header above the content children declared in the layout.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        refreshing = false;
        // Hides the header and allows the next refresh; the argument is not read.
        header.setVisibility(GONE);
    }

    public void loadmoreFinish(int refreshResult) {
        // Allows the next load-more; no view changes.
        loading = false;
    }

    /**
     * Returns the first child that implements Pullable, or null, and is looked up again on every
     * touch event.
     */
    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Pullable content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unclaimed, measured from its own touch-down point.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts only past a third of the threshold and only in a direction the
                // content allows, so small moves and ordinary scrolls stay with the list.
                if (content != null && Math.abs(dy) > threshold / 3
                        && ((dy > 0 && content.canPullDown()) || (dy < 0 && content.canPullUp()))) {
                    pulling = true;
                }
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the child.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the release of an intercepted gesture counts, and moves are ignored, so nothing
        // follows the finger during the drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            float dy = ev.getY() - downY;
            // With a 120 px threshold, releasing 150 px below the touch-down starts a refresh,
            // while 100 px does nothing.
            if (dy > threshold && !refreshing) {
                refreshing = true;
                header.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (dy < -threshold && !loading) {
                loading = true;
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            }
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
