/*
 * Lays out its first child at the row's full width, with any further children (the menu) placed
 * edge to edge to its right, outside the visible area. It reveals the menu by changing its own
 * horizontal scroll, which is clamped to 0..menu width. ScrollListviewDelete drives it with dragBy
 * while the finger moves and settle on release. The animated moves run on a Scroller stepped by a
 * posted Runnable. Opening records this row in the shared BaseDeleteAdapter.itemDelete and resets
 * whichever row was stored there before, so at most one row stays recorded as open.
 */
package com.tortenor.applibrary.view.deletelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 侧滑删除的列表行：第一个子视图是行内容，宽度与本控件相同；其后的子视图（删除按钮等）排在内容右侧、
 * 平时在可见区域之外。在 ScrollListviewDelete 中向左拖动行内容即露出删除按钮，向右拖动或 reSet() 收起。
 * 同一时间只记录一个打开的行（BaseDeleteAdapter.itemDelete）。
 */
public class ListItemDelete extends LinearLayout {

    /**
     * Open and close animation length in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Delay between animation steps, about one frame at 60 fps.
     */
    private static final int FRAME_DELAY = 16;

    private final Scroller scroller;

    /**
     * Applies one Scroller position and reposts itself until the Scroller finishes; stopAnimation
     * removes it before any new move.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                if (!scroller.isFinished()) {
                    postDelayed(this, FRAME_DELAY);
                }
            }
        }
    };

    public ListItemDelete(Context context) {
        this(context, null);
    }

    public ListItemDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    /**
     * 立即收起删除按钮（不做动画）
     */
    public void reSet() {
        // Cancels any pending animation first, or its next step would scroll the row open again
        // after this jump.
        stopAnimation();
        scrollTo(0, 0);
        // Clears the shared record only if it points at this row, so another open row stays
        // recorded.
        if (BaseDeleteAdapter.itemDelete == this) {
            BaseDeleteAdapter.itemDelete = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Width left for children after padding, never negative.
        int innerWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding, 0);

        // 先按内容高度测量：第一个子视图占满宽度，其余按自身宽度
        int maxHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only the first child is forced to the full inner width; the menu children keep their
            // own widths.
            int childWidthSpec = childWidthSpec(i, lp, innerWidth, widthMode);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            if (i == 0) {
                contentWidth = child.getMeasuredWidth();
            }
        }

        // With an UNSPECIFIED width the row wraps its content child; otherwise it takes the given
        // size, so the menu adds nothing to the measured width.
        int width = widthMode == MeasureSpec.UNSPECIFIED ? contentWidth + horizontalPadding
                : MeasureSpec.getSize(widthMeasureSpec);
        // The row height is the tallest visible child plus padding, resolved against the parent's
        // height spec.
        int height = resolveSize(maxHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // 高度为 match_parent 的子视图（如删除按钮）与行同高
        int innerHeight = Math.max(height - verticalPadding, 0);
        // A second pass is needed because MATCH_PARENT children can only learn their height after
        // the row's own height is known.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    private int childWidthSpec(int index, LayoutParams lp, int innerWidth, int widthMode) {
        // Fills the inner width exactly unless the width is UNSPECIFIED, where no such width
        // exists.
        if (index == 0 && widthMode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        }
        // A positive layout width is used exactly; wrap_content and match_parent both measure at
        // the child's natural width.
        if (lp.width > 0) {
            return MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right at their measured widths, so the menu starts where the
        // content child ends, at the row's right edge.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // 宽度变化后保持滑动位置在有效范围内
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * 内容右侧可滑出部分（删除按钮等）的总宽度
     */
    int getMenuWidth() {
        // Starts at index 1 because child 0 is the row content.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        // Any scroll beyond zero counts as open, including a half-dragged row.
        return getScrollX() > 0;
    }

    /**
     * x 为本控件坐标，是否落在已露出的删除按钮区域
     */
    boolean isOnMenu(float x) {
        // x is measured from the row's left edge. E.g. width 360 and scroll 120: the visible menu
        // covers x from 240 up to 360.
        return isOpen() && x >= getWidth() - getScrollX();
    }

    /**
     * 随手指拖动，dx 为手指向左移动的距离（向右为负）
     */
    void dragBy(int dx) {
        stopAnimation();
        // Clamped to 0..menu width. E.g. scroll 100, dx 50, menu 120 gives 120; dx -150 gives 0.
        int x = Math.max(0, Math.min(getScrollX() + dx, getMenuWidth()));
        scrollTo(x, 0);
    }

    /**
     * 松手后打开或收起：速度足够时按方向，否则看是否已滑出一半
     */
    void settle(float velocityX, float minFlingVelocity) {
        // A negative velocity is a leftward fling, which opens; a rightward fling closes.
        if (velocityX < -minFlingVelocity) {
            smoothOpen();
        } else if (velocityX > minFlingVelocity) {
            smoothClose();
        } else if (getScrollX() > getMenuWidth() / 2) {
            smoothOpen();
        } else {
            smoothClose();
        }
    }

    void smoothOpen() {
        // Resets the previously open row without animation before recording this one.
        if (BaseDeleteAdapter.itemDelete != null && BaseDeleteAdapter.itemDelete != this) {
            BaseDeleteAdapter.itemDelete.reSet();
        }
        BaseDeleteAdapter.itemDelete = this;
        smoothScrollTo(getMenuWidth());
    }

    void smoothClose() {
        // The record is cleared at once, although the animation back to zero runs afterwards.
        if (BaseDeleteAdapter.itemDelete == this) {
            BaseDeleteAdapter.itemDelete = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        stopAnimation();
        int startX = getScrollX();
        // Nothing is posted when the row is already at the target.
        if (startX == x) {
            return;
        }
        // The Scroller only computes positions; animationStep applies them.
        scroller.startScroll(startX, 0, x - startX, 0, ANIMATION_DURATION);
        post(animationStep);
    }

    private void stopAnimation() {
        // Removes the posted step and also ends the Scroller, so a later computeScrollOffset
        // starts from a clean state.
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
    }
}
