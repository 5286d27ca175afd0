/*
 * Loads the medications for the entry id passed as the "id" extra and shows one
 * MedicationChartFragement per medication in a swipeable ViewPager. The pager has tabs titled with
 * each drug name. The load starts from initView, and business does nothing. A null or empty result
 * shows the empty view and hides the tab area instead.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.fragments.MedicationChartFragement;
import com.obsavo.doctor.response.MedicationBean;

import java.util.List;

public class MedicationChartActivity extends BaseActivity {

    /**
     * Stays null until a non-empty result arrives. The pager adapter reads it for titles and
     * count.
     */
    List<MedicationBean> medications;

    public static void start(Activity context, int entryId) {
        Intent intent = new Intent();
        // The "id" key must match the one read in loadMedications. If it is missing, the request
        // is sent with 0.
        intent.putExtra("id", entryId);
        intent.setClass(context, MedicationChartActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_medication_chart;
    }

    @BindView(R.id.medication_tab_layout)
    TabLayout medicationTabLayout;

    @BindView(R.id.id_medication_viewpager)
    ViewPager idMedicationViewpager;

    @BindView(R.id.tab_view)
    LinearLayout tabView;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @Override
    public void initView() {
        setActionBar(true);
        loadMedications();
    }

    @Override
    public void business(Context mContext) {
    }

    public void loadMedications() {
        startProgressDialog();
        ApiClient.getInstance().getMedicationList(getIntent().getIntExtra("id", 0)).subscribe
                (newSubscriber(this::onMedicationsLoaded));
    }

    final void onMedicationsLoaded(List<MedicationBean> result) {
        stopProgressDialog();
        // Null and empty results are treated alike, and the pager is never built for them.
        if (result != null && result.size() > 0) {
            this.medications = result;
            setupPager();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.GONE);
        }
    }

    private Fragment[] fragments;

    private void setupPager() {
        // Fragments are created eagerly, one per medication, so the array length equals
        // medications.size(), the count getCount reports. This keeps getItem indices in range.
        fragments = new Fragment[medications.size()];
        for (int i = 0; i < medications.size(); i++) {
            fragments[i] = MedicationChartFragement.newInstance(medications.get(i));
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return medications.get(position).getDrugName();
            }

            @Override
            public int getCount() {
                // A null check covers calls before any data is set. Once setupPager has run,
                // medications is non-null.
                return medications == null ? 0 : medications.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        idMedicationViewpager.setAdapter(adapter);
        idMedicationViewpager.setCurrentItem(0);
        // Runs after the adapter is set, so the tabs are created from getPageTitle.
        medicationTabLayout.setupWithViewPager(idMedicationViewpager);
    }
}
