package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.fragments.IncomeDeatilFragment;
import com.obsavo.doctor.fragments.TixianDeatilFragment;
import com.obsavo.doctor.frame.HJViewPagerIndicator;

/**
 * Two tabs of pocket history, income and withdrawals, driven by a ViewPager with a title
 * indicator.
 */
public class MyPocketDetailActivity extends BaseActivity implements View.OnClickListener{

	private HJViewPagerIndicator mIndicator;
	private ViewPager mViewPager;

	/** title of indicator*/
	private String[] mTitles = new String[]
			{"收入明细", "提现记录"};

	/** fragments of viewpager*/
	private Fragment[] mFragments = new Fragment[mTitles.length];
	/** adapter of viewpager*/
	private FragmentPagerAdapter mAdapter;
	/**
	 * Starting tab index from the "page" extra, default 0; it must be below mTitles.length.
	 */
	private int page;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_pocket_detail;
	}

	@Override
	public void initView() {
		// page has to be read before initDatas, which applies it through setCurrentItem.
		this.page = this.getIntent().getIntExtra("page", 0);
		initViews();
		initDatas();
		initEvents();
	}

	@Override
	public void business(Context context) {

	}

	private void initEvents()
	{
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			/**
			 * This method will be invoked when the current page is scrolled,
			 * either as part of a programmatically initiated smooth scroll or a
			 * user initiated touch scroll.
			 *
			 *            Position index of the first page currently being displayed.
			 *            Page position+1 will be visible if positionOffset is nonzero.
			 * @param positionOffset
			 *            Value from [0, 1) indicating the offset from the page at
			 *            position.
			 * @param positionOffsetPixels
			 *            Value in pixels indicating the offset from position.
			 */
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels)
			{
				mIndicator.scroll(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position)
			{

			}

			/**
			 * Called when the scroll state changes. Useful for discovering when the
			 * user begins dragging, when the pager is automatically settling to the
			 * current page, or when it is fully stopped/idle.
			 * @param state
			 *            The new scroll state.
			 * @see ViewPager#SCROLL_STATE_IDLE
			 * @see ViewPager#SCROLL_STATE_DRAGGING
			 * @see ViewPager#SCROLL_STATE_SETTLING
			 */
			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

		});
	}

	private void initDatas()
	{
		mIndicator.setTitles(mTitles);
		// The switch covers indices 0 and 1 only; adding a title without a case leaves a null
		// fragment that getItem would return.
		for (int i = 0; i < mTitles.length; i++)
		{
			switch (i)
			{
                case 0:
                    mFragments[i] = IncomeDeatilFragment.newInstance(mTitles[i]);
					break;
                case 1:
                    mFragments[i] = TixianDeatilFragment.newInstance(mTitles[i]);
                    break;
			}
		}

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
		{

			@Override
			public int getCount()
			{
				return mTitles.length;
			}

			@Override
			public Fragment getItem(int position)
			{
				// Returns the prebuilt instances instead of creating fragments, so the array must
				// be filled before the adapter is set.
				return mFragments[position];
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(page);
		// Posted so the indicator has built its title children first; getChildAt(i) assumes one
		// child per title, in order.
		mIndicator.post(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < mTitles.length; i++)
				{
					switch (i)
					{
						case 0:
							mIndicator.getChildAt(0).setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									mViewPager.setCurrentItem(0);
								}
							});
							break;
						case 1:
							mIndicator.getChildAt(1).setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									mViewPager.setCurrentItem(1);
								}
							});
							break;
					}
				}
			}
		});

	}

	/**
	 * Both ids must exist in the layout; the later calls dereference these views without null
	 * checks.
	 */
	private void initViews()
	{
		mIndicator = (HJViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		}
	}
}
