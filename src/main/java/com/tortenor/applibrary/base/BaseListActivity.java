/*
 * List activity with pull-to-refresh, paging and an empty or error view. BaseActivity.onCreate
 * calls initView and then business, so the views exist before business wires them. business builds
 * the adapter from the subclass's view holder and a BaseAction whose background step calls
 * loadDataCallBack. When a load ends, doHandelData turns getData into a list, which updates the
 * adapter and page, and the refresh indicator stops. Pull gestures and the retry view both re-run
 * the same action through loadData.
 */
package com.tortenor.applibrary.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.adapter.BasicDataAdapter;
import com.tortenor.applibrary.network.NetWork;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.LoadDataEemptyView;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 列表抽象类
 */
public abstract class BaseListActivity<T> extends BaseActivity implements IBaseList {
    private LoadDataEemptyView load_data_view;

    /**
     * Public, like the adapter, holder and action, so subclasses can reach them directly; all are
     * null until initView or business assigns them.
     */
    public PullToRefreshListView pull_listview;

    /**
     * Page counter. It is reset to the default_page integer resource in business and on refresh,
     * and goes up by one only when a load returns items.
     */
    private int page = 0;

    public BasicDataAdapter basicDataAdapter;

    public BaseViewHolder viewHolder;

    public BaseAction baseAction;

    @Override
    public int getLayoutResID() {
        return R.layout.common_base_list;
    }

    @Override
    public void initView() {
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        load_data_view = (LoadDataEemptyView) findViewById(R.id.load_data_view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void business(final Context context) {
        viewHolder = getViewHolder();
        basicDataAdapter = new BasicDataAdapter(viewHolder);
        pull_listview.getRefreshableView().setAdapter(basicDataAdapter);
        // Read before the first load, so the first result is treated as the first page and clears
        // the adapter.
        page = getResources().getInteger(R.integer.default_page);
        if (getListViewMode() != null) {
            pull_listview.setMode(getListViewMode());
        } else {
            pull_listview.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // 数据加载
        baseAction = new BaseAction(this) {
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
                // Example, if default_page is 1: a refresh returning 20 items clears the rows,
                // sets page to 2 and passes the items to setList. A later empty result on page 2
                // changes nothing, but an empty or null first page clears the list.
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
                // The network state is checked when the load ends: with a network the empty view
                // shows a load error, without one a network error.
                if (basicDataAdapter.getCount() > 0) {
                    load_data_view.setVisibility(View.GONE);
                } else {
                    load_data_view.setVisibility(View.VISIBLE);
                    /**
                     * 如果有网络，那么就提示加载失败
                     * 如果没有网络，那么直接提示没有网络
                     */
                    if (NetWork.getNetworkStatus(BaseListActivity.this)) {
                        load_data_view.loadDataError();
                    } else {
                        load_data_view.netWorkError();
                    }
                }
                // Stopped on every path so the pull indicator never stays spinning after a
                // completed load.
                stopRefreshView();
            }
        });
        // listView 下拉刷新 上拉加载监听
        // 重新加载回到初始页
        pull_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // When isRefreshData is true, page goes back to its first value so the result
                // replaces the list; otherwise the counter is left as it is.
                if (pull_listview.isRefreshData()) {
                    page = getResources().getInteger(R.integer.default_page);
                }
                boolean online = NetWork.getNetworkStatus(BaseListActivity.this);
                loadData();
                if (!online) {
                    stopRefreshView();
                }
            }
        });
        // listView item点击监听
        pull_listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The click position is reduced by one before it indexes the adapter's list, and
                // that reduced value is also passed to itemClick.
                itemClick((T) basicDataAdapter.getListData().get(position - 1), position - 1);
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
        // The empty view is visible before anything loads. Without a network it shows the network
        // error and no load starts until retry calls loadData.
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
        // execute re-checks the network and only toasts when offline, so onPostExecute and
        // stopRefreshView do not run in that case.
        baseAction.execute();
    }

    @Override
    public void stopRefreshView() {
        pull_listview.onRefreshComplete();
    }

}
