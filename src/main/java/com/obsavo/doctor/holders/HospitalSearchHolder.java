/*
 * List row for hospital search results: createView inflates the hospital item layout and binds its
 * name view, then bindData writes each ItemsBean's name into it. Inflating with a null root means
 * the layout's own root layout parameters are not applied.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.HosptialBean;

public class HospitalSearchHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<HosptialBean.ItemsBean> {

    @BindView(R.id.hospital_name)
    TextView hospitalName;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_hospital_search_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(int pos, HosptialBean.ItemsBean data) {
        hospitalName.setText(data.getName());
    }
}
