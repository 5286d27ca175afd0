/*
 * Base fragment. onCreateView inflates getLayoutResID without attaching it to the container,
 * injects views and calls initView. business runs later, from onActivityCreated, after the
 * Operation has been built for the host activity. finish only applies an exit transition to the
 * host activity according to mAnimationType and then resets it; it closes nothing itself.
 * startProgressDialog() does nothing; the message variant and stopProgressDialog use the host BaseActivity's dialog.
 */
package com.tortenor.applibrary.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.annotation.InjectUtils;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.utils.Operation;
import com.tortenor.applibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Fragment的基类 实现了通用的Fragment方法
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {
	public String TAG = getClass().getSimpleName();

	/**
	 * Static and separate from BaseActivity's field; it holds the Operation for the activity of
	 * the fragment that most recently reached onActivityCreated or onResume.
	 */
	private static Operation mOperation = null;

	private Operation operation;

	private int mAnimationType = 0;

	/**
	 * 布局ID，供getLayoutResID返回0的子类在构造时设置
	 */
	private int fragmentId;

	private Handler mHandler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mOperation = operation = new Operation(getActivity());
		business(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		mOperation = operation;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResID() != 0 ? getLayoutResID() : fragmentId, container, false);
		ButterKnife.bind(this, view);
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

	/**
	 * 由宿主Activity显示加载框
	 */
	public void startProgressDialog(String loadingMsg) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).startProgressDialog(loadingMsg);
		}
	}

	public void stopProgressDialog() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).stopProgressDialog();
		}
	}

	public void setFragmentId(int fragmentId) {
		this.fragmentId = fragmentId;
	}

	/**
	 * 一次请求结束（成功或失败）后调用，供下拉刷新页面结束刷新
	 */
	public void refreshOver() {
	}

	public Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	/**
	 * 请求的订阅者：结果交给action，出错时提示；结束后关闭加载框并调用refreshOver
	 */
	public <T> Subscriber<T> newSubscriber(final Action1<T> action) {
		return new Subscriber<T>() {
			@Override
			public void onCompleted() {
				stopProgressDialog();
				refreshOver();
			}

			@Override
			public void onError(Throwable e) {
				stopProgressDialog();
				refreshOver();
				if (getActivity() != null && e.getMessage() != null) {
					ToastUtils.showToastMsg(getActivity(), e.getMessage());
				}
			}

			@Override
			public void onNext(T t) {
				action.call(t);
			}
		};
	}

}
