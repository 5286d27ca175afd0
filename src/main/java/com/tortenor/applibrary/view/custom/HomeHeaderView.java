/*
 * Serves as a header for a pull-to-refresh PtrFrameLayout by implementing PtrUIHandler. Every
 * constructor runs initViews, which reads one attribute and inflates a fixed layout into this
 * frame. All the refresh callbacks have empty bodies, so the header shows the inflated layout
 * unchanged through every pull and refresh state.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;

public class HomeHeaderView extends FrameLayout implements PtrUIHandler {

	private View mProgressBar;
	private View mRotateView;
	protected TextView mTitleTextView;
	private TextView mLastUpdateTextView;

	private int mRotateAniTime = 150;

	protected RotateAnimation mFlipAnimation;
	protected RotateAnimation mReverseFlipAnimation;

	private String mLastUpdateTimeKey;
	private long mLastUpdateTime = -1;
	private boolean mShouldShowLastUpdate;
	private static SimpleDateFormat sDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final static String KEY_SharedPreferences = "cube_ptr_classic_last_update";

	public HomeHeaderView(Context context) {
		super(context);
		initViews(null);
	}

	public HomeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	protected void initViews(AttributeSet attrs) {
		// With null attrs from the one-argument constructor the read still works and keeps the 150
		// default.
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
		if (arr != null) {
			mRotateAniTime = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, mRotateAniTime);
			arr.recycle();
		}

		// Passing this as parent attaches the inflated layout as children of this FrameLayout.
		LayoutInflater.from(getContext()).inflate(R.layout.common_head_home_item, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
			PtrIndicator ptrIndicator) {
	}
}
