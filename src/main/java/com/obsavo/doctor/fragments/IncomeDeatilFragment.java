/*
 * Shows the doctor's income records as a pull-to-refresh list built on BaseListFragment. The base
 * class calls loadDataCallBack to fetch data; that method sends a queryMyIncome request and hands
 * the parsed IncomeEntity list, or null on failure, to baseAction.update. Rows are drawn by
 * IncomelHolder with no header view.
 */
package com.obsavo.doctor.fragments;

import android.view.View;

import com.tortenor.applibrary.base.BaseListFragment;
import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.IncomeEntity;
import com.obsavo.doctor.holders.IncomelHolder;
import com.obsavo.doctor.service.impl.MoneyServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益明细
 */

public class IncomeDeatilFragment extends BaseListFragment<IncomeEntity> {
    private MoneyServiceImpl moneyService = new MoneyServiceImpl();

    /**
     * The title argument is not used; every call returns a plain new instance.
     */
    public static IncomeDeatilFragment newInstance(String title) {
        IncomeDeatilFragment tabFragment = new IncomeDeatilFragment();
        return tabFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Request parameters: a list holding one empty map.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        return list;
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    /**
     * Passes the loaded object through as a list with an unchecked cast, so it must already be a
     * List.
     */
    @Override
    public List doHandelData(Object object) {
        return (List<Object>) object;
    }

    /**
     * Builds the request from the shared map returned by DDXLApplication.getHttpComment(), then
     * sets the operation name and the empty parameter list.
     */
    @Override
    public void loadDataCallBack() {
        DDXLApplication.getHttpComment();
        Map<String, Object> _map = DDXLApplication.getHttpComment();
        _map.put("operationType", "queryMyIncome");
        _map.put("paras", lisData());
        // The service call returns the response form directly, so this method waits for it before
        // updating the list.
        ExtJsonForm extJsonForm = moneyService.queryMyIncome(getActivity(), _map);
        if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
            ArrayList<IncomeEntity> list = ParseJson.parseJsonArrays(extJsonForm.getResultData(), IncomeEntity.class);
            // A status of 200 passes the parsed entities to the list; any other status or a null
            // form passes null instead.
            baseAction.update(list);
        } else {
            baseAction.update(null);
        }
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new IncomelHolder(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_income_detail;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

}
