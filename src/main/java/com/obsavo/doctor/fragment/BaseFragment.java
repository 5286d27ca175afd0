/*
 * Base fragment that keeps a typed reference to its host activity and shares the singleton image
 * loader with subclasses.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsavo.doctor.activity.BaseActivity;

/**
 * 旧版界面的Fragment基类：记下宿主界面，提供图片加载器
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected BaseActivity mActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity stays null when the host is not a BaseActivity, so subclasses must check
        // before using it.
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    /**
     * Empty so that subclasses can register this fragment as a click listener and override only
     * what they handle.
     */
    @Override
    public void onClick(View v) {
    }
}
