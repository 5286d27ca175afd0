/*
 * Provides a base fragment that shows a pull-to-refresh list with page counting and a placeholder
 * for empty, loading and error states. initView finds both views, and business must run after it
 * because business uses them. business builds the adapter from the subclass's view holder, adds an
 * optional header, sets the refresh mode and creates a BaseAction whose background step calls
 * loadDataCallBack. When the action finishes, doHandelData turns its raw data into a list that is
 * passed to the adapter. Pull gestures, the placeholder's retry and the first load all go through
 * loadData.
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
 * 带下拉刷新和分页加载的列表Fragment基类
 *
 * @param <T> 列表数据类型
 */
public abstract class BaseListFragment<T> extends BaseFragment implements IBaseList {
    /**
     * 列表集合
     */
    private PullToRefreshListView pull_listview;
    /**
     * 没有数据情况下处理
     */
    public LoadDataEemptyView load_data_view;
    /**
     * 核心适配器
     */
    private BasicDataAdapter basicDataAdapter;
    /**
     * 当前页
     */
    private int page = 0;
    /**
     * 数据处理核心类
     */
    public BaseAction baseAction;
    /**
     * ViewHodler
     */
    public BaseViewHolder viewHolder;
    /**
     * Kept so item clicks can shift the position by one extra row when a header exists; null means
     * no header was added.
     */
    private View headerView = null;

    @Override
    public int getLayoutResID() {
        return R.layout.common_base_list;
    }

    @Override
    public void initView(View view) {
        pull_listview = (PullToRefreshListView) view.findViewById(R.id.pull_listview);
        load_data_view = (LoadDataEemptyView) view.findViewById(R.id.load_data_view);
    }

    @Override
    public void business(final Context context) {
        //多布局
        viewHolder = getViewHolder();
        basicDataAdapter = new BasicDataAdapter<>(viewHolder);
        pull_listview.getRefreshableView().setAdapter(basicDataAdapter);
        // page starts at the default_page resource, and that value marks "first page" throughout,
        // so a result that arrives while page still equals it clears old rows first.
        page = getResources().getInteger(R.integer.default_page);
        headerView = getHeaderView();
        if (headerView != null) {
            pull_listview.getRefreshableView().addHeaderView(headerView);
        }
        // A subclass may return null from getListViewMode to get BOTH, which allows pulling from
        // the start and from the end.
        if (getListViewMode() != null) {
            pull_listview.setMode(getListViewMode());
        } else {
            pull_listview.setMode(BOTH);
        }
        //设置回调
        baseAction = new BaseAction(context) {
            @Override
            protected void doInbackground() {
                loadDataCallBack();
            }
        };
        //设置监听
        baseAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {
            }

            // When the result is non-empty, page advances by one, from default_page to
            // default_page + 1 on the first load. When the result is null or empty, page stays
            // put, and the rows are cleared only if page is still default_page.
            @Override
            public void onPostExecute() {
                //子类的处理
                List<T> list = doHandelData(baseAction.getData());
                if (list != null && list.size() > 0) {
                    //第一次则清空数据
                    if (page == getResources().getInteger(R.integer.default_page)) {
                        basicDataAdapter.clear();
                    }
                    //页码加一
                    page++;
                    //更新数据
                    basicDataAdapter.setList(list);
                } else {
                    //清空数据
                    if (page == getResources().getInteger(R.integer.default_page)) {
                        basicDataAdapter.clear();
                    }
                }
                //处理数据
                if (basicDataAdapter.getCount() > 0) {
                    load_data_view.setVisibility(View.GONE);
                } else {
                    load_data_view.setVisibility(View.VISIBLE);
                    if (NetWork.getNetworkStatus(getActivity())) {
                        load_data_view.loadDataError();
                    } else {
                        load_data_view.netWorkError();
                    }
                }
                //停止刷新
                stopRefreshView();
            }
        });
        pull_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When isRefreshData is true, page goes back to default_page so the next result
                // replaces the rows; otherwise page keeps its count for the next page.
                if (pull_listview.isRefreshData()) {
                    page = getResources().getInteger(R.integer.default_page);
                }
                // Network status is read before loadData starts; when offline, the refresh
                // indicator is also stopped right here.
                boolean online = NetWork.getNetworkStatus(getActivity());
                loadData();
                if (!online) {
                    stopRefreshView();
                }
            }
        });
        pull_listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the ListView position to an index in the adapter's data by subtracting 2
                // with a header view and 1 without; for example, position 3 with a header becomes
                // item 1.
                if (headerView != null) {
                    itemClick(basicDataAdapter.getListData().get(position - 2), position - 2);
                } else {
                    itemClick(basicDataAdapter.getListData().get(position - 1), position - 1);
                }
            }
        });
        load_data_view.setOnLoadDataListener(new LoadDataEemptyView.LoadDataListener() {
            @Override
            public void load() {
                loadData();
            }

            @Override
            public void netWork() {

            }
        });
        // Online, the placeholder shows its loading state and the first load starts; offline, it
        // shows the network error and nothing loads until load() is triggered from the
        // placeholder.
        load_data_view.setVisibility(View.VISIBLE);
        if (NetWork.getNetworkStatus(context)) {
            load_data_view.loadData();
            loadData();
        } else {
            load_data_view.netWorkError();
        }
    }

    /**
     * baseAction is created in business, so this must not be called before business has run.
     */
    @Override
    public void loadData() {
        baseAction.execute();
    }

    @Override
    public void stopRefreshView() {
        pull_listview.onRefreshComplete();
    }

    /**
     * Return a view to place above the list rows, or null for no header.
     */
    public abstract View getHeaderView();

}
