/*
 * Row for a hospital picker list in which section letters and hospitals share one item type. Both
 * views come from the same search item layout, and each bind shows exactly one of them.
 */
package com.obsavo.doctor.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.HosptialBean;

public class HospitalSelectHolder extends com.tortenor.applibrary.view.adapter.BaseViewHolder<HosptialBean.ItemsBean> {

    @BindView(R.id.hospital_name)
    TextView hospitalName;
    @BindView(R.id.letter)
    TextView letter;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_hospital_search_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(int pos, HosptialBean.ItemsBean data) {
        // A cityId of -1 marks a letter header, and its aliasName is shown; any other id is a
        // hospital row. Both branches set both visibilities because a recycled row can switch
        // between the two kinds.
        if (data.getCityId() != -1) {
            hospitalName.setText(data.getName());
            hospitalName.setVisibility(View.VISIBLE);
            letter.setVisibility(View.GONE);
        } else {
            letter.setText(data.getAliasName());
            hospitalName.setVisibility(View.GONE);
            letter.setVisibility(View.VISIBLE);
        }
    }
}
