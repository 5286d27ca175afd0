/*
 * Binds MedicationChartFragement's medicationChart to the LineChart with id medication_chart and
 * title to the TextView with id title. unbind nulls both fields and its own target, so a second
 * unbind throws IllegalStateException. The fragment's initView and business use these two fields,
 * so they rely on this binding being in place.
 */
package com.obsavo.doctor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obsavo.doctor.R;

public class MedicationChartFragement_ViewBinding<T extends MedicationChartFragement> implements Unbinder {
    protected T target;

    @UiThread
    public MedicationChartFragement_ViewBinding(T target, View source) {
        this.target = target;

        target.medicationChart = Utils.findRequiredViewAsType(source, R.id.medication_chart, "field 'medicationChart'", LineChart.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.medicationChart = null;
        target.title = null;

        this.target = null;
    }
}
