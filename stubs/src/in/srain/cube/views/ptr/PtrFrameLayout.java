/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新/上拉加载更多容器
 * <p>
 * 布局里的子View是内容（两个子View时第一个是头部）。内容不能再向上滚动且handler.checkCanDoRefresh允许时，
 * 向下拖动露出头部，拖过阈值松开回调handler.onRefreshBegin；内容滚到底部、Mode允许且handler是
 * PtrDefaultHandler2时，向上拖动露出底部，松开回调onLoadMoreBegin。refreshComplete()结束并通知PtrUIHandler。
 */
public class PtrFrameLayout extends FrameLayout {

    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * 拖动距离与露出距离的比例
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * 松开刷新的距离与头部高度的比例
     */
    private static final float RATIO_OF_HEADER_TO_REFRESH = 1.2f;
    /**
     * 头部/底部还没测量时的刷新距离(dp)
     */
    private static final int DEFAULT_OFFSET_DP = 60;

    /**
     * 允许的操作
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private Mode mMode = Mode.BOTH;
    private byte mStatus = PTR_STATUS_INIT;
    /**
     * 当前（或最近一次）操作是加载更多
     */
    private boolean mAutoLoadMore;
    private boolean mLoadingMore = false;

    private View mContent;
    private View mHeaderView;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging = false;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count > 2) {
            throw new IllegalStateException("PtrFrameLayout can only contains 2 children");
        } else if (count == 2) {
            if (mHeaderView == null) {
                mHeaderView = getChildAt(0);
            }
            mContent = getChildAt(1);
        } else if (count == 1) {
            mContent = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterView = footer;
        if (footer.getParent() != this) {
            addView(footer);
        }
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * 正在刷新或加载更多
     */
    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * 不用拖动直接刷新：atOnce为true时立即回调onRefreshBegin，否则post后回调
     */
    public void autoRefresh(boolean atOnce) {
        autoStart(false, atOnce);
    }

    /**
     * 不用拖动直接加载更多：atOnce为true时立即回调onLoadMoreBegin，否则post后回调
     */
    /**
     * Shows the footer in its loading state only: the callers start the load themselves
     * (BasePtrFragment calls moreData() right after), so onLoadMoreBegin comes from a pull-up alone.
     */
    public void autoLoadMore(boolean atOnce) {
        mAutoLoadMore = true;
        autoStart(true, atOnce);
    }

    private void autoStart(boolean loadMore, boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mLoadingMore = loadMore;
        mStatus = PTR_STATUS_PREPARE;
        notifyPrepare();
        if (atOnce) {
            performLoading();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == PTR_STATUS_PREPARE) {
                        performLoading();
                    }
                }
            });
        }
    }

    /**
     * 刷新/加载结束：通知onUIRefreshComplete，收起头部/底部，再通知onUIReset
     */
    public void refreshComplete() {
        if (mStatus == PTR_STATUS_INIT) {
            return;
        }
        boolean wasLoading = mStatus == PTR_STATUS_LOADING;
        mStatus = PTR_STATUS_COMPLETE;
        if (wasLoading) {
            for (PtrUIHandler handler : activeUIHandlers()) {
                handler.onUIRefreshComplete(this, true);
            }
        }
        // This stub collapses the header or footer at once and calls onUIReset straight away,
        // unlike ultra-ptr, which keeps a minimum loading time and scrolls back before the reset.
        resetToInit();
    }

    private void resetToInit() {
        mDragging = false;
        movePos(0);
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : activeUIHandlers()) {
            handler.onUIReset(this);
        }
    }

    private void performLoading() {
        mStatus = PTR_STATUS_LOADING;
        boolean autoLoadMore = mAutoLoadMore;
        mAutoLoadMore = false;
        View view = mLoadingMore ? mFooterView : mHeaderView;
        int shown = view != null ? view.getMeasuredHeight() : 0;
        // This stub jumps the header or footer straight to its measured height, while ultra-ptr
        // scrolls it there with an animation.
        movePos(shown);
        for (PtrUIHandler handler : activeUIHandlers()) {
            handler.onUIRefreshBegin(this);
        }
        if (mLoadingMore) {
            if (!autoLoadMore && mPtrHandler instanceof PtrDefaultHandler2) {
                ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
            }
        } else if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void notifyPrepare() {
        View view = mLoadingMore ? mFooterView : mHeaderView;
        int height = view != null ? view.getMeasuredHeight() : 0;
        int offset = height > 0 ? (int) (height * RATIO_OF_HEADER_TO_REFRESH)
                : (int) (DEFAULT_OFFSET_DP * getResources().getDisplayMetrics().density + 0.5f);
        mIndicator.setOffsetToRefresh(offset);
        for (PtrUIHandler handler : activeUIHandlers()) {
            handler.onUIRefreshPrepare(this);
        }
    }

    /**
     * 头部只收到下拉刷新的通知，底部只收到加载更多的通知，其他PtrUIHandler都收到
     */
    private List<PtrUIHandler> activeUIHandlers() {
        List<PtrUIHandler> list = new ArrayList<>();
        for (PtrUIHandler handler : mUIHandlers) {
            if (mLoadingMore && handler == mHeaderView) {
                continue;
            }
            if (!mLoadingMore && handler == mFooterView) {
                continue;
            }
            list.add(handler);
        }
        return list;
    }

    private boolean modeAllowsRefresh() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean modeAllowsLoadMore() {
        return mMode == Mode.LOAD_MORE || mMode == Mode.BOTH;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDragging = false;
                mIndicator.setUnderTouch(true);
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (!tryStartDrag(e.getY())) {
                        return super.dispatchTouchEvent(e);
                    }
                    sendCancelEvent(e);
                }
                movePos(dragDistance(e.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.setUnderTouch(false);
                if (mDragging) {
                    mDragging = false;
                    boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                    if (up) {
                        movePos(dragDistance(e.getY()));
                    }
                    if (up && mIndicator.getCurrentPosY() >= mIndicator.getOffsetToRefresh()) {
                        performLoading();
                    } else {
                        // A release short of the threshold, or a cancel, snaps back at once in
                        // this stub, while ultra-ptr scrolls the header back.
                        resetToInit();
                    }
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean tryStartDrag(float y) {
        if (mStatus != PTR_STATUS_INIT) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && modeAllowsRefresh()
                && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
            mLoadingMore = false;
        } else if (dy < -mTouchSlop && modeAllowsLoadMore() && mPtrHandler instanceof PtrDefaultHandler2
                && PtrDefaultHandler2.checkContentCanBePulledUp(mContent)) {
            mLoadingMore = true;
        } else {
            return false;
        }
        mDragging = true;
        mStatus = PTR_STATUS_PREPARE;
        notifyPrepare();
        return true;
    }

    private int dragDistance(float y) {
        float dy = mLoadingMore ? mDownY - y : y - mDownY;
        return Math.max(0, (int) (dy / RESISTANCE));
    }

    private void sendCancelEvent(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(int pos) {
        if (pos == mIndicator.getCurrentPosY()) {
            return;
        }
        mIndicator.setCurrentPos(pos);
        layoutChildren();
        invalidate();
        for (PtrUIHandler handler : activeUIHandlers()) {
            handler.onUIPositionChange(this, mIndicator.isUnderTouch(), mStatus, mIndicator);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    /**
     * 下拉时头部在内容上方露出、内容下移；上拉时底部在内容下方露出、内容上移
     */
    private void layoutChildren() {
        int pos = mIndicator.getCurrentPosY();
        int offset = mLoadingMore ? -pos : pos;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = paddingLeft + lp.leftMargin;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childTop;
            if (child == mHeaderView) {
                childTop = paddingTop + Math.max(offset, 0) - height;
            } else if (child == mFooterView) {
                childTop = getMeasuredHeight() - getPaddingBottom() + Math.min(offset, 0);
            } else {
                childTop = paddingTop + lp.topMargin + offset;
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }
}
