/*
 * Lists the user's withdrawal records in a list that refreshes when pulled from the start.
 * loadDataCallBack builds the request from the application's common parameter map, adding
 * operationType "queryMyWithdraw" and a paras list with one empty map. It calls MoneyServiceImpl
 * directly and reads the ExtJsonForm it returns. On status 200 the data is parsed into
 * WithdrawEntity objects and passed to baseAction.update; otherwise null is passed. Rows are drawn
 * by WithdrawHolder, taps do nothing and there is no header.
 */
package com.obsavo.doctor.fragments;

import android.os.Bundle;
import android.view.View;

import com.tortenor.applibrary.base.BaseListFragment;
import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.WithdrawEntity;
import com.obsavo.doctor.holders.WithdrawHolder;
import com.obsavo.doctor.service.impl.MoneyServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现详细
 *
 */
public class TixianDeatilFragment extends BaseListFragment<WithdrawEntity> {
    /**
     * Created with the fragment and used only by loadDataCallBack.
     */
    private MoneyServiceImpl moneyService = new MoneyServiceImpl();

    /**
     * Only the title is stored in the arguments, and this class never reads it back.
     */
    public static TixianDeatilFragment newInstance(String title) {
        TixianDeatilFragment tabFragment = new TixianDeatilFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PULL_FROM_START;
    }

    /**
     * Tapping a withdrawal row has no effect.
     */
    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public List doHandelData(Object object) {
        return (List) object;
    }

    @Override
    public void loadDataCallBack() {
        DDXLApplication.getHttpComment();
        Map<String, Object> _map = DDXLApplication.getHttpComment();
        // The base map from getHttpComment gets the operation name and its parameter list added to
        // it.
        _map.put("operationType", "queryMyWithdraw");
        _map.put("paras", lisData());
        ExtJsonForm extJsonForm = moneyService.queryMyWithdraw(getActivity(),
                _map);
        // A null reply or any status other than 200 sends null to update instead of a list.
        if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
            ArrayList<WithdrawEntity> list = ParseJson.parseJsonArrays(
                    extJsonForm.getResultData(), WithdrawEntity.class);
            baseAction.update(list);
        } else {
            baseAction.update(null);
        }

    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new WithdrawHolder(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tixian_detail;
    }

    /**
     * The withdrawal query takes no filters, only one empty map.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        return list;
    }

    @Override
    public View getHeaderView() {
        return null;
    }
}
