/*
 * Shows two template fragments as tabs in a ViewPager, with the tab strip bound to the pager
 * through TabLayout. initView calls initViews first, because setupPager reads the titles,
 * fragments array and pager that it sets. When a result comes back OK with request code 2001 or
 * 2002, the "title" extra is posted on the default EventBus and the activity finishes.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.fragments.DiseaseTemplateFragment;
import com.obsavo.doctor.fragments.MessageTemplateFragment;

public class TemplateActivity extends BaseActivity {
    /**
     * The length of titles sets both the tab count and the size of the fragments array.
     */
    private String[] titles;
    private Fragment[] fragments;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TemplateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_template;
    }

    @Override
    public void initView() {
        setActionBar(true);
        initViews();
        setupPager();
    }

    @Override
    public void business(Context context) {

    }

    private void setupPager() {
        // 构造适配器
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    fragments[i] = MessageTemplateFragment.newInstance();
                    break;
                case 1:
                    fragments[i] = DiseaseTemplateFragment.newInstance();
                    break;

            }
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in the loop; the adapter asks only for positions
                // whose fragment is not already in the fragment manager.
                return fragments[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.template_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViews() {
        // The trailing comma adds no element, so there are exactly two titles and two tabs.
        titles = new String[]{"消息模板", "医学科普",};
        fragments = new Fragment[titles.length];
        viewPager = (ViewPager) findViewById(R.id.template_viewpager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, and the activity stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001: {
                    // The two request codes post the same title extra and differ only in the
                    // second EventMessage argument, 441 versus 442.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(440, 441, data.getSerializableExtra("title")));
                    finish();
                    break;
                }
                case 2002: {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(440, 442, data.getSerializableExtra("title")));
                    finish();
                    break;
                }
            }
        }
    }
}
