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

public class MedicationChartFragement extends BaseFragment implements com.github.mikephil.charting.listener.b, com.github.mikephil.charting.listener.c {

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
        // The bean travels under the key "title"; newInstance must use the same key or this
        // returns null.
        medication = (MedicationBean) getArguments().getSerializable("title");
        medicationChart.setNoDataText("暂无服药数据记录");
        medicationChart.setNoDataTextColor(getResources().getColor(R.color.gray_99));
    }


    public static MedicationChartFragement newInstance(MedicationBean items) {
        MedicationChartFragement fragement = new MedicationChartFragement();
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", items);
        fragement.setArguments(bundle);
        return fragement;
    }

    /**
     * Only called when items are non-empty; populateChart and the label formatter index items
     * without checking.
     */
    public void setupChart() {
        medicationChart.setOnChartGestureListener(this);
        medicationChart.setOnChartValueSelectedListener(this);
        medicationChart.setDrawGridBackground(false);

        medicationChart.getDescription().d(false);
        // enable touch gestures
        medicationChart.setTouchEnabled(true);
        // Falls back to an empty unit label when the bean has no Y name.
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
        // All scaling is off so the user can only drag; the visible range set in populateChart
        // then controls how many points show.
        medicationChart.setScaleXEnabled(false);
        medicationChart.setScaleYEnabled(false);
        medicationChart.setScaleEnabled(false);
        medicationChart.setExtraLeftOffset(10);
        medicationChart.setExtraRightOffset(10);
        XAxis xAxis = medicationChart.getXAxis();
        xAxis.a(10f, 20f, 0f);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(false);

        xAxis.e(false);
        xAxis.a(getResources().getColor(R.color.color_ccc));
        xAxis.d(getResources().getColor(R.color.gray_ff99));
        YAxis leftAxis = medicationChart.getAxisLeft();
        leftAxis.m();
        leftAxis.a(0f);
        leftAxis.a(getResources().getColor(R.color.color_ccc));
        leftAxis.a(10f, 10f, 0f);
        leftAxis.e(false);
        leftAxis.a(true);
        leftAxis.d(getResources().getColor(R.color.gray_99));
        leftAxis.b(false);
        leftAxis.a(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Sets the left axis maximum, so it runs after the other left axis settings are in place.
        populateChart(medicationChart);
        leftAxis.c(true);
        YAxis rightAxis = medicationChart.getAxisRight();
        rightAxis.d(false);
        // Draws the chart with a 500 ms animation.
        medicationChart.a(500);

        Legend legend = medicationChart.getLegend();
        legend.a(Legend.LegendForm.NONE);
    }

    public void populateChart(LineChart medicationChart) {
        // The entry x value is the item index, which the label formatter maps back to a date.
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        float maxData = 0;
        for (int i = 0; i < medication.getItems().size(); i++) {
            yVals.add(new Entry(i, medication.getItems().get(i).getDosage()));
            if (medication.getItems().get(i).getDosage() > maxData) {
                maxData = medication.getItems().get(i).getDosage();
            }
        }

        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.a(10f, 0f, 0f);
        set1.b(10f, 5f, 0f);
        set1.b(getResources().getColor(R.color.color_1e82d2));
        set1.f(getResources().getColor(R.color.color_1e82d2));
        set1.f(1f);
        set1.e(3f);
        set1.b(false);
        set1.a(9f);
        set1.c(true);
        set1.c(1f);
        set1.a(new DashPathEffect(new float[]{10, 5}, 0));
        set1.b(15f);
        set1.a(false);
        XAxis xAxis = medicationChart.getXAxis();
        YAxis leftjk = medicationChart.getAxisLeft();
        // round the maximum dosage up to a multiple of 5, at least 5
        int maxDataInt = (int) maxData;
        // Any fraction rounds up, so 7.2 becomes 8.
        if (0 != (maxData - maxDataInt)) {
            maxDataInt = maxDataInt + 1;
        }
        // Rounds up to the next multiple of 5: 8 becomes 10, 10 stays 10.
        if (maxDataInt % 5 > 0) {
            maxDataInt = ((maxDataInt / 5) + 1) * 5;
        }
        // A maximum of 0, such as all doses zero, still gives a 0 to 5 axis.
        if (maxDataInt < 5) {
            leftjk.b(5f);
        } else {
            leftjk.b((float) maxDataInt);
        }
        // Five labels, forced, so ticks fall on even steps of the rounded maximum.
        leftjk.a(5, true);

        set1.g(getResources().getColor(R.color.color_89e9f4fc));

        ArrayList<com.github.mikephil.charting.e.b.f> dataSets = new ArrayList<com.github.mikephil.charting.e.b.f>();
        dataSets.add(set1); // add the datasets
        com.github.mikephil.charting.data.j data = new com.github.mikephil.charting.data.j(dataSets);
        medicationChart.setData(data);
        // At most 14 points show at once; longer series are scrolled by dragging.
        if (medication.getItems().size() > 14) {
            medicationChart.setVisibleXRangeMaximum(14);
        } else {
            medicationChart.setVisibleXRangeMaximum(medication.getItems().size());
        }
        xAxis.a(new com.github.mikephil.charting.c.d() {
                    @Override
                    public String a(float value, com.github.mikephil.charting.components.a aixs) {
                        int index;
                        // The axis can ask for labels outside the data, so the index is clamped to
                        // the first and last item to avoid going out of range.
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
        // Moves the view to the last entry so the newest dose shows first.
        medicationChart.a((float) (medication.getItems().size() - 1));

    }

    @Override
    public void a() {

    }

    @Override
    public void a(Entry e, com.github.mikephil.charting.d.d h) {

    }

    @Override
    public void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void a(MotionEvent me) {

    }

    @Override
    public void b(MotionEvent me) {

    }

    @Override
    public void c(MotionEvent me) {

    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void a(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void b(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void business(Context context) {
        // Sets the title even when there are no items, in which case the chart shows its no-data
        // text.
        title.setText(medication.getDrugName());

        if (medication.getItems() != null && medication.getItems().size() > 0) {
            setupChart();
        }
    }
}
