/*
 * Shows one drug's dosage history as a line chart under the drug name. newInstance stores a
 * MedicationBean in the arguments; initView reads it back and sets the no-data text. business then
 * sets the title and, only when the bean has items, calls setupChart. setupChart styles the chart,
 * marker and axes, then calls populateChart, which builds the data set, the y-axis top, the
 * visible range and the date labels on the x axis.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.utils.DateUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.MedicationBean;
import com.obsavo.doctor.view.MyMarkerView;

import java.util.ArrayList;

public class MedicationChartFragement extends BaseFragment implements com.github.mikephil.charting.listener.OnChartGestureListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    @BindView(R.id.medication_chart)
    LineChart medicationChart;
    @BindView(R.id.title)
    TextView title;
    private MedicationBean medication;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_medication_chart;
    }

    @Override
    public void initView(View view) {
        // The bundle comes from newInstance; a fragment created without it has null arguments, and
        // this line throws NullPointerException.
        medication = (MedicationBean) getArguments().getSerializable("title");
        // This text stays on screen whenever business skips setupChart for a null or empty item
        // list, since no data is ever set on the chart then.
        medicationChart.setNoDataText("暂无服药数据记录");
        medicationChart.setNoDataTextColor(getResources().getColor(R.color.gray_99));
    }


    /**
     * Puts the bean into the arguments under the key "title", which is the key initView reads
     * back.
     */
    public static MedicationChartFragement newInstance(MedicationBean items) {
        MedicationChartFragement fragement = new MedicationChartFragement();
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", items);
        fragement.setArguments(bundle);
        return fragement;
    }

    /**
     * Runs from business only when the bean has items. It registers this fragment for gestures and
     * selections, whose callbacks here are all empty.
     */
    public void setupChart() {
        medicationChart.setOnChartGestureListener(this);
        medicationChart.setOnChartValueSelectedListener(this);
        medicationChart.setDrawGridBackground(false);

        medicationChart.getDescription().setEnabled(false);
        // enable touch gestures
        medicationChart.setTouchEnabled(true);
        // TextUtils.isEmpty also covers null, so the marker view receives an empty string rather
        // than null when the bean has no Y text.
        String yAxisName = "";
        if (!TextUtils.isEmpty(medication.getY())) {
            yAxisName = medication.getY();
        }
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view,
                yAxisName);
        mv.setChartView(medicationChart);
        medicationChart.setMarker(mv);
        // enable dragging, disable scaling
        medicationChart.setDragEnabled(true);
        // Scaling is off on both axes and dragging is on, so long histories scroll sideways within
        // the visible range set in populateChart instead of being squeezed.
        medicationChart.setScaleXEnabled(false);
        medicationChart.setScaleYEnabled(false);
        medicationChart.setScaleEnabled(false);
        medicationChart.setExtraLeftOffset(10);
        medicationChart.setExtraRightOffset(10);
        XAxis xAxis = medicationChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 20f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(getResources().getColor(R.color.color_ccc));
        xAxis.setTextColor(getResources().getColor(R.color.gray_ff99));
        YAxis leftAxis = medicationChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(getResources().getColor(R.color.color_ccc));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(getResources().getColor(R.color.gray_99));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // populateChart loads the data, the left-axis top and the x label formatter. It runs
        // before animateX so the animation plays over the data it loaded.
        populateChart(medicationChart);
        leftAxis.setDrawLimitLinesBehindData(true);
        YAxis rightAxis = medicationChart.getAxisRight();
        rightAxis.setEnabled(false);
        medicationChart.animateX(500);

        Legend legend = medicationChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
    }

    /**
     * Needs a non-null, non-empty item list, which business ensures. Each item becomes an entry
     * with x equal to its index and y equal to its dosage, and the largest dosage sets the y-axis
     * top.
     */
    public void populateChart(LineChart medicationChart) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // Because the maximum starts at 0, negative dosages never lower it, and the axis top ends
        // up at least 5.
        float maxData = 0;
        for (int i = 0; i < medication.getItems().size(); i++) {
            yVals.add(new Entry(i, medication.getItems().get(i).getDosage()));
            if (medication.getItems().get(i).getDosage() > maxData) {
                maxData = medication.getItems().get(i).getDosage();
            }
        }

        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setColor(getResources().getColor(R.color.color_1e82d2));
        set1.setCircleColor(getResources().getColor(R.color.color_1e82d2));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
        set1.setFormSize(15f);
        set1.setDrawValues(false);
        XAxis xAxis = medicationChart.getXAxis();
        YAxis leftjk = medicationChart.getAxisLeft();
        // round the maximum dosage up to a multiple of 5, at least 5
        int maxDataInt = (int) maxData;
        // Rounds a fractional maximum up to the next whole number: 12.5 becomes 13, which the next
        // step lifts to 15. An exact 10 stays 10, and a maximum of 0 stays 0 and then takes the
        // floor of 5.
        if (0 != (maxData - maxDataInt)) {
            maxDataInt = maxDataInt + 1;
        }
        if (maxDataInt % 5 > 0) {
            maxDataInt = ((maxDataInt / 5) + 1) * 5;
        }
        if (maxDataInt < 5) {
            leftjk.setAxisMaximum(5f);
        } else {
            leftjk.setAxisMaximum((float) maxDataInt);
        }
        // Forces five evenly spaced labels from 0 to the top, e.g. 0, 5, 10, 15, 20 for a top of
        // 20.
        leftjk.setLabelCount(5, true);

        set1.setFillColor(getResources().getColor(R.color.color_89e9f4fc));

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        dataSets.add(set1); // add the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
        medicationChart.setData(data);
        // At most 14 points show at once: with 30 items the user drags to see the rest, while 9
        // items all fit.
        if (medication.getItems().size() > 14) {
            medicationChart.setVisibleXRangeMaximum(14);
        } else {
            medicationChart.setVisibleXRangeMaximum(medication.getItems().size());
        }
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase aixs) {
                        // The axis may ask for labels outside the data, so the value is clamped to
                        // 0..size-1 and truncated. With 5 items, 2.7 shows item 2's date, 6.0
                        // shows item 4's and -1 shows item 0's.
                        int index;
                        if (value < 0) {
                            index = 0;
                        } else {
                            index = (int) value;
                            if (index >= medication.getItems().size()) {
                                index = medication.getItems().size() - 1;
                            }
                        }
                        return DateUtils.formatDate(medication.getItems().get(index).getDate());
                    }
                }
        );
        // Scrolls to the last index, so the final item is in view when there are more than 14
        // points.
        medicationChart.moveViewToX((float) (medication.getItems().size() - 1));

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {

    }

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
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void business(Context context) {
        title.setText(medication.getDrugName());

        // populateChart indexes items and the formatter reads size minus one, so an empty or null
        // list must skip setupChart; the no-data text from initView then shows.
        if (medication.getItems() != null && medication.getItems().size() > 0) {
            setupChart();
        }
    }
}
