/*
 * Builds one Intent over several calls. Parameters and bundles pile up on it; forward then
 * launches the target with an animation-type extra, starts a fresh Intent and applies the matching
 * transition. Animation resources are looked up by name through BaseView.gainResId. An instance
 * belongs to one Activity.
 */
package com.tortenor.applibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.tortenor.applibrary.base.BaseView;
import com.tortenor.applibrary.base.IBaseActivity;

import java.io.Serializable;

/**
 * 页面跳转：携带参数打开目标Activity，并按类型播放进入动画
 */
public class Operation {
    private final Activity mActivity;
    /**
     * Replaced after each forward, so extras from one navigation never carry into the next.
     */
    private Intent mIntent = new Intent();

    public Operation(Activity activity) {
        mActivity = activity;
    }

    /**
     * 按值的实际类型放入参数
     */
    public void addParameter(String key, Object value) {
        // Order matters: String and the boxed types are Serializable too. The specific branches
        // must come before the Parcelable and Serializable checks, or those values would be stored
        // as Serializable and not match the typed getters.
        if (value instanceof Boolean) {
            mIntent.putExtra(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mIntent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            mIntent.putExtra(key, (Long) value);
        } else if (value instanceof Float) {
            mIntent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            mIntent.putExtra(key, (Double) value);
        } else if (value instanceof String) {
            mIntent.putExtra(key, (String) value);
        } else if (value instanceof Parcelable) {
            mIntent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            mIntent.putExtra(key, (Serializable) value);
        } else if (value != null) {
            mIntent.putExtra(key, value.toString());
        }
    }

    public void addBundle(Bundle bundle) {
        // Bundle entries overwrite existing extras that have the same key.
        mIntent.putExtras(bundle);
    }

    /**
     * 打开目标页面，参数随之清空
     *
     * @param animType 动画类型，见IBaseActivity
     */
    public void forward(Class<?> target, int animType) {
        // setClass fixes the target component and keeps every extra added so far.
        mIntent.setClass(mActivity, target);
        // The animation type goes along as an extra under IBaseActivity.ANIMATION_TYPE.
        mIntent.putExtra(IBaseActivity.ANIMATION_TYPE, animType);
        mActivity.startActivity(mIntent);
        // The builder is emptied right after launching, so the next forward starts with no
        // parameters.
        mIntent = new Intent();
        // overridePendingTransition affects the startActivity just made, so it must follow it; any
        // other type keeps the default transition.
        switch (animType) {
            case IBaseActivity.LEFT_RIGHT:
                mActivity.overridePendingTransition(BaseView.gainResId(mActivity, "anim", "base_slide_right_in"),
                        BaseView.gainResId(mActivity, "anim", "base_slide_remain"));
                break;
            case IBaseActivity.TOP_BOTTOM:
                mActivity.overridePendingTransition(BaseView.gainResId(mActivity, "anim", "base_push_up_in"),
                        BaseView.gainResId(mActivity, "anim", "base_slide_remain"));
                break;
            case IBaseActivity.FADE_IN_OUT:
                mActivity.overridePendingTransition(BaseView.gainResId(mActivity, "anim", "base_fade_in"),
                        BaseView.gainResId(mActivity, "anim", "base_fade_out"));
                break;
            default:
                break;
        }
    }
}
