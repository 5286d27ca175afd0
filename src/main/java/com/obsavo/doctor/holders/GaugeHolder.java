/*
 * One row of a gauge score list: it inflates the shared side-effect row layout, binds the time and
 * score views, and fills them from a ResultsBean.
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

public class GaugeHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<GaugeChartBean.ResultsBean> {

    @BindView(R.id.side_effect_time)
    TextView sideEffectTime;
    @BindView(R.id.score)
    TextView score;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_side_effect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(int pos, GaugeChartBean.ResultsBean data) {
        sideEffectTime.setText(DateUtils.formatTime(data.getCreateTime()));
        // The score gets a fixed suffix and is made visible on every bind. The same layout is used
        // by SideEffectiHolder, which never touches this view.
        score.setText(data.getScore() + "分");
        score.setVisibility(View.VISIBLE);
    }
}
