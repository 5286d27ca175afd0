/*
 * Shows an endlessly cycling image banner. A ViewPager with an effectively unlimited page count
 * maps each page to position modulo the list size. setBannerList installs an adapter, adds one
 * indicator dot per banner, jumps to a middle page and starts a timer. The timer is a posted
 * Runnable that advances one page and reposts itself while autoPlaying is set. Touches stop it and
 * lifting the finger restarts it. SpeedViewPager swaps in a Scroller that multiplies scroll
 * durations, so the slide between pages is slower.
 */
package com.obsavo.doctor.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tortenor.applibrary.utils.display.DisplayUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.BannerBean;

import java.lang.reflect.Field;
import java.util.List;

public class BannerView extends FrameLayout {
    private SpeedViewPager viewPager;
    private LinearLayout indicatorContainer;
    private List<BannerBean> bannerList;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private long timeLap;
    private boolean autoPlaying;
    private BannerClickListener bannerClickListener;
    /**
     * Index of the selected dot, always the page position modulo the list size.
     */
    private int currentIndex;

    public interface BannerClickListener {
        void onBannerClick(int position, BannerBean bean);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        autoPlaying = false;
        timeLap = 7000;
        currentIndex = 0;
        viewPager = new SpeedViewPager(getContext());
        // Page slides take seven times their normal duration, so a 200 ms scroll becomes 1400 ms.
        viewPager.setScrollDurationFactor(7);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewPager, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Relies on the indicator dots already existing; a page change before
                // setBannerList would divide by zero. An empty list has no pages to select.
                indicatorContainer.getChildAt(currentIndex).setSelected(false);
                // With 3 banners, page 302 selects dot 2.
                indicatorContainer.getChildAt(i % bannerList.size()).setSelected(true);
                currentIndex = i % bannerList.size();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        indicatorLp.bottomMargin = DisplayUtils.dpToPx(18.0F);
        addView(indicatorContainer, indicatorLp);
    }

    private void addIndicatorDot() {
        ImageView iv = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dp-converted bottom margin above.
        layoutParams.setMargins(24, 0, 24, 0);
        iv.setLayoutParams(layoutParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.sel_point_small_bg);
        if (indicatorContainer != null) {
            indicatorContainer.addView(iv);
        }
    }

    public void start() {
        if (bannerList == null || bannerList.size() == 0) return;
        // Without this guard a second call would post a second task chain, and pages would advance
        // twice per interval.
        if (autoPlaying) return;
        autoPlaying = true;
        scheduleNext();
    }

    public void stop() {
        autoPlaying = false;
        removeCallbacks(autoScrollTask);
    }

    /**
     * Each run smoothly moves one page forward. It posts itself again only while autoPlaying is
     * set, so a stop that happens between runs ends the chain.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            if (autoPlaying)
                scheduleNext();
        }
    };

    private void scheduleNext() {
        postDelayed(autoScrollTask, timeLap);
    }

    public void setTimeLap(long timeLap) {
        this.timeLap = timeLap;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
        // Old dots are cleared so the dot count always matches the new list.
        indicatorContainer.removeAllViews();
        BannerPagerAdapter adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        for (int i = 0; i < this.bannerList.size(); i++) {
            addIndicatorDot();
        }
        if (bannerList.size() > 0) indicatorContainer.getChildAt(0).setSelected(true);
        currentIndex = 0;
          /*此处实现循环播放功能，让viewPager的默认位置能够
            被bannerList.size()整除，这样就能保证viewPager能够循环滑动。*/
        viewPager.setCurrentItem((this.bannerList.size() * 100));
        // If auto-play is already running, this leaves the existing timer in place.
        start();
    }

    class BannerPagerAdapter extends PagerAdapter {

        public BannerPagerAdapter() {

        }

        @Override
        public int getCount() {
            // 返回Integer.MAX_VALUE是为了实现循环播放功能；没有图片时没有页
            return bannerList.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With 3 banners, position 7 shows banner 1.
            final int index = position % bannerList.size();
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            // The placeholder, background and failure colours fill the page until the image loads
            // or if it fails.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.color.greed_27)
                    .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.greed_27))
                    .setFailureImage(R.color.greed_27)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)//图片设置平铺属性
                    .build();
            imageView.setHierarchy(hierarchy);
            if (bannerList != null) {
                ImageLoader.load(bannerList.get(index).getImageUrl(),
                        imageView);
            }
            // The listener is read when the page is built, so pages built before
            // setOnItemClickListener have no click handler.
            if (bannerClickListener != null) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the index in the list, not the pager position.
                        bannerClickListener.onBannerClick(index, bannerList.get(index));
                    }
                });
            }

            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Only pages built after this call pick up the new listener.
     */
    public void setOnItemClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch other than lifting the finger pauses auto-play, and lifting restarts it.
        // Returning true consumes every event this frame receives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            start();
        } else {
            stop();
        }
        return true;
    }

    public class SpeedViewPager extends ViewPager {
        private DurationScroller scroller = null;

        public SpeedViewPager(Context context) {
            super(context);
            initScroller();
        }

        /**
         * Uses reflection to replace ViewPager's private scroller with a DurationScroller built on
         * ViewPager's own interpolator, so only the duration changes. Any failure is logged and
         * the stock scroller stays.
         */
        private void initScroller() {
            try {
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);

                Field sField = ViewPager.class.getDeclaredField("sInterpolator");
                sField.setAccessible(true);
                Interpolator sInterpolator = (Interpolator) sField.get(null);

                scroller = new DurationScroller(getContext(), sInterpolator);
                mField.set(this, scroller);
            } catch (Exception e) {
                Log.d("SpeedViewPager", String.valueOf(e.getMessage()));
            }
        }

        public void setScrollDurationFactor(double scrollFactor) {
            scroller.setScrollFactor(scrollFactor);
        }
    }

    // 控制ViewPager滑动速度的Scroller
    public class DurationScroller extends Scroller {

        /**
         * A factor of 1 leaves durations unchanged.
         */
        private double scrollFactor = 1;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // With factor 7, a 250 ms scroll runs 1750 ms. The cast truncates any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
