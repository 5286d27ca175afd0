/*
 * Shows a four-page swipeable introduction, with one GuideFragment per page built from a matching
 * pair of top and button images. A row of dot indicators sits under the pager, and its highlighted
 * dot follows the selected page. initView builds both the fragments and the dots from the two
 * image arrays, and the inner listener keeps the dots in step as pages change. Tapping the next
 * button records that the guide has been seen under the "guide" preference key. It then opens the
 * login screen when no user id is stored, or the main screen otherwise, and closes this one; the
 * back key is swallowed, so the button is the only way out.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.adapter.MyFragmentPagerAdapter;
import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.fragments.GuideFragment;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.guideViewPager)
	ViewPager guideViewPager;
	private ArrayList<Fragment> fragmentsList;
	@ViewInject(id = R.id.linePoint)
	private LinearLayout linePoint;
	private ImageView imageView;
	private ImageView[] imageViews;
	/**
	 * topImageList and buttonImageList are read at the same index, and the loop length comes from
	 * topImageList, so a shorter buttonImageList would throw; the page count and dot count (four
	 * here) both follow topImageList.length.
	 */
	private int[] topImageList = new int[] { R.mipmap.guide_top_1, R.mipmap.guide_top_2, R.mipmap.guide_top_3, R.mipmap.guide_top_4 };
	private int[] buttonImageList = new int[] { R.mipmap.guide_button_1, R.mipmap.guide_button_2, R.mipmap.guide_button_3, R.mipmap.guide_button_4 };
	@ViewInject(id = R.id.btnNext, click = "onClick")
	private TextView btnNext;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_guide;
	}

	@Override
	public void initView() {
		fragmentsList = new ArrayList<Fragment>();
		for (int i = 0; i < topImageList.length; i++) {
			fragmentsList.add(GuideFragment.newInstance(topImageList[i], buttonImageList[i]));
		}
		// An offscreen limit equal to the page count keeps every guide fragment alive, so they are
		// not rebuilt while swiping back and forth.
		guideViewPager.setOffscreenPageLimit(fragmentsList.size());
		guideViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		guideViewPager.setCurrentItem(0);
		guideViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		/******** 加载指示点图片 *******/
		imageViews = new ImageView[fragmentsList.size()];
		// Each page gets one dot with size_6 margins on its left and right; only dot 0 starts
		// selected, which matches setCurrentItem(0) above.
		for (int i = 0; i < fragmentsList.size(); i++) {
			imageView = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.size_6), 0, getResources().getDimensionPixelOffset(R.dimen.size_6), 0);
			imageView.setLayoutParams(lp);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.mipmap.common_point_select);
			} else {
				imageViews[i].setBackgroundResource(R.mipmap.common_point_nomal);
			}
			linePoint.addView(imageViews[i]);
		}

	}

	@Override
	public void business(Context mContext) {

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			if (arg0 == fragmentsList.size() - 1) {
				linePoint.setVisibility(View.VISIBLE);
			} else {
				linePoint.setVisibility(View.VISIBLE);
			}
			// The selected page's dot gets the selected image and every other dot is reset to the
			// normal one, so exactly one dot is highlighted.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.mipmap.common_point_select);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.mipmap.common_point_nomal);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnNext:
				// WelcomeActivity reads this same "guide" flag and skips the guide on later
				// launches once it is true.
				PreferencesUtils.saveBooleanValues(this, "guide", true);
				if (TextUtils.isEmpty(PreferencesUtils.getStringValues(GuideActivity.this, ConfigData.USERID))) {
					GuideActivity.this.getOperation().forward(LoginActivity.class, 1);
				} else {
					GuideActivity.this.getOperation().forward(MainActivity.class, 1);
				}
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the guide cannot be dismissed without pressing
		// the next button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else return super.onKeyDown(keyCode, event);
	}

}
