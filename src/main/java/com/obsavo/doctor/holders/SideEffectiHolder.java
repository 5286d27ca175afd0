/*
 * Row of a side-effect record list that shows only each result's formatted creation time. It uses
 * the same layout as GaugeHolder but leaves that layout's score view in whatever state the layout
 * gives it.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortenor.applibrary.utils.DateUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.response.GaugeChartBean;

public class SideEffectiHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<GaugeChartBean.ResultsBean> {

    @BindView(R.id.side_effect_time)
    TextView sideEffectTime;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_side_effect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(int pos, GaugeChartBean.ResultsBean data) {
        sideEffectTime.setText(DateUtils.formatTime(data.getCreateTime()));
    }
}
