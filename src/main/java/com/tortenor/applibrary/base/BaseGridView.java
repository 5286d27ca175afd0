/*
 * Pull-to-refresh grid fragment. The view holder comes from the subclass, and data is loaded
 * through a BaseAction whose background step calls loadDataCallBack. business runs after initView
 * has found the views and wires everything together. When a load ends, the data from getData goes
 * through doHandelData and reaches the adapter: the adapter is cleared on the first page and the
 * list is passed to setList. The empty or error view is then shown or hidden, and the refresh
 * indicator stops. Pull gestures and the retry view both call loadData, which runs the same action
 * again.
 */
package com.tortenor.applibrary.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.adapter.BasicDataAdapter;
import com.tortenor.applibrary.network.NetWork;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.LoadDataEemptyView;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshGridView;

import java.util.List;

/**
 * 网格列表Fragment抽象类
 */
public abstract class BaseGridView<T> extends BaseFragment implements IBaseList {
    private LoadDataEemptyView load_data_view;

    private PullToRefreshGridView pull_gridview;

    /**
     * Page counter. It starts at the default_page integer resource and goes up by one after each
     * non-empty result, so it tells the next result whether it replaces the grid.
     */
    private int page = 0;

    private BasicDataAdapter basicDataAdapter;

    public BaseAction baseAction;

    @Override
    public int getLayoutResID() {
        return R.layout.common_base_grid_fragment;
    }

    @Override
    public void initView(View view) {
        load_data_view = (LoadDataEemptyView) view.findViewById(R.id.load_data_view);
        pull_gridview = (PullToRefreshGridView) view.findViewById(R.id.pull_gridview);
    }

    @Override
    public void business(final Context context) {
        basicDataAdapter = new BasicDataAdapter(getViewHolder());
        pull_gridview.getRefreshableView().setAdapter(basicDataAdapter);
        // Set before any load, so the first result counts as the first page and clears the
        // adapter.
        page = getResources().getInteger(R.integer.default_page);
        pull_gridview.getRefreshableView().setNumColumns(getNumColumns());
        if (getListViewMode() != null) {
            pull_gridview.setMode(getListViewMode());
        } else {
            pull_gridview.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // 数据加载
        baseAction = new BaseAction(context) {
            @Override
            protected void doInbackground() {
                loadDataCallBack();
            }
        };
        baseAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                List<T> list = doHandelData(baseAction.getData());
                // Example, if default_page is 1: a first load with 10 items clears the adapter,
                // sets page to 2 and passes the items to setList. A later empty result leaves page
                // and the rows as they are. An empty or null first page leaves the grid empty.
                if (list != null && list.size() > 0) {
                    if (page == getResources().getInteger(R.integer.default_page)) {
                        basicDataAdapter.clear();
                    }
                    page++;
                    basicDataAdapter.setList(list);
                } else {
                    if (page == getResources().getInteger(R.integer.default_page)) {
                        basicDataAdapter.clear();
                    }
                }
                // The empty view's state is chosen at completion time: load error if a network is
                // present, network error if not.
                if (basicDataAdapter.getCount() > 0) {
                    load_data_view.setVisibility(View.GONE);
                } else {
                    load_data_view.setVisibility(View.VISIBLE);
                    // 如果有网络,那么就提示加载失败
                    // 如果没有网络,那么直接提示没有网络
                    if (NetWork.getNetworkStatus(getActivity())) {
                        load_data_view.loadDataError();
                    } else {
                        load_data_view.netWorkError();
                    }
                }
                // The refresh indicator is stopped whatever the outcome.
                stopRefreshView();
            }
        });
        // listView 下拉刷新 上拉加载监听
        // 重新加载回到初始页
        pull_gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<GridView> refreshView) {
                // When isRefreshData is true, page is rewound so the next result clears the grid;
                // otherwise page keeps counting up.
                if (pull_gridview.isRefreshData()) {
                    page = getResources().getInteger(R.integer.default_page);
                }
                boolean online = NetWork.getNetworkStatus(getActivity());
                loadData();
                if (!online) {
                    stopRefreshView();
                }
            }
        });
        // listView item点击监听
        pull_gridview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A grid has no header row, so the tapped position is the list index.
                itemClick((T) basicDataAdapter.getListData().get(position), position);
            }
        });
        // 加载等待界面监听
        load_data_view.setOnLoadDataListener(new LoadDataEemptyView.LoadDataListener() {
            @Override
            public void load() {
                loadData();
            }

            @Override
            public void netWork() {
            }
        });
        // The placeholder is shown from the start. With a network it shows the loading state and
        // starts the first load; without one it shows the network error, and nothing loads until
        // the user retries through load().
        load_data_view.setVisibility(View.VISIBLE);
        if (NetWork.getNetworkStatus(context)) {
            load_data_view.loadData();
            loadData();
        } else {
            load_data_view.netWorkError();
        }
    }

    @Override
    public void loadData() {
        // BaseAction.execute checks the network again and only shows a toast when offline, so no
        // completion callback runs in that case.
        baseAction.execute();
    }

    @Override
    public void stopRefreshView() {
        pull_gridview.onRefreshComplete();
    }

    public abstract int getNumColumns();

}
