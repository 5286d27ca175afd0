/*
 * Patient-management list screen built on BaseListFragment. It sets the title, registers a
 * "feature in development" message for the load-error state, and opens PatientDetailsActivity when
 * a row is tapped. Loading calls baseAction.update with null, and doHandelData casts the result
 * straight to a List. CaseControlHolder draws the rows, and there is no header view.
 */
package com.obsavo.doctor.fragments;

import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseListFragment;
import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.patient.PatientDetailsActivity;
import com.obsavo.doctor.entitys.PatientEntity;
import com.obsavo.doctor.holders.CaseControlHolder;

import java.util.List;

/***
 * 患者管理
 */
public class CaseControlFragment extends BaseListFragment<PatientEntity> {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void initView(View view) {
        // Runs the base list setup before the title and the error info are set.
        super.initView(view);
        tvTitle.setText("患者管理");
        // Registers an icon and the text "feature in development, stay tuned" for the load-failure
        // state.
        load_data_view.setLoadDataErrorInfo(R.mipmap.icon_no_development,"功能开发中，敬请期待。");
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return BOTH;
    }

    @Override
    public void itemClick(Object item, int position) {
        // Passes 1 as the second argument; the tapped item and its position are not passed to the
        // details screen.
        getOperation().forward(PatientDetailsActivity.class,1);
    }

    @Override
    public List doHandelData(Object object) {
        // Unchecked cast: an object that is not a List throws ClassCastException, and null is
        // returned as null.
        return (List) object;
    }

    @Override
    public void loadDataCallBack() {
        baseAction.update(null);
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new CaseControlHolder(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_case_control;
    }
}
