/*
 * Builds a tabbed page: a sliding tab strip bound to a ViewPager, with an optional add icon beside
 * the strip. initView styles the strip from color and dimension resources and sizes it, reserving
 * a right margin for the icon only when isAdd returns true. business then fills the adapter with
 * titles from getTopInfo and fragments from getContentFragment, attaches the adapter to the pager
 * and binds the strip to the pager. The two lists must be in matching order so that each title
 * belongs to its page. Clicks on the icon go to addTopTab.
 */
package com.tortenor.applibrary.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.adapter.TopPageAdapter;
import com.tortenor.applibrary.view.custom.CustomTabViewPager;
import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;

public abstract class BaseTopPageFragment extends BaseFragment implements IBaseTopPageFragment {
    /**
     * 自定义页面导航的ViewPager
     */
    private CustomTabViewPager custom_tab_viewpager;
    /**
     * 滚动条
     */
    private PagerSlidingTabStrip top_page;
    /**
     * 添加小图标
     */
    private ImageView iv_add;
    /**
     * 适配器
     */
    private TopPageAdapter topPageAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.common_base_toppage_fragment;
    }

    @Override
    public void initView(View view) {
        top_page = (PagerSlidingTabStrip) view.findViewById(R.id.top_page);
        iv_add = (ImageView) view.findViewById(R.id.iv_add);
        custom_tab_viewpager = (CustomTabViewPager) view.findViewById(R.id.custom_tab_viewpager);
        top_page.setBackgroundColor(getResources().getColor(R.color.top_page_bg));
        top_page.setDividerColorResource(R.color.top_page_bg);
        top_page.setUnderlineColorResource(android.R.color.transparent);
        top_page.setIndicatorColor(getResources().getColor(R.color.top_page_indicator_color));
        top_page.setShouldExpand(isShouldExpand());
        top_page.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.top_page_indicator_height));
        top_page.setTextColor(getResources().getColor(R.color.top_page_text_nomal_color));
        top_page.setTextSelectColor(getResources().getColor(R.color.top_page_indicator_color));
        top_page.setTextSize(getResources().getDimensionPixelSize(R.dimen.top_page_title_size));
        // The top_page_right dimension sets both the strip's height and, when isAdd is true, the
        // right margin that leaves room for iv_add.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.top_page_right));
        if (isAdd()) {
            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.top_page_right), 0);
            top_page.setLayoutParams(params);
            iv_add.setVisibility(View.VISIBLE);
        } else {
            params.setMargins(0, 0, 0, 0);
            top_page.setLayoutParams(params);
            // 直接不显示了
            iv_add.setVisibility(View.GONE);
        }
    }

    @Override
    public void business(Context context) {
        topPageAdapter = new TopPageAdapter(getChildFragmentManager());
        topPageAdapter.listTop.clear();
        topPageAdapter.listTop.addAll(getTopInfo());
        topPageAdapter.listFragment.clear();
        topPageAdapter.listFragment.addAll(getContentFragment());
        //保留所有页面不被销毁
        custom_tab_viewpager.setOffscreenPageLimit(topPageAdapter.listFragment.size() - 1);
        custom_tab_viewpager.setAdapter(topPageAdapter);
        // The strip is bound only after the pager has its adapter, so the strip can build its tabs
        // from it.
        top_page.setViewPager(custom_tab_viewpager);
        // Only reachable when iv_add is visible, which initView allows only if isAdd is true.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTopTab();
            }
        });
    }

}
