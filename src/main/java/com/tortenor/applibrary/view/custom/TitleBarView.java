/*
 * Wraps a Window and gives access to the title bar views it contains, looking each one up by id on
 * first use and caching it. Each setter makes its view visible before changing it. When the window
 * is null, every getter returns null, so a window is required before any setter is used.
 */
package com.tortenor.applibrary.view.custom;

import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;

public class TitleBarView {
    private ImageButton ib_right_btn;
    private ImageView iv_left_back, iv_title;
    private LinearLayout ll_right_btn, title_status_bar;
    private TextView tv_right_btn, tv_title;
    /**
     * Source of all view lookups. It is fixed in the constructor, so cached views always belong to
     * this window.
     */
    private Window window;

    public TitleBarView(Window window) {
        this.window = window;
    }

    public ImageView getLeftBack() {
        // The lookup runs only while nothing is cached, so a null result (id not in the window) is
        // retried on the next call.
        if (null != window && null == iv_left_back) {
            iv_left_back = (ImageView) window.findViewById(R.id.iv_left_back);
        }
        return iv_left_back;
    }

    public void setLeftBack(int imgResId) {
        // Passing a null listener removes any click handler set earlier.
        setLeftBack(imgResId, null);
    }

    public void setLeftBack(int imgResId, View.OnClickListener clickListener) {
        getLeftBack().setVisibility(View.VISIBLE);
        getLeftBack().setImageResource(imgResId);
        getLeftBack().setOnClickListener(clickListener);
    }

    public TextView getTitle() {
        if (null == tv_title && null != window) {
            tv_title = (TextView) window.findViewById(R.id.tv_title);
        }
        return tv_title;
    }

    public void setTitle(int title) {
        // The resource is resolved through the application context, so this does not depend on the
        // window's own context.
        setTitle(BaseApplication.getAppContext().getResources().getString(title));
    }

    public void setTitle(String title) {
        getTitle().setVisibility(View.VISIBLE);
        getTitle().setText(title);
    }

    public ImageView getImgTitle() {
        if (null != window && null == iv_title) {
            iv_title = (ImageView) window.findViewById(R.id.iv_title);
        }
        return iv_title;
    }

    public void setImgTitle(int resID) {
        getImgTitle().setVisibility(View.VISIBLE);
        getImgTitle().setImageResource(resID);
    }

    /**
     * Returned for the caller to adjust; no setter here changes it.
     */
    public LinearLayout getTitleStatusBar() {
        if (null != window && null == title_status_bar) {
            title_status_bar = (LinearLayout) window.findViewById(R.id.title_status_bar);
        }
        return title_status_bar;
    }

}
