/*
 * A ListView that lets a row containing a ListItemDelete be dragged sideways to show its menu,
 * while vertical drags scroll the list as usual. A gesture starts in onInterceptTouchEvent
 * (ACTION_DOWN), which finds the touched row and decides whether this gesture only closes an
 * already open row. Later moves go through checkStartDrag. A horizontal move beyond the touch slop
 * starts a drag that intercepts the events and feeds dx to the row. On release the row settles
 * using the tracked velocity. The per-gesture fields are reset by startGesture on each ACTION_DOWN
 * and cleared by endGesture on release or cancel.
 */
package com.tortenor.applibrary.view.deletelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 支持侧滑删除的 ListView：行中含有 ListItemDelete 时，横向拖动该行露出/收起删除按钮；
 * 点击某行回调 ItemClickListener.onItemClick(position)。已有打开的行时，按下其它位置只收起该行。
 */
public class ScrollListviewDelete extends ListView {

    /**
     * Receives positions counted from the first adapter item, with headers excluded.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Distance in pixels a finger must move before a gesture counts as vertical or horizontal.
     */
    private final int touchSlop;
    /**
     * Flings slower than this settle by distance instead of by direction; both limits are in
     * pixels per second.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained lazily on the first tracked event and recycled in endGesture.
     */
    private VelocityTracker velocityTracker;

    private float downX;
    private float downY;
    /**
     * Last x already applied to the row; it keeps sub-pixel remainders between moves.
     */
    private float lastX;
    /** 按下位置所在行的 ListItemDelete */
    private ListItemDelete touchItem;
    /** 正在横向拖动行 */
    private boolean dragging;
    /** 已确定为竖直滑动，本次手势不再横向拖动 */
    private boolean verticalLocked;
    /** 本次手势只用来收起已打开的行 */
    private boolean swallow;

    public ScrollListviewDelete(Context context) {
        this(context, null);
    }

    public ScrollListviewDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollListviewDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 点击行时回调，position 为适配器中的位置（不含头部视图）
     */
    public void setOnItemClickListener(final ItemClickListener listener) {
        // Passing null clears the wrapped listener on the ListView.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // E.g. with 1 header, list position 3 becomes adapter position 2.
                int adapterPosition = position - getHeaderViewsCount();
                // Clicks on header or footer rows fall outside 0..count minus headers and footers
                // and are not passed on.
                if (getAdapter() != null && adapterPosition >= 0
                        && adapterPosition < getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    listener.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is tracked here, including ACTION_DOWN, so the velocity includes the start
        // of the gesture.
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A swallowed gesture is intercepted from its first event, so no child sees the
                // press.
                if (startGesture(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps intercepting for gestures that were started in a child that handled the
                // down event.
                if (swallow) {
                    return true;
                }
                // Once a horizontal drag starts, intercepting here takes the rest of the gesture
                // from the child that held it.
                if (checkStartDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise the ListView's own interception handles vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 子视图消费了 ACTION_DOWN 时拦截方法里已记录过；其余事件在此记录
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            trackVelocity(ev);
        }
        int action = ev.getActionMasked();
        if (swallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endGesture();
            }
            // Every event of a swallowed gesture is consumed, so it neither scrolls the list nor
            // clicks a row.
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Starting the drag here covers the case where no child took the down event and
                // the list itself received it.
                if (!dragging && checkStartDrag(ev)) {
                    // 行内容已被列表按下（无子视图消费按下时），取消列表自身的点击/按压状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Positive dx means the finger moved left. E.g. lastX 100.0 and x 93.6 gives
                    // dx 6 and lastX 94.0, and the 0.4 remainder carries to the next move.
                    int dx = (int) (lastX - ev.getX());
                    lastX -= dx;
                    if (dx != 0) {
                        touchItem.dragBy(dx);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag also settles, so the row never stays half open.
                if (dragging) {
                    float velocityX = 0;
                    if (velocityTracker != null) {
                        // Velocity in pixels per second, capped at the system maximum.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        velocityX = velocityTracker.getXVelocity();
                    }
                    touchItem.settle(velocityX, minFlingVelocity);
                    endGesture();
                    return true;
                }
                // A plain tap goes through ListView handling first, which is where item clicks
                // fire, and only then are the fields reset.
                boolean handled = super.onTouchEvent(ev);
                endGesture();
                return handled;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按下：记录位置与所在行；若有其它已打开的行（或按在打开行的内容上），收起它并吞掉本次手势
     */
    private boolean startGesture(MotionEvent ev) {
        // Fields from the previous gesture are cleared before any decision is made.
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        verticalLocked = false;
        swallow = false;
        touchItem = findItemDelete(ev.getX(), ev.getY());

        ListItemDelete open = BaseDeleteAdapter.itemDelete;
        // Only a row that is still scrolled open counts; a recorded row already back at zero is
        // ignored.
        if (open != null && open.isOpen()) {
            // The open row's menu is tested in the row's own coordinates, which leftInList gives.
            boolean onOpenMenu = open == touchItem && open.isOnMenu(ev.getX() - leftInList(open));
            // A press on the open row's content, or anywhere else, closes it and swallows the
            // gesture; only a press on its menu passes through to the menu views.
            if (!onOpenMenu) {
                open.smoothClose();
                swallow = true;
                return true;
            }
        }
        return false;
    }

    /**
     * 横向移动超过阈值且大于竖直移动时开始拖动行
     */
    private boolean checkStartDrag(MotionEvent ev) {
        // Once dragging, every later move keeps the drag.
        if (dragging) {
            return true;
        }
        // Rows without a ListItemDelete never drag, and neither does a gesture already judged
        // vertical.
        if (touchItem == null || verticalLocked) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A ratio tie goes to vertical. E.g. slop 8, dx 5, dy 9 locks the gesture vertical for the
        // rest of it.
        if (dy > touchSlop && dy >= dx) {
            verticalLocked = true;
            return false;
        }
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            // lastX restarts at the current x so the slop distance is not applied to the row as a
            // jump.
            lastX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps ancestors from taking the horizontal gesture once the row is being
                // dragged.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on every release or cancel of a swallowed or dragged gesture, and after a plain tap.
     */
    private void endGesture() {
        dragging = false;
        swallow = false;
        verticalLocked = false;
        touchItem = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * 坐标处行内的 ListItemDelete（行本身或其子视图），没有则为 null
     */
    private ListItemDelete findItemDelete(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // Visible children are indexed from the first visible position, so the adapter position is
        // turned into a child index.
        View row = getChildAt(position - getFirstVisiblePosition());
        return findItemDelete(row);
    }

    private static ListItemDelete findItemDelete(View view) {
        // Depth-first search: the row itself first, then its children in order; the first match
        // wins.
        if (view instanceof ListItemDelete) {
            return (ListItemDelete) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListItemDelete found = findItemDelete(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * view 左边在本列表坐标中的位置
     */
    private int leftInList(View view) {
        int left = 0;
        View current = view;
        while (current != null && current != this) {
            // Each ancestor's scroll is subtracted but the view's own is not, so the result is the
            // view's unscrolled left edge. E.g. a row at left 0 inside a parent at left 16 gives
            // 16.
            left += current.getLeft() - (current == view ? 0 : current.getScrollX());
            ViewParent parent = current.getParent();
            // The walk stops at this list, or at a parent that is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        return left;
    }
}
