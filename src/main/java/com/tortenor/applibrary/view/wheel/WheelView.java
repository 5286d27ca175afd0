/*
 * Lays out item views from a WheelViewAdapter in a vertical strip centred on currentItem, shifted
 * by scrollingOffset pixels. The strip is rebuilt around the new current item whenever that item
 * changes. Touch drags and the posted animationStep both go through doScroll. doScroll adds pixels
 * to the offset and moves currentItem by one each time the offset passes half an item. A fling
 * runs on the Scroller and is always followed by a justify animation that brings the offset back
 * to zero. The scrolling flag pairs each scroll-start notification with one finish notification.
 * Child index i in the layout always matches childOffsets.get(i).
 */
package com.tortenor.applibrary.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列适配器给出的各项视图，当前项居中显示（上下两条分隔线之间）。
 * 上下拖动、快速滑动或点击某一项都会改变当前项，并以 (旧位置, 新位置) 通知 OnWheelChangedListener。
 * cyclic 为 true 时首尾相连循环滚动。
 */
public class WheelView extends ViewGroup {

    /** 回弹对齐的时长 */
    private static final int JUSTIFY_DURATION = 300;
    /** 动画帧间隔 */
    private static final int FRAME_DELAY = 16;
    /** 适配器没有项时的默认项高 */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /** 中心分隔线颜色 */
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    /**
     * Adapter index of the item shown between the two lines; it is always a wrapped index, even in
     * cyclic mode.
     */
    private int currentItem = 0;
    /**
     * Only affects measuring under wrap_content; more items than this may be laid out.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;

    /**
     * 0 means not yet known; it is set from a sample item in onMeasure, or to the 40dp default.
     */
    private int itemHeight = 0;
    /** 当前项偏离中心的像素，向下为正 */
    private int scrollingOffset = 0;
    /** 每个子视图相对当前项的位置（-1 为上一项，1 为下一项） */
    private final List<Integer> childOffsets = new ArrayList<>();
    /** 可复用的项视图 */
    private final List<View> recycledViews = new ArrayList<>();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Shared by fling and justify; flinging tells stepAnimation which phase is running.
     */
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float downY;
    private float lastY;
    /** 手指移动超过 touchSlop 后为 true */
    private boolean dragging;
    /** 按下时是否打断了正在进行的滚动 */
    private boolean interruptedAnimation;
    /** 已通知滚动开始、尚未通知滚动结束 */
    private boolean scrolling;
    /** scroller 处于快速滑动阶段（否则为回弹对齐阶段） */
    private boolean flinging;
    /**
     * Last Scroller y already applied, so each step passes only the change since the previous step
     * to doScroll.
     */
    private int lastScrollerY;
    private Paint linePaint;

    /**
     * Data changes keep the existing views for reuse and only re-clamp the current item and
     * rebuild.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh(false);
        }

        @Override
        public void onInvalidated() {
            refresh(false);
        }
    };

    /**
     * Posted runnable that drives both fling and justify; stopAnimation removes it.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        // The line is kept at least 1px thick at low density.
        linePaint.setStrokeWidth(Math.max(1f, dp(1)));
        setWillNotDraw(false);
    }

    // ---------------------------------------------------------------- 属性

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter stops notifying this wheel before the new one is attached.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A running fling would otherwise keep scrolling over the new data.
        stopAnimation();
        scrollingOffset = 0;
        // 新数据可能更短，当前项保持在有效范围内
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        // true drops the old views and the item height, because they came from the previous
        // adapter.
        refresh(true);
    }

    /**
     * 使用只提供文字的 WheelAdapter，每项显示为居中的 TextView
     */
    public void setAdapter(WheelAdapter adapter) {
        // null clears the adapter instead of wrapping nothing.
        setViewAdapter(adapter == null ? null : new TextItemAdapter(getContext(), adapter));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // The same views are laid out again, now with wrapped or out-of-range indices.
        refresh(false);
    }

