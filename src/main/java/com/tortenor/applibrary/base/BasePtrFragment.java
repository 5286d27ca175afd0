/*
 * Base fragment for a pull-to-refresh list, with the same flow as its activity counterpart.
 * Subclasses assign ptrClassicFrameLayout and optionally listView and hideView, install a header
 * and handler with setRefresh or setRefreshAndMore, and feed each loaded page to setListData. That
 * method merges it, advances PageIndex, sets the frame's mode and manages the empty view. It also
 * offers a footer view and a scroll listener that loads more when the list comes to rest at its
 * bottom. The listener shares reachListBottom between its two callbacks and reads the frame's mode
 * that setListData writes.
 */
package com.tortenor.applibrary.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.utils.DrawableHelper;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrFooterView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Description : 下拉上啦刷新的Fragment
 */
public abstract class BasePtrFragment extends BaseFragment {

    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    protected boolean HasNextPage = true;
    /**
     * Count of pages already merged. setListData clears the adapter while it is 0 and adds one for
     * each page that reports a successor.
     */
    protected int PageIndex = 0;
    protected int PageSize = 10;
    /**
     * Written on every onScroll call and read when scrolling stops, so it reflects the last
     * position seen before the list came to rest.
     */
    protected boolean reachListBottom = false;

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
                // when the list is at its top.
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
        PtrHeaderView headerView = new PtrHeaderView(getContext());
        ptrClassicFrameLayout.setHeaderView(headerView);
        ptrClassicFrameLayout.addPtrUIHandler(headerView);
    }

    protected void setFooterView() {
        // Not called by setRefreshAndMore. A subclass calls it itself to show a footer, which like
        // the header is also registered for state callbacks.
        PtrFooterView footerView = new PtrFooterView(getContext());
        ptrClassicFrameLayout.setFooterView(footerView);
        ptrClassicFrameLayout.addPtrUIHandler(footerView);
    }

    protected void autoRefresh() {
        // Runs 100 ms later on the frame's queue. autoRefresh(true) starts a refresh that reaches
        // updateData through the installed handler, so a handler must be set first.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
    }

    /**
     * Takes effect only once a subclass attaches it to a list with setOnScrollListener.
     */
    protected AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Load-more fires only when the list has come to rest at its bottom, no refresh is
            // running and the mode allows loading more. The mode is BOTH after setListData saw a
            // next page and REFRESH once the last page arrived.
            if (reachListBottom && scrollState == SCROLL_STATE_IDLE) {
                if (!ptrClassicFrameLayout.isRefreshing()) {
                    if (ptrClassicFrameLayout.getMode() == PtrFrameLayout.Mode.BOTH || ptrClassicFrameLayout.getMode() == PtrFrameLayout.Mode.LOAD_MORE) {
                        ptrClassicFrameLayout.autoLoadMore(true);
                        moreData();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Reset on every call, so any scroll away from the bottom clears the flag.
            reachListBottom = false;
            if (totalItemCount > 0) {
                // Passes when the last or second-to-last item is visible. With 20 items, first
                // visible 12 and 7 visible, 19 is at least 19.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    // The last child must end less than 30 pixels below the list's bottom edge.
                    // For example, a list 800 high whose last child ends at 820 gives 20, which
                    // counts as the bottom.
                    reachListBottom = (view.getChildAt(view.getChildCount() - 1).getBottom() - view.getHeight()) < 30;
                }
            }
        }
    };

    /*无数据时：保证在updateData中适配器已经实例添加了
     * 1、如果是默认控件（errorview加载类库）R1 一：LinearLayout+ImageView+textView 不同颜色也可以相同加载
     * 只需要在第一个界面传入 定义的个人的需求，不需要再传
     * 如果是我默认的控件 只能写一个hideView省略
     */
    public <T> void setListData(DataAdapter mDataAdapter, boolean HasNextPage, List<T> mDataList) {
        // The list is replaced only when PageIndex is 0. For example, PageIndex 0 with 10 items
        // and HasNextPage true clears, adds the 10, sets mode BOTH and moves PageIndex to 1. A
        // call with false appends, sets REFRESH and keeps PageIndex.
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
        // Handled only when both hideView and listView are set. Emptiness is tested after the
        // merge, so an empty later page leaves the view hidden while earlier rows remain.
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
        // Guarded because this can be called before the frame is assigned.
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
