/*
 * Base fragment. onCreateView inflates getLayoutResID without attaching it to the container,
 * injects views and calls initView. business runs later, from onActivityCreated, after the
 * Operation has been built for the host activity. finish only applies an exit transition to the
 * host activity according to mAnimationType and then resets it; it closes nothing itself. Both
 * progress methods do nothing.
 */
package com.tortenor.applibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.annotation.InjectUtils;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.utils.Operation;

/**
 * Fragment的基类 实现了通用的Fragment方法
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {
	public String TAG = getClass().getSimpleName();

	/**
	 * Static and separate from BaseActivity's field; it holds the Operation for the activity of
	 * the fragment that most recently reached onActivityCreated.
	 */
	private static Operation mOperation = null;

	private int mAnimationType = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mOperation = new Operation(getActivity());
		business(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResID(), container, false);
		InjectUtils.initInjectedView(this, view);
		LogUtils.v(TAG, "onCreateView");
		initView(view);
		return view;
	}

	public void finish() {
		switch (mAnimationType) {
			case 1:
				getActivity().overridePendingTransition(0, BaseView.gainResId(getActivity(), "anim", "base_slide_right_out"));
				break;

			case 2:
				getActivity().overridePendingTransition(0, BaseView.gainResId(getActivity(), "anim", "base_push_up_out"));
				break;

			case 3:
				getActivity().overridePendingTransition(0, BaseView.gainResId(getActivity(), "anim", "base_fade_out"));
				break;

			default:
				break;
		}
		// 初始化
		mAnimationType = 0;
	}

	public static Operation getOperation() {
		return mOperation;
	}

	public void startProgressDialog() {

	}

	public void stopProgressDialog() {

	}

}
