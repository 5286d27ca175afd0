/*
 * Makes a vertical container of header row, scrollable child and footer row, and turns vertical
 * drags at the child's edges into refresh requests. onInterceptTouchEvent records where a gesture
 * starts and calls tryStartDrag on moves; once a drag has started, onTouchEvent gets the rest and
 * passes each position to pullEvent, which sets mState and shows one indicator. On release,
 * onRelease enters REFRESHING and calls the listener, or collapses. REFRESHING lasts until
 * onRefreshComplete is called, and no new drag can start before then.
 */
package com.tortenor.pullrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载基类
 * <p>
 * 纵向LinearLayout：头部加载布局、可刷新的View(T)、底部加载布局。可刷新View在顶部时向下拖动显示头部，
 * 在底部时向上拖动显示底部（取决于Mode），拖过阈值后松开即回调监听器；onRefreshComplete()收起。
 * XML里写在本控件内的子View会加到可刷新View里（如ScrollView的内容）。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 拖动距离与显示距离的比例
     */
    private static final float FRICTION = 2.0f;

    /**
     * 松开刷新需要的拖动距离(dp)
     */
    private static final int PULL_THRESHOLD_DP = 60;

    /**
     * 刷新模式
     */
    public enum Mode {
        /**
         * 不能刷新
         */
        DISABLED,
        /**
         * 只能下拉刷新
         */
        PULL_FROM_START,
        /**
         * 只能上拉加载
         */
        PULL_FROM_END,
        /**
         * 下拉刷新和上拉加载
         */
        BOTH,
        /**
         * 不响应手势
         */
        MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 刷新监听（下拉和上拉都回调这一个方法，用isRefreshData()区分）
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 刷新监听（下拉、上拉分开回调）
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    /**
     * Which edges may be pulled; the default allows only pulling down from the top.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * 当前（或最近一次）拖动的方向：PULL_FROM_START 或 PULL_FROM_END
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    /**
     * Tracks the current pull; new gestures only start when it is not REFRESHING.
     */
    private State mState = State.RESET;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private final int mTouchSlop;
    /**
     * Pull distance in pixels needed to arm a refresh; at density 2.0 it is 120 px, and since
     * movement is halved by FRICTION the finger must travel 240 px.
     */
    private final int mPullThreshold;
    /**
     * Y of the last DOWN; every distance is measured from here, so the touch-slop movement also
     * counts toward the pull.
     */
    private float mInitialMotionY;
    private boolean mIsBeingDragged = false;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts PULL_THRESHOLD_DP to pixels, rounded to nearest.
        mPullThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f);

        mRefreshableView = createRefreshableView(context, attrs);
        // 外层的android:id不能带到内部View上
        mRefreshableView.setId(View.NO_ID);

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Both indicators start collapsed; pullEvent shows one only while it is being pulled.
        mHeaderLayout.setVisibility(View.GONE);
        mFooterLayout.setVisibility(View.GONE);

        // Uses addViewInternal because addView is overridden to forward children into the
        // refreshable view.
        addViewInternal(mHeaderLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the refreshable view all the height the two indicators
        // leave.
        addViewInternal(mRefreshableView, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addViewInternal(mFooterLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 创建可刷新的View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新View是否在顶部（可以下拉）
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新View是否在底部（可以上拉）
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * XML中写在本控件里的子View加到可刷新View中
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        final T refreshableView = getRefreshableView();
        // Children declared in XML are forwarded here; a refreshable view that is not a ViewGroup
        // cannot hold them, so it throws.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        // Null or an unchanged mode is ignored.
        if (mode == null || mode == mMode) {
            return;
        }
        mMode = mode;
        // While refreshing, the visible indicator is kept until onRefreshComplete collapses it.
        if (mState != State.REFRESHING) {
            resetLayouts();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is ever set; setting one clears the other.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * 当前刷新是否为下拉刷新（true），上拉加载更多时为false
     */
    public final boolean isRefreshData() {
        // Also true before any drag, because mCurrentMode starts as PULL_FROM_START.
        return mCurrentMode != Mode.PULL_FROM_END;
    }

    /**
     * 刷新完成，收起头部/底部
     */
    public final void onRefreshComplete() {
        // Clears the drag flag too, and only collapses the indicators when some state other than
        // RESET is active.
        mIsBeingDragged = false;
        if (mState != State.RESET) {
            mState = State.RESET;
            resetLayouts();
        }
    }

    private void resetLayouts() {
        mHeaderLayout.reset();
        mFooterLayout.reset();
        mHeaderLayout.setVisibility(View.GONE);
        mFooterLayout.setVisibility(View.GONE);
    }

    private boolean isPullToRefreshEnabled() {
        // DISABLED and MANUAL_REFRESH_ONLY both fail this, so touches pass through untouched.
        return isEnabled() && (mMode.permitsPullFromStart() || mMode.permitsPullFromEnd());
    }

    /**
     * 拖动超过touchSlop且可刷新View在顶部/底部时开始拖动
     */
    private boolean tryStartDrag(float y) {
        if (mState == State.REFRESHING) {
            return false;
        }
        float dy = y - mInitialMotionY;
        // With a slop of 8 px, a move of exactly 8 px does not start a drag.
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        // Positive dy means the finger moved down. The direction is fixed here for the whole drag,
        // even if the finger later reverses.
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        mIsBeingDragged = true;
        // Applies the first position at once so the indicator appears on the move that starts the
        // drag.
        pullEvent(y);
        return true;
    }

    /**
     * 根据拖动距离更新头部/底部的文字
     */
    private void pullEvent(float y) {
        // Start at 100, finger at 400: (400 − 100) / 2 = 150 px, which is at or past a 120 px
        // threshold, so the state becomes RELEASE_TO_REFRESH.
        int distance = Math.round((y - mInitialMotionY) / FRICTION);
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Negated for the footer so a larger positive value always means pulled further.
            distance = -distance;
        }
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        // Moving back past the start collapses the indicator, but the drag flag stays set, so
        // pulling again reopens it.
        if (distance <= 0) {
            mState = State.RESET;
            layout.reset();
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (distance >= mPullThreshold) {
            // Changes the text only when the state crosses the threshold, not on every move.
            if (mState != State.RELEASE_TO_REFRESH) {
                mState = State.RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (mState != State.PULL_TO_REFRESH) {
            mState = State.PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    /**
     * 松开：超过阈值则开始刷新并回调，否则收起
     */
    private void onRelease() {
        mIsBeingDragged = false;
        // With no listener set, a pull past the threshold just collapses.
        if (mState == State.RELEASE_TO_REFRESH
                && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
            mState = State.REFRESHING;
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mFooterLayout.refreshing();
            } else {
                mHeaderLayout.refreshing();
            }
            callRefreshListener();
        } else {
            mState = State.RESET;
            resetLayouts();
        }
    }

    private void callRefreshListener() {
        // The single-method listener gets both directions; the caller tells them apart with
        // isRefreshData.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        final int action = event.getActionMasked();
        // UP or CANCEL ends any drag without intercepting; onTouchEvent handles a release that
        // happens there.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once dragging, every later event is taken from the child and sent to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(event.getY());
                break;
            default:
                break;
        }
        // Returns true on the MOVE that starts a drag, which takes the rest of the gesture from
        // the child.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子View没有消费DOWN时走这里
                mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                // Claiming DOWN keeps later events of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    pullEvent(event.getY());
                    return true;
                }
                return tryStartDrag(event.getY());
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    // Applies the final position first so the release decision uses the last
                    // finger location.
                    pullEvent(event.getY());
                    onRelease();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    // A cancelled drag never refreshes; it just collapses.
                    mIsBeingDragged = false;
                    mState = State.RESET;
                    resetLayouts();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * AbsListView（ListView、GridView）是否显示到第一项
     */
    static boolean isAbsListViewAtStart(AbsListView view) {
        final Adapter adapter = view.getAdapter();
        // No adapter, no items or no laid-out children all count as being at the start, so pulling
        // is allowed.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        // At position 0, the list is at the top only if the first child's top has not scrolled
        // above the top padding.
        return view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    /**
     * AbsListView（ListView、GridView）是否显示到最后一项
     */
    static boolean isAbsListViewAtEnd(AbsListView view) {
        final Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        // If the last adapter item is not laid out yet, the list can still scroll further.
        if (view.getLastVisiblePosition() < adapter.getCount() - 1) {
            return false;
        }
        View lastChild = view.getChildAt(view.getChildCount() - 1);
        // The last child's bottom must lie within the area above the bottom padding.
        return lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