    /**
     * 可见项数，决定 wrap_content 时控件的高度（项高 × 项数）
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；循环模式下越界的索引取模，否则限制在 0..项数-1。当前项改变时通知 OnWheelChangedListener。
     */
    public void setCurrentItem(int index) {
        stopAnimation();
        scrollingOffset = 0;
        int count = getItemsCount();
        if (count == 0) {
            // With no items the index is only stored (negatives become 0); refresh clamps it once
            // a count is known.
            currentItem = Math.max(index, 0);
            refresh(false);
            return;
        }
        if (cyclic) {
            // E.g. with 5 items, 7 becomes 2 and -1 becomes 4.
            index = wrap(index, count);
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index == currentItem) {
            // Same item: no change is notified, but the views are rebuilt at zero offset to undo
            // any partial scroll.
            rebuildIfLaidOut();
            // Ends a scroll-start notification that stopAnimation cut short.
            finishScrolling();
            return;
        }
        changeCurrentItem(index);
        finishScrolling();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Null is ignored; the same listener added twice is notified twice.
        if (listener != null) {
            changingListeners.add(listener);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (listener != null) {
            scrollingListeners.add(listener);
        }
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        if (listener != null) {
            clickingListeners.add(listener);
        }
    }

    // ---------------------------------------------------------------- 测量与布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int contentWidth = 0;
        View sample = sampleItemView();
        if (sample != null) {
            // An AT_MOST or EXACTLY width passes its mode on to the sample; only an UNSPECIFIED
            // width leaves the sample free.
            int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(widthSize - horizontalPadding, 0),
                    widthMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            sample.measure(childWidthSpec, itemHeightSpec(sample));
            // At least 1px, since doScroll and rebuildItems divide by or step in this height.
            itemHeight = Math.max(sample.getMeasuredHeight(), 1);
            contentWidth = sample.getMeasuredWidth();
        } else if (itemHeight <= 0) {
            itemHeight = (int) dp(DEFAULT_ITEM_HEIGHT_DP);
        }

        // Under wrap_content the wheel is as wide as the sample item.
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        // E.g. item height 40, 5 visible items and no padding give 200px under wrap_content.
        int height = resolveSize(itemHeight * Math.max(visibleItems, 1) + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout pass rebuilds the children, so size changes always re-centre the current
        // item.
        rebuildItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines sit on top of them.
        super.dispatchDraw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        // E.g. inner height 200 and item height 40: the lines are drawn at 80 and 120.
        int centreTop = centreTop();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        canvas.drawLine(left, centreTop, right, centreTop, linePaint);
        canvas.drawLine(left, centreTop + itemHeight, right, centreTop + itemHeight, linePaint);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the posted step from running after detach.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 用于测量项高与宽度的视图：优先取已显示的项，否则向适配器要一个并放入复用列表
     */
    private View sampleItemView() {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (getChildCount() > 0) {
            // Any laid-out child serves, since all items are measured at one height.
            return getChildAt(0);
        }
        View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        // Asks for the current item's view, clamped to the last index.
        View view = viewAdapter.getItem(Math.min(currentItem, count - 1), convert, this);
        // A view already attached elsewhere cannot be used as a sample.
        if (view != null && view.getParent() == null) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(generateDefaultLayoutParams());
            }
            // Put into the pool so the next rebuildItems reuses it instead of inflating again.
            recycledViews.add(view);
            return view;
        }
        return null;
    }

