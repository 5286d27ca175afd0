/*
 * A tab strip for a ViewPager, built as a HorizontalScrollView around one LinearLayout whose
 * children are the tabs, one per adapter page at that page's index. Two positions are tracked.
 * currentPosition with currentPositionOffset follows the live swipe and drives the indicator and
 * the horizontal scroll. selectedPosition changes only in onPageSelected and drives text color and
 * the selected state. setViewPager registers pageListener, seeds both positions from the pager and
 * builds the tabs; later setters that change the tab structure rebuild them when a pager is bound.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签（文字取 PagerAdapter.getPageTitle），当前页文字变色，
 * 下方指示条随滑动移动。点击标签切换页面并回调 OnTabClickListener，
 * 300 毫秒内再次点击同一标签回调 OnTabDoubleTapListener。
 * 设置了 OnCustomTabListener 时，每个标签由 getTabLayoutResId(position) 的布局建出，标题写入其中
 * 第一个 TextView（布局根本身是 TextView 时即为根）；screenAdaptation() 为 true 时各标签平分宽度。
 * 滑动状态既可由宿主在自己的 OnPageChangeListener 中转交 onPageScrolled/onPageSelected/
 * onPageScrollStateChanged，也会由 setViewPager 时挂上的监听自己收到（重复调用无副作用）。
 * 颜色均有默认值，不依赖资源。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 自定义标签布局 */
    public interface OnCustomTabListener {
        int getTabLayoutResId(int position);

        boolean screenAdaptation();
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface OnTabDoubleTapListener {
        void onTabDoubleTap(int position);
    }

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    /**
     * Its child index equals the page index; onDraw, scrollToChild and updateTabStyles all rely on
     * that.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int tabCount;
    /**
     * The page at the left of the current swipe; together with currentPositionOffset it places the
     * indicator between two tabs.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Kept separate from currentPosition so text color changes once when the pager selects a page,
     * not while the finger drags.
     */
    private int selectedPosition;

    private OnCustomTabListener customTabListener;
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;
    private long lastClickTime;
    /**
     * -1 means there is no pending first click, so the next click cannot complete a double tap.
     */
    private int lastClickPosition = -1;

    private boolean smoothScroll = true;
    private boolean shouldExpand;
    private int indicatorColor = 0xFF1AAD19;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF1AAD19;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerWidth;
    private int dividerPadding;
    private int tabPadding;
    private int textSize;
    /**
     * The distance in pixels kept between the scrolled-to tab and the strip's left edge.
     */
    private int scrollOffset;
    /**
     * The last value passed to scrollTo, used to skip repeats during a swipe.
     */
    private int lastScrollX;

    /**
     * Forwards to the public methods; a host forwarding the same events only repeats assignments
     * with identical values.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerSlidingTabStrip.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            PagerSlidingTabStrip.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            PagerSlidingTabStrip.this.onPageScrollStateChanged(state);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Filling the viewport stretches the container to at least the strip's width, which the
        // equal-width weights need.
        setFillViewport(true);
        // A HorizontalScrollView is a ViewGroup and skips onDraw by default, but the indicator is
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerWidth = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(16);
        scrollOffset = dp(52);
        // The text size is stored in pixels, e.g. 14sp at a scaled density of 3 gives 42.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    /* ---------- 绑定与标签 ---------- */

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from the previous pager so it no longer moves this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The tab count and titles come from the adapter, so it must be set before binding.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        // Both positions start at the pager's page with no offset, so the indicator and the colors
        // agree from the first frame.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        buildTabs();
    }

    private void buildTabs() {
        // Rebuilding drops the old tabs together with their click listeners.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        // Either shouldExpand or the custom listener's screenAdaptation requests equal widths.
        boolean expand = shouldExpand || (customTabListener != null && customTabListener.screenAdaptation());
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tab;
            TextView label;
            if (customTabListener != null) {
                tab = LayoutInflater.from(getContext()).inflate(customTabListener.getTabLayoutResId(i),
                        tabsContainer, false);
                // A custom layout without any TextView gets no title, since label stays null.
                label = findTextView(tab);
            } else {
                label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setSingleLine();
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab = label;
            }
            if (label != null) {
                label.setText(title);
            }
            if (customTabListener == null) {
                // Only default tabs get horizontal padding; custom layouts keep their own.
                tab.setPadding(tabPadding, 0, tabPadding, 0);
            }
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            LinearLayout.LayoutParams lp = expand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
        requestLayout();
        // Posted because child positions are known only after the layout requested above.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private static TextView findTextView(View view) {
        // Searches depth-first and returns the first TextView in child order, or the view itself
        // when it is one.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onTabClicked(int position) {
        long now = System.currentTimeMillis();
        // For example, clicks on tab 2 at 1000 and 1200 ms are 200 apart, under 300, so the second
        // is a double tap. A third click at 1400 ms starts over because lastClickPosition was
        // reset to -1.
        boolean doubleTap = position == lastClickPosition && now - lastClickTime < DOUBLE_TAP_TIMEOUT;
        lastClickPosition = doubleTap ? -1 : position;
        lastClickTime = now;
        // Skips setCurrentItem when the tab's page is already showing; the callbacks below still
        // fire.
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, smoothScroll);
        }
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
        // A double tap reports both a click and a double tap, in that order.
        if (doubleTap && tabDoubleTapListener != null) {
            tabDoubleTapListener.onTabDoubleTap(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            TextView label = findTextView(tab);
            if (label != null) {
                if (customTabListener == null) {
                    // The size is applied only to default tabs, so custom layouts keep theirs.
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                label.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
            // The selected state is set on the whole tab, so custom layouts can react through
            // selector drawables or color lists.
            tab.setSelected(i == selectedPosition);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Ignores positions that have no tab, e.g. before any tabs exist.
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Only the first tab at rest scrolls to 0; any other target is placed scrollOffset
            // from the left edge. For example, tab left 600, offset 0 and scrollOffset 156 give
            // 444.
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            // HorizontalScrollView clamps this to its scroll range, so targets near either end
            // stop at the edge.
            scrollTo(newScrollX, 0);
        }
    }

    /* ---------- ViewPager 状态（宿主转交或自己收到） ---------- */

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        if (position < tabsContainer.getChildCount()) {
            // The swipe fraction times the tab width scrolls the strip along with the finger, e.g.
            // offset 0.5 on a 200px tab adds 100.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        // Redraws the indicator even when the scroll position did not change.
        invalidate();
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        // Recolors the labels as soon as the pager selects the new page.
        updateTabStyles();
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            // When the pager goes idle, the strip snaps to its current item with zero offset, so
            // the indicator ends exactly on a tab.
            currentPosition = pager.getCurrentItem();
            currentPositionOffset = 0f;
            scrollToChild(currentPosition, 0);
            invalidate();
        }
    }

    /* ---------- 绘制 ---------- */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped in the layout editor, when there are no tabs, or while
        // currentPosition points past the built tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Blends toward the next tab; current at 0 to 200 and next at 200 to 350 with offset 0.25
        // give 50 to 237.5.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        paint.setColor(underlineColor);
        // The underline spans the whole container, which can be wider than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        // A divider sits at the right edge of each tab except the last, inset by dividerPadding at
        // top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth,
                    height - dividerPadding, paint);
        }
    }

    /* ---------- 设置 ---------- */

    /** 点击标签切换页面时是否平滑滚动 */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    /** 须在 setViewPager 之前设置 */
    public void setOnCustomTabListener(OnCustomTabListener listener) {
        this.customTabListener = listener;
        // With a pager already bound, the tabs are rebuilt so the new layouts take effect
        // immediately.
        if (pager != null) {
            buildTabs();
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        this.tabDoubleTapListener = listener;
    }

    /** 选中标签的文字颜色（颜色资源） */
    public void setCheckedTextColorResource(int resId) {
        // Resolves the resource to a color and recolors the existing labels at once.
        setTextSelectColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setTextSelectColor(int color) {
        this.selectedTextColor = color;
        // updateTabStyles applies the color to existing labels now and to rebuilt tabs later.
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    /** 文字大小（像素） */
    public void setTextSize(int px) {
        this.textSize = px;
        // Custom-layout tabs ignore this size; only default tabs are resized.
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        // Only a redraw is needed, since onDraw reads the indicator fields each time.
        invalidate();
    }

    /** 指示条高度（像素） */
    public void setIndicatorHeight(int px) {
        this.indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /** 各标签是否平分宽度 */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilds with new layout params when a pager is bound; otherwise the flag applies at
        // setViewPager.
        if (pager != null) {
            buildTabs();
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 3dp at density 2.75 is 8.25, which rounds to 8.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
