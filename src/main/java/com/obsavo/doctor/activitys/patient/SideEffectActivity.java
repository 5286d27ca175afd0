/*
 * Shows a list of drug side-effect results for one id passed in through start. business calls
 * loadData, which requests gauge charts with the fixed first argument 3 and that id. showResults
 * puts the first chart's results into the adapter, or swaps in the empty view when nothing came
 * back. Tapping a row opens a web page for that result's id.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.H5WebActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.holders.SideEffectiHolder;
import com.obsavo.doctor.response.GaugeChartBean;

import java.util.List;

/**
 * @description：药物副作用页面
 */

public class SideEffectActivity extends BaseActivity {

    @BindView(R.id.side_effect_list)
    ListView sideEffectList;//副作用列表

    @BindView(R.id.empty_view)
    EmptyView emptyView;//空布局

    private DataAdapter<GaugeChartBean.ResultsBean> adapter;

    /**
     * Holds the first chart of the latest response, and only its results reach the list.
     */
    GaugeChartBean chartData;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_side_effect;
    }

    @Override
    public void initView() {
        setActionBar(true);

        adapter = new DataAdapter<>();
        adapter.setHolderClass(this, SideEffectiHolder.class);
        sideEffectList.setAdapter(adapter);

        sideEffectList.setOnItemClickListener(this::onSideEffectClick);
    }

    final void onSideEffectClick(final AdapterView parent, final View view, final int position, final long id) {
        // The tapped row's result id is appended to the page address.
        String url = "https://h5.medapp.example#/measure/result/" + adapter.getItem(position).getId();
        H5WebActivity.start(this, url, "药物副作用详情");
    }

    @Override
    public void business(Context mContext) {
        loadData();
    }


    public void loadData() {
        startProgressDialog();
        // A missing "id" extra falls back to 0.
        ApiClient.getInstance().getGaugeCharts(3, getIntent().getIntExtra("id",0)).subscribe(newSubscriber(this::showResults));
    }

    /**
     * The element type is not checked here: the first element is cast to GaugeChartBean, and any
     * other type would throw.
     */
    final void showResults(List list) {
        stopProgressDialog();
        if (list != null && list.size() > 0) {
            chartData = (GaugeChartBean) list.get(0);
            // Results are appended to what the adapter already holds, not swapped in.
            adapter.getData().addAll(chartData.getResults());
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            sideEffectList.setVisibility(View.GONE);
        }
    }

    public static void start(Activity activity, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, SideEffectActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
