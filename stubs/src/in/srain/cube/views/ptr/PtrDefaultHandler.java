/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * 默认的下拉刷新回调：内容不能再向上滚动时才允许下拉
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * content不能再向上滚动（已在顶部）时返回true
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canScroll(content, -1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * view（或其中可见的可滚动子View）能否向direction方向滚动：-1向上（显示更前面的内容），1向下
     */
    static boolean canScroll(View view, int direction) {
        // Unlike ultra-ptr, which only asks the content view canScrollVertically, this stub treats
        // a null or hidden view as not scrollable and also checks the visible children of a plain
        // ViewGroup.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return false;
            }
            if (direction < 0) {
                return list.getFirstVisiblePosition() > 0
                        || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() < list.getCount() - 1
                    || last.getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // 包了一层的内容（如FrameLayout里放列表和空视图）看里面可见的子View
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