    /**
     * 项布局指定了固定高度时按该高度测量，否则按内容高度
     */
    private int itemHeightSpec(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a positive fixed height is honoured; wrap_content and match_parent measure at the
        // content height.
        if (lp != null && lp.height > 0) {
            return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * 重新取得当前项附近（铺满控件高度）的各项视图
     */
    private void rebuildItems() {
        // All current children become convert views before any new ones are requested.
        for (int i = 0; i < getChildCount(); i++) {
            recycledViews.add(getChildAt(i));
        }
        // The in-layout remove does not request another layout, which matters because this runs
        // from onLayout.
        removeAllViewsInLayout();
        childOffsets.clear();

        int count = getItemsCount();
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without items or a usable size the wheel shows only its background and lines.
        if (count == 0 || innerWidth <= 0 || innerHeight <= 0) {
            invalidate();
            return;
        }
        if (itemHeight <= 0) {
            itemHeight = (int) dp(DEFAULT_ITEM_HEIGHT_DP);
        }
        // E.g. inner height 200 and item height 40 give 200/2/40 + 2 = 4, so nine views at offsets
        // -4..4. The two extra on each side fill the gap left while the strip is dragged.
        int half = innerHeight / 2 / itemHeight + 2;
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int offset = -half; offset <= half; offset++) {
            // In non-cyclic mode the slots before the first item and after the last stay empty.
            int index = indexAt(currentItem + offset);
            if (index < 0) {
                continue;
            }
            // The pool is used last in, first out.
            View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            View child = viewAdapter.getItem(index, convert, this);
            // A null view, or one still attached to another parent, leaves that slot empty.
            if (child == null || child.getParent() != null) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Added without requesting layout, for the same reason as the removal above.
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            child.measure(widthSpec, heightSpec);
            // childOffsets grows only when a child is added, so list and child indices stay
            // aligned.
            childOffsets.add(offset);
        }
        positionItems();
    }

    /**
     * 按当前偏移摆放各项，当前项在中心
     */
    private void positionItems() {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // The current item's top, shifted by the drag offset.
        int top = centreTop() + scrollingOffset;
        for (int i = 0; i < getChildCount() && i < childOffsets.size(); i++) {
            // E.g. centre top 80, offset +10, slot -1 and item height 40 give a top at 50.
            int childTop = top + childOffsets.get(i) * itemHeight;
            getChildAt(i).layout(left, childTop, right, childTop + itemHeight);
        }
        invalidate();
    }

    private int centreTop() {
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Top of the centre slot: the leftover height split evenly above and below it.
        return getPaddingTop() + (innerHeight - itemHeight) / 2;
    }

    /**
     * 数据或模式改变后重新显示；dropViews 为 true 时（换了适配器）不再复用旧视图
     */
    private void refresh(boolean dropViews) {
        if (dropViews) {
            removeAllViewsInLayout();
            childOffsets.clear();
            recycledViews.clear();
            // Reset to 0 so the next measure takes the height from the new adapter's items.
            itemHeight = 0;
        }
        int count = getItemsCount();
        // Shrinking data pulls the current item back to the last index, without notifying
        // listeners.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        requestLayout();
        // A wheel that already has a size is rebuilt at once, without waiting for the requested
        // layout.
        rebuildIfLaidOut();
    }

    private void rebuildIfLaidOut() {
        if (getWidth() > 0 && getHeight() > 0) {
            rebuildItems();
        } else {
            invalidate();
        }
    }

    // ---------------------------------------------------------------- 当前项

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 位置对应的适配器索引；非循环模式下越界返回 -1
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        // E.g. cyclic with 5 items: position 6 maps to 1.
        if (cyclic) {
            return wrap(position, count);
        }
        return position >= 0 && position < count ? position : -1;
    }

