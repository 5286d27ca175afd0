/*
 * Fetches a record's core-symptom history for the id in the start intent and draws it as a single
 * line chart. business starts the request. On reply, setupChart either shows the empty view or
 * styles the axes and calls populateChart. populateChart plots each x point's kind against its
 * index and sizes the left axis from the y categories. The axis formatters turn indices back into
 * dates and kind names. The gesture and selection callbacks have empty bodies.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.response.CoreChartBean;

import java.util.ArrayList;

/**
 * Description:核心折线图界面
 */

public class CoreSymptomChartActivity extends BaseActivity implements com.github.mikephil.charting.listener.OnChartGestureListener,
        com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    @BindView(R.id.core_chart)
    LineChart coreChart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Latest server reply; it stays null until onChartDataLoaded runs, and both axis formatters
     * index into its lists.
     */
    private CoreChartBean chartData;

    /**
     * The chart is fetched for this record id, which loadChartData reads with a default of 0.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, CoreSymptomChartActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_core_symptom_chart;
    }

    @Override
    public void initView() {
        setActionBar(true);

        this.coreChart.setNoDataText("暂无数据记录");
        this.coreChart.setNoDataTextColor(this.getResources().getColor(R.color.gray_99));
    }

    @Override
    public void business(Context context) {
        this.loadChartData();
    }

    public void loadChartData() {
        // The dialog opened here is closed in onChartDataLoaded.
        startProgressDialog();
        ApiClient.getInstance()
                .getCoreChart(getIntent().getIntExtra("id", 0))
                .subscribe(this.newSubscriber(this::onChartDataLoaded));
    }

    private void onChartDataLoaded(CoreChartBean data) {
        stopProgressDialog();
        this.chartData = data;
        setupChart();
    }

    /**
     * 根据服务器返回的数据设置折线图，无数据时显示空视图
     */

    public void setupChart() {

        // An empty x list counts as no data: the chart and title are hidden, and only the empty
        // view shows.
        if (this.chartData == null || this.chartData.getAxisX().size() < 1) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.coreChart.setVisibility(View.GONE);
            this.title.setVisibility(View.GONE);
        } else {

            // 基本交互设置
            this.coreChart.setOnChartGestureListener(this);
            this.coreChart.setOnChartValueSelectedListener(this);

            // 设置是否支持背景显示
            this.coreChart.setDrawGridBackground(false);

            // 设置是否能触摸
            this.coreChart.getDescription().setEnabled(false);
            this.coreChart.setTouchEnabled(true);
            this.coreChart.setDragEnabled(true);
            // Scaling is off in every direction, so with the visible window capped in
            // populateChart the user can only drag sideways through older points.
            this.coreChart.setScaleXEnabled(false);
            this.coreChart.setScaleYEnabled(false);
            this.coreChart.setScaleEnabled(false);

            // 设置折线图偏移距离
            this.coreChart.setExtraLeftOffset(10);
            this.coreChart.setExtraRightOffset(10);

            this.coreChart.setNoDataText(this.chartData.getTitle());
            this.coreChart.setNoDataTextColor(this.getResources().getColor(R.color.gray_99));

            /// 获取底部的 xAxis
            XAxis xAxis = this.coreChart.getXAxis();
            xAxis.enableGridDashedLine(10f, 20f, 0);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            xAxis.setGridColor(this.getResources().getColor(R.color.color_ccc));
            xAxis.setTextColor(this.getResources().getColor(R.color.gray_ff99));

            YAxis axisLeft = this.coreChart.getAxisLeft();
            axisLeft.removeAllLimitLines();
            // The left axis starts at 0; populateChart sets its top from the largest y category.
            axisLeft.setAxisMinimum(0f);
            axisLeft.setGridColor(this.getResources().getColor(R.color.color_ccc));
            axisLeft.enableGridDashedLine(10f, 10f, 0f);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setDrawGridLines(true);
            axisLeft.setTextColor(this.getResources().getColor(R.color.gray_99));
            axisLeft.setDrawZeroLine(false);
            axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            // Adds the data, sets the left axis top and label count, and installs both formatters;
            // animateX below then animates that data.
            this.populateChart(this.coreChart);

            axisLeft.setDrawLimitLinesBehindData(true);

            YAxis axisRight = this.coreChart.getAxisRight();
            axisRight.setEnabled(false);
            this.coreChart.animateX(500);
            Legend l = this.coreChart.getLegend();
            // NONE hides the legend's form marker; the data set's label is also empty.
            l.setForm(Legend.LegendForm.NONE);
        }
    }

    /**
     * Each x point becomes Entry(index, kind), so x values run 0..n-1, and formatXAxisLabel maps
     * them back to dates.
     */
    public void populateChart(LineChart chart) {

        /** 组装数据 */
        ArrayList<Entry> entryList = new ArrayList<>();
        int maxKind = 0;
        for (int i = 0; i < this.chartData.getAxisX().size(); i++) {
            entryList.add(new Entry(i, this.chartData.getAxisX().get(i).getKind()));
            if (this.chartData.getAxisX().get(i).getKind() > maxKind) {
                maxKind = this.chartData.getAxisX().get(i).getKind();
            }
        }

        /** 单条数据 */
        com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(entryList, "");

        // 设置基本样式
        dataSet.enableDashedLine(10f, 0f, 0f);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setColor(this.getResources().getColor(R.color.color_1e82d2));
        dataSet.setCircleColor(this.getResources().getColor(R.color.color_1e82d2));
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);

        dataSet.setValueTextSize(9f);

        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 0);
        dataSet.setFormLineDashEffect(dashPathEffect);
        dataSet.setFormSize(15f);
        dataSet.setDrawValues(false);

        XAxis xAxis = chart.getXAxis();

        // 设置左侧的 yAxis
        YAxis y1 = chart.getAxisLeft();
        // maxY is the largest kind among the y categories. Example: kinds 0,1,2,3 give a 0–3 axis,
        // and forcing four labels places them on 0,1,2,3 so formatYAxisLabel can index them.
        int maxY = 0;
        for (int i = 0; i < this.chartData.getAxisY().size(); i++) {
            if (this.chartData.getAxisY().get(i).getKind() > maxY) {
                maxY = this.chartData.getAxisY().get(i).getKind();
            }
        }
        y1.setAxisMaximum((float) maxY);
        y1.setLabelCount(this.chartData.getAxisY().size(), true);

        dataSet.setFillColor(this.getResources().getColor(R.color.color_89e9f4fc));

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dataSets);
        chart.setData(lineData);

        // At most 14 points are visible at once. Example: 30 points show a draggable 14-wide
        // window, while 10 points show all ten.
        if (this.chartData.getAxisX().size() > 14) {
            chart.setVisibleXRangeMaximum(14);
        } else {
            chart.setVisibleXRangeMaximum(this.chartData.getAxisX().size());
        }
        // 设置formatter
        xAxis.setValueFormatter(this::formatXAxisLabel);
        y1.setValueFormatter(this::formatYAxisLabel);

        // 移动到最后一个数值
        this.coreChart.moveViewToX((float) (this.chartData.getAxisX().size() - 1));
    }

    /**
     * Truncates the axis value to an index and clamps it into 0..n-1, so out-of-range values reuse
     * the first or last date. Example: -1.5 becomes -1 and then 0; with 10 points, 10.2 becomes 9.
     */
    private String formatXAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axisBase) {
        int position = (int) value;
        if (position < 0) {
            position = 0;
        }
        if (position >= this.chartData.getAxisX().size()) {
            position = this.chartData.getAxisX().size() - 1;
        }
        return DateUtils.formatDate(this.chartData.getAxisX().get(position).getDate());
    }


    /**
     * Index 0 gets a blank label, and any other index shows that y category's kind name. This
     * matches the axis only when the categories' kinds run 0,1,2,… in list order.
     */
    private String formatYAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axisBase) {
        int position = (int) value;
        if (position == 0) {
            return " ";
        }
        return this.chartData.getAxisY().get(position).getKindName();
    }

    /**
     * These callbacks are required by the listeners set in setupChart and do nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me0, MotionEvent me1, float distanceX, float distanceY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
