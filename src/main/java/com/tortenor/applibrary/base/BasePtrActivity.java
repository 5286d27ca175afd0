/*
 * Base activity for a pull-to-refresh list. Subclasses assign ptrClassicFrameLayout, and
 * optionally listView and hideView, then call setRefresh or setRefreshAndMore to install a header
 * and a handler that sends pull-down to updateData and pull-up to moreData. Each loaded page is
 * handed back to setListData. That method merges the page into the adapter, advances PageIndex,
 * switches the frame between refresh-only and refresh-plus-load-more, ends the refresh animation
 * and shows or hides the empty view. PageIndex and the frame's mode are the state carried from one
 * load to the next.
 */
package com.tortenor.applibrary.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.utils.DrawableHelper;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Description :下拉刷新
 */
public abstract class BasePtrActivity extends BaseActivity {

    protected PtrClassicFrameLayout ptrClassicFrameLayout;

    protected boolean HasNextPage = true;
    /**
     * Count of pages already merged. setListData clears the adapter while it is 0 and adds one for
     * each page that reports a successor.
     */
    protected int PageIndex = 0;
    protected int PageSize = 10;

    /**
     * 加载失败和无数据显示的View  可以每个界面单独定义  也可以统一M(默认使用一个，如果其他布局可以单独重写）
     * View和加载listView可以自己选
     */

    protected View hideView;

    protected ListView listView;


    //加载失败和无数据显示的View 一：LinearLayout+ImageView+textView 不同颜色也可以相同加载
    protected int defaultMsg = R.string.no_data;
    protected int defaultImg = R.mipmap.icon_load_error;

    protected void setRefreshAndMore() {
        setHeaderView();
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                moreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content argument, so a pull-down starts only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    protected void setRefresh() {
        setHeaderView();
        // PtrDefaultHandler has no load-more callback, so only pull-down refresh reaches
        // updateData here.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateData();
            }
        });
    }

    protected void setHeaderView() {
        // The header is also registered as a UI handler so it receives the pull and refresh state
        // changes it draws.
        PtrHeaderView headerView = new PtrHeaderView(getApplicationContext());
        ptrClassicFrameLayout.setHeaderView(headerView);
        ptrClassicFrameLayout.addPtrUIHandler(headerView);
    }


    protected void autoRefresh() {
        // Runs 150 ms later on the frame's queue. autoRefresh(true) starts a refresh that reaches
        // updateData through the installed handler, so setRefresh or setRefreshAndMore must come
        // first.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /*无数据时：保证在updateData中适配器已经实例添加了
     * 1、如果是默认控件（errorview加载类库）一：LinearLayout+ImageView+textView 不同颜色也可以相同加载
     * 只需要在第一个界面传入 定义的个人的需求，不需要再传
     * 如果是我默认的控件 只能写一个hideView省略
     */
    public <T> void setListData(DataAdapter mDataAdapter, boolean HasNextPage, List<T> mDataList) {
        // The list is replaced only when PageIndex is 0. For example, PageIndex 0 with 10 items
        // and HasNextPage true clears the list, adds the 10, sets mode BOTH and moves PageIndex to
        // 1. A later call with false appends, switches to REFRESH and keeps PageIndex.
        if (PageIndex == 0) {
            mDataAdapter.getData().clear();
        }
        if (HasNextPage) {
            ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
            PageIndex++;
        } else {
            ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        mDataAdapter.getData().addAll(mDataList);
        mDataAdapter.notifyDataSetChanged();
        ptrClassicFrameLayout.refreshComplete();
        // The empty view is handled only when both hideView and listView are set. Emptiness is
        // tested after the merge, so an empty later page leaves the view hidden while earlier rows
        // remain.
        if (hideView != null && listView != null) {
            if (mDataAdapter.isEmpty()) {
                hideView.setVisibility(View.VISIBLE);
                getDefaultConfig();
            } else {
                if (hideView.getVisibility() == View.VISIBLE) {
                    hideView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void refreshOver() {
        // Guarded because this can be called before a subclass has assigned the frame.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    /*
    一：LinearLayout+ImageView+textView 不同颜色也可以相同加载
    ps:原生修改  ,融合修改:title
     */
    protected void getDefaultConfig() {
        // An EmptyView gets the image and text directly. Any other hideView must contain a
        // TextView with id titleTv, which gets the message with the image drawn above it.
        if (hideView instanceof EmptyView) {
            ((EmptyView) hideView).setImage(defaultImg);
            ((EmptyView) hideView).setText(getString(defaultMsg));
        } else {
            TextView titleTv = (TextView) hideView.findViewById(R.id.titleTv);
            titleTv.setText(getString(defaultMsg));
            DrawableHelper.setDrawableTop(AppContext.getContext(), titleTv, defaultImg);
        }

    }

    protected abstract void moreData();

    protected abstract void updateData();
}
