/*
 * Lists provinces fetched from CommonApi and opens CitySelectActivity for the tapped one. business
 * builds the RecyclerView and adapter and then starts the load. showProvinces stores the result
 * both in provinces and in the adapter, so a row index maps straight into that list. A tap posts
 * an EventBus message carrying the tapped province before opening the city list. The activity
 * stays subscribed to EventBus from onCreate to onDestroy and finishes when a message of type 310
 * with action 313 arrives.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ProvinceAdapter;
import com.obsavo.doctor.api.CommonApi;
import com.obsavo.doctor.response.ProvinceBean;
import com.obsavo.doctor.view.ListDividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 省份的列表选择
 */
public class ProvinceSelectActivity extends BaseActivity {

    private ProvinceAdapter adapter;
    @BindView(R.id.city_list)
    RecyclerView mRecyclerView;


    /**
     * Null until a non-empty list arrives; openCitySelect ignores taps while it is null.
     */
    private List<ProvinceBean> provinces;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ProvinceSelectActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context context) {
        adapter = new ProvinceAdapter(this, R.layout.item_select_city);
        adapter.setOnItemClickListener(this::openCitySelect);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1, 1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        loadProvinces();
    }

    final void openCitySelect(int i, ProvinceBean provinceBean) {
        if (provinces != null) {
            EventBus.getDefault().post(new EventMessage(310,
                    314, provinceBean));
            // Index i reads the same list given to the adapter, so it names the tapped row's
            // province.
            CitySelectActivity.start(this, provinces.get(i).getCitys());
        }
    }

    private void loadProvinces() {
        // The dialog is closed in showProvinces when the result arrives.
        startProgressDialog(getString(R.string.common_tips_get_data));
        CommonApi.getInstance().getProvinces().subscribe(newSubscriber(this::showProvinces));
    }

    private void showProvinces(List<ProvinceBean> provinceBean) {
        stopProgressDialog();
        // A null or empty result leaves provinces null and the adapter without data.
        if (provinceBean != null && provinceBean.size() > 0) {
            provinces = provinceBean;
            adapter.setData(provinces);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage mEventMessage) {
        switch (mEventMessage.getType()) {
            case 310:
                switch (mEventMessage.getAction()) {
                    case 313:
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy so the bus no longer holds this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
