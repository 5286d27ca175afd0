package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.PocketEntity;
import com.obsavo.doctor.fragments.TabAlipayFragment;
import com.obsavo.doctor.fragments.TabBankFragment;
import com.obsavo.doctor.frame.HJViewPagerIndicator;

/**
 * Withdrawal screen with bank card and Alipay tabs; both tabs receive the pocketEntity passed in
 * the intent.
 */
public class MyTixianActivity extends BaseActivity implements View.OnClickListener{

	private HJViewPagerIndicator mIndicator;
	private ViewPager mViewPager;

	/** title of indicator*/
	private String[] mTitles = new String[]
			{"银行卡", "支付宝"};

	/** fragments of viewpager*/
	private Fragment[] mFragments = new Fragment[mTitles.length];
	/** adapter of viewpager*/
	private FragmentPagerAdapter mAdapter;
	private int page;
	private PocketEntity pocketEntity;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_tixian;
	}

	@Override
	public void initView() {
		this.page = this.getIntent().getIntExtra("page", 0);
		// May be null if the caller did not pass the extra; it is handed to the fragments
		// unchecked.
		pocketEntity = (PocketEntity) this.getIntent().getSerializableExtra("pocketEntity");
		initViews();
		// Must run after initViews and after pocketEntity is read, since the fragments are built
		// here with it.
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
		for (int i = 0; i < mTitles.length; i++)
		{
			switch (i)
			{
                case 0:
                    // Index 0 is the bank card tab and index 1 Alipay, matching mTitles order and
                    // the indicator click handlers below.
                    mFragments[i] = TabBankFragment.newInstance(mTitles[i],pocketEntity);
					break;
                case 1:
                    mFragments[i] = TabAlipayFragment.newInstance(mTitles[i],pocketEntity);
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
				// Returns the instances built in initDatas; mFragments must be fully populated
				// before setAdapter.
				return mFragments[position];
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(page);
		// Deferred until after layout so the indicator's child views exist; indices 0 and 1 must
		// match the titles.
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
