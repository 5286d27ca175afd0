/*
 * Lists the cities passed in by the caller. When one is tapped, it posts the city on the default
 * EventBus and closes, rather than returning an activity result. The list travels as a parcelable
 * extra under the key city_list: start writes it, initView reads it and builds the adapter, and
 * business hands the list to that adapter.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.CityListAdapter;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.view.ListDividerDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {

    @BindView(R.id.city_list)
    RecyclerView mRecyclerView;

    private CityListAdapter adapter;
    private List<CityBean> cities;

    public static void start(Context context, List<CityBean> list) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("city_list", (ArrayList<CityBean>) list);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // This is null when the activity is opened without the extra, and business then leaves the
        // adapter empty.
        cities = getIntent().getParcelableArrayListExtra("city_list");

        adapter = new CityListAdapter(this, R.layout.item_select_city);
        // The click callback gives both position and bean, and finishWithResult receives them.
        adapter.setOnItemClickListener((position, bean) -> finishWithResult(position, bean));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1, 1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    private void finishWithResult(int position, CityBean bean) {
        // Only the chosen bean travels with the two integer codes; the position is not sent.
        EventBus.getDefault().post(new EventMessage(310, 313, bean));

        // Finishing right after posting returns the user to the previous screen, which gets the
        // city only through the event.
        finish();
    }

    @Override
    public void business(Context context) {
        if (cities != null) {
            adapter.setData(cities);
        }
    }
}
