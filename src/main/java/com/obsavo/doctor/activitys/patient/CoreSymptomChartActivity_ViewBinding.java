/*
 * Butter Knife binding for CoreSymptomChartActivity. The constructor finds core_chart, title and
 * empty_view under the source view and assigns them as LineChart, TextView and EmptyView;
 * findRequiredViewAsType fails if any is absent or of another type. unbind clears the three fields
 * and then the target, which makes a second unbind throw IllegalStateException.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.custom.EmptyView;
import com.github.mikephil.charting.charts.LineChart;
import com.obsavo.doctor.R;

public class CoreSymptomChartActivity_ViewBinding<T extends CoreSymptomChartActivity> implements Unbinder {

    protected T target;

    @UiThread
    public CoreSymptomChartActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.coreChart = Utils.findRequiredViewAsType(source, R.id.core_chart, "field 'coreChart'", LineChart.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coreChart = null;
        target.title = null;
        target.emptyView = null;

        this.target = null;
    }
}
