/*
 * Shows the full hospital list grouped by alias letter, with a side bar to jump to a letter, and
 * returns the chosen hospital to the caller. business loads the list through CommonApi.
 * buildGroupedList inserts a header row with cityId -1 before each run of items sharing an alias,
 * and puts the same grouped list into both hospitals and the adapter, so indexes in hospitals
 * match list positions. Tapping a header does nothing; tapping a hospital returns "name" and
 * "code". The search bar opens HospitalSearchActivity, whose 1009 result is passed straight
 * through.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.CommonApi;
import com.obsavo.doctor.holders.HospitalSelectHolder;
import com.obsavo.doctor.response.HosptialBean;
import com.obsavo.doctor.view.patientManage.SideBar;

import java.util.ArrayList;
import java.util.List;

public class HospitalSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_view)
    RelativeLayout searchView;
    @BindView(R.id.search_linear)
    LinearLayout searchLinear;
    @BindView(R.id.hospital_list_view)
    ListView hospitalListView;
    @BindView(R.id.letter_side_bar)
    SideBar letterSideBar;
    private DataAdapter<HosptialBean.ItemsBean> adapter;
    /**
     * Grouped list including header rows; findLetterPosition searches it, so it has to stay in the
     * same order as the adapter's rows.
     */
    List<HosptialBean.ItemsBean> hospitals = new ArrayList<>();

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, HospitalSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hospital_select;
    }

    @Override
    public void initView() {

        setActionBar(true);
        searchView.setOnClickListener(this);
        adapter = new DataAdapter<>();
        adapter.init(this, HospitalSelectHolder.class);
        hospitalListView.setAdapter(adapter);
        letterSideBar.setOnLetterSelectListener(this::scrollToLetter);
        hospitalListView.setOnItemClickListener(this::onHospitalItemClick);
    }

    /**
     * A letter with no matching group leaves the scroll position unchanged.
     */
    final void scrollToLetter(String letter) {
        int position = findLetterPosition(letter);
        if (position != -1) {
            hospitalListView.setSelection(position);
        }
    }

    final void onHospitalItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows carry cityId -1 and ignore taps.
        if (adapter.getItem(position).getCityId() == -1) {
            // DO NOTHING!
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", adapter.getItem(position).getName());
            intent.putExtra("code", adapter.getItem(position).getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns the index of the first item whose alias equals the letter, which is that group's
     * header. For aliases A, A, B the list is [hA, A1, A2, hB, B1], so "B" gives 3 and an unknown
     * letter gives -1.
     */
    public int findLetterPosition(String letter) {
        for (HosptialBean.ItemsBean nettopicBbsPostsBeed : hospitals) {
            String main = nettopicBbsPostsBeed.getAliasName();
            if (letter.equals(main)) {
                return hospitals.indexOf(nettopicBbsPostsBeed);
            }
        }
        return -1;
    }

    @Override
    public void business(Context context) {
        loadHospitals();
    }

    public void loadHospitals() {
        CommonApi.getInstance().getHospitals().subscribe(newSubscriber(this::onHospitalsLoaded));
    }

    private void onHospitalsLoaded(HosptialBean berBeanResult) {
        buildGroupedList(berBeanResult.getItems());
    }

    public void buildGroupedList(List<HosptialBean.ItemsBean> berBeans) {
        // Null or empty input leaves both the list and the adapter unchanged.
        if (berBeans != null && berBeans.size() > 0) {
            // a header row (cityId -1) is inserted before each new alias letter
            String headKey = berBeans.get(0).getAliasName();
            HosptialBean.ItemsBean itemsBeanHead = new HosptialBean.ItemsBean();
            itemsBeanHead.setAliasName(headKey);
            itemsBeanHead.setCityId(-1);
            hospitals.add(itemsBeanHead);
            for (HosptialBean.ItemsBean itemsBean : berBeans) {
                // Only adjacent items are grouped, so the input must come sorted by alias; the
                // order A, B, A yields three headers A, B, A.
                if (itemsBean.getAliasName().equals(headKey)) {
                    hospitals.add(itemsBean);
                } else {
                    headKey = itemsBean.getAliasName();
                    HosptialBean.ItemsBean itemsBeanHeadNew = new HosptialBean.ItemsBean();
                    itemsBeanHeadNew.setAliasName(headKey);
                    itemsBeanHeadNew.setCityId(-1);
                    hospitals.add(itemsBeanHeadNew);
                    hospitals.add(itemsBean);
                }
            }
            // Both hospitals and the adapter's list are appended to, not cleared, before the
            // grouped rows are added.
            adapter.getDataList().addAll(hospitals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                HospitalSearchActivity.launchForResult(this, 1009);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from the search screen, whether picked or typed by hand, is
        // forwarded unchanged and closes this screen too.
        if (resultCode == RESULT_OK && requestCode == 1009) {
            //手动返回医院名称
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
