package com.tortenor.pullrefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 支持下拉刷新组件加载布局
 *
 */
public interface ILoadingLayout {

	/**
	 * 来设置拉动标签
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置释放标签
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 设置刷新中标签
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置最后更新标签
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置加载图标
	 */
	public void setLoadingDrawable(Drawable drawable);
	
	/**
	 * 设置文字的字体样式
	 */
	public void setTextTypeface(Typeface tf);
}