    private static int wrap(int position, int count) {
        // Adding count before the second modulo turns Java's negative remainders positive: (-1 % 5
        // + 5) % 5 = 4.
        return ((position % count) + count) % count;
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        // The views are rebuilt around the new item before listeners hear of the change.
        rebuildIfLaidOut();
        if (old != index) {
            // A copy, so a listener may add listeners while being notified.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * 内容移动 delta 像素（向下为正），越过半项时切换当前项
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            scrollingOffset = 0;
            return;
        }
        // Positive delta moves the content down, so earlier items approach the centre.
        scrollingOffset += delta;
        int position = currentItem;
        int half = itemHeight / 2;
        // E.g. item height 40 (half 20), offset 0, delta +25: offset 25 passes 20, so the position
        // steps back one and the offset becomes -15.
        while (scrollingOffset > half && (cyclic || position > 0)) {
            position--;
            scrollingOffset -= itemHeight;
        }
        // Loops, so one large delta can pass several items.
        while (scrollingOffset < -half && (cyclic || position < count - 1)) {
            position++;
            scrollingOffset += itemHeight;
        }
        if (!cyclic) {
            // 首尾项不能再被拉离中心
            if (position <= 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            }
            if (position >= count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        // Cyclic positions may run past either end and are wrapped here.
        int index = cyclic ? wrap(position, count) : position;
        if (index != currentItem) {
            // A new item rebuilds the views around it, keeping the remaining offset; otherwise the
            // existing views only shift.
            changeCurrentItem(index);
        } else {
            positionItems();
        }
    }

    // ---------------------------------------------------------------- 触摸

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 滚轮自己处理所有手势
        return isEnabled() && getItemsCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Not handling the event lets it go to the parent.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press that stops a running fling or justify is not treated as a tap on
                // release.
                interruptedAnimation = !scroller.isFinished();
                stopAnimation();
                downY = y;
                lastY = y;
                dragging = false;
                // Consuming the down event is what delivers the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    // Restarting from the current y keeps the slop distance from jumping the
                    // strip.
                    lastY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Keeps scrolling parents from taking the vertical drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    startScrolling();
                }
                if (dragging) {
                    // The int cast drops fractions, and lastY advances only by the applied whole
                    // pixels, so the remainder carries over.
                    int delta = (int) (y - lastY);
                    lastY += delta;
                    if (delta != 0) {
                        doScroll(delta);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        startFling((int) velocity);
                    } else {
                        startJustify();
                    }
                } else if (interruptedAnimation || scrollingOffset != 0) {
                    startJustify();
                } else {
                    itemTapped(y);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never counts as a tap, but still snaps.
                if (dragging || interruptedAnimation || scrollingOffset != 0) {
                    startJustify();
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        interruptedAnimation = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 点击某一项：通知 OnWheelClickedListener，并把它设为当前项
     */
    private void itemTapped(float y) {
        // The tap's y is compared with child bounds in this view's coordinates.
        for (int i = 0; i < getChildCount() && i < childOffsets.size(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                int index = indexAt(currentItem + childOffsets.get(i));
                // A tap on an empty slot past either end does nothing.
                if (index < 0) {
                    return;
                }
                // Click listeners hear of the tap even when the tapped item is already current.
                for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                    listener.onItemClicked(this, index);
                }
                if (index != currentItem) {
                    changeCurrentItem(index);
                }
                return;
            }
        }
    }

    // ---------------------------------------------------------------- 滚动动画

    private void startFling(int velocity) {
        flinging = true;
        // The Scroller starts at 0, and lastScrollerY is reset to match, so the first step applies
        // only new movement.
        lastScrollerY = 0;
        // The bounds are wide enough that the fling is stopped by atEdge or by its own slowdown,
        // not by limits.
        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        removeCallbacks(animationStep);
        post(animationStep);
    }

    /**
     * 回弹，使当前项正好居中
     */
    private void startJustify() {
        flinging = false;
        // Already centred: the views are re-placed and the scroll ends without an animation.
        if (scrollingOffset == 0) {
            positionItems();
            finishScrolling();
            return;
        }
        startScrolling();
        lastScrollerY = 0;
        // Scrolls by minus the offset. E.g. offset -15 runs y from 0 to 15, and doScroll brings
        // the offset back to 0.
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        removeCallbacks(animationStep);
        post(animationStep);
    }

    private void stepAnimation() {
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int delta = y - lastScrollerY;
        lastScrollerY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // In non-cyclic mode doScroll holds the offset at 0 at either end, so a zero offset while
        // still pushing outward means the fling hit the end.
        if (flinging && !cyclic && scrollingOffset == 0 && atEdge(delta)) {
            // 非循环模式滑到首尾项，停止快速滑动
            scroller.forceFinished(true);
            running = false;
        }
        if (running && !scroller.isFinished()) {
            postDelayed(animationStep, FRAME_DELAY);
        } else if (flinging) {
            startJustify();
        } else {
            // A finished justify may leave a pixel of rounding; it is cleared without moving to
            // another item.
            if (scrollingOffset != 0) {
                scrollingOffset = 0;
                positionItems();
            }
            finishScrolling();
        }
    }

    private boolean atEdge(int delta) {
        int count = getItemsCount();
        // Positive delta pulls toward earlier items, so index 0 is the edge; negative delta pulls
        // toward later items, so the last index is.
        return (delta > 0 && currentItem <= 0) || (delta < 0 && currentItem >= count - 1);
    }

    private void stopAnimation() {
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
    }

    private void startScrolling() {
        // Only the first call of a scroll notifies; repeats while scrolling are ignored.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // Finish is reported only if a start was reported.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 把只提供文字的 WheelAdapter 显示为居中的 TextView
     */
    private static class TextItemAdapter implements WheelViewAdapter {
        private final Context context;
        private final WheelAdapter adapter;

        TextItemAdapter(Context context, WheelAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        @Override
        public int getItemsCount() {
            return adapter.getItemsCount();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Only TextView convert views are reused; anything else is replaced by a new TextView.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
            textView.setText(adapter.getItem(index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
            textView.setText("");
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        private TextView createTextView() {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 10dp above and below sets the height of each item under wrap_content.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            return textView;
        }
    }
}
