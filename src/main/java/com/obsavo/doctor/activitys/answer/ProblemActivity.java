/*
 * Shows questions grouped by tag: a tab strip and a view pager with one ProblemFragment per tag,
 * plus a panel that slides down and lists every tag as a tappable chip. business wires the tab and
 * panel listeners, then loads the tag groups. showTagGroups flattens all groups into one list
 * headed by a "全部" entry with id 0, builds the pager adapter, links the tabs and fills the panel.
 * Tapping a chip hides the panel and jumps the pager to that tag's page; the options menu opens
 * the user's answer history.
 */
package com.obsavo.doctor.activitys.answer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.fragments.club.ProblemFragment;
import com.obsavo.doctor.response.club.TagGroupBean;
import com.obsavo.doctor.view.TagItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.problem_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.problem_more)
    ImageView mTabMore;

    @BindView(R.id.problem_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.all_label_hide)
    ImageView mLabelHide;

    @BindView(R.id.all_label_container)
    FlexboxLayout mLabelContainer;

    @BindView(R.id.show_label_container)
    LinearLayout mShowContainer;


    public static void start(Activity mContext) {
        Intent it = new Intent(mContext, ProblemActivity.class);
        mContext.startActivity(it);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context mContext) {
        mTabMore.setOnClickListener(this);
        mLabelHide.setOnClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // smoothScroll is false, so picking a distant tab jumps straight to its page
                // instead of paging through the ones in between.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadTagGroups();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problem_more:
                showLabelPanel();
                break;
            case R.id.all_label_hide:
                hideLabelPanel();
                break;
            default:
                break;
        }
    }

    private void loadTagGroups() {
        // The dialog is closed as the first step of showTagGroups.
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiClient2.getInstance().getTagGroups().subscribe(newSubscriber(this::showTagGroups));
    }

    private void showTagGroups(List<TagGroupBean> tagGroupBeen) {
        stopProgressDialog();
        if (tagGroupBeen != null) {
            List<TagGroupBean.Item> tags = new ArrayList<>();
            // The leading entry with id 0 gets a tab and a fragment but no chip, because the chip
            // loop below skips id 0.
            tags.add(new TagGroupBean.Item(0, "全部"));
            for (TagGroupBean tagGroupBean : tagGroupBeen) {
                // All groups' labels are joined in the order received and group boundaries are
                // lost, so a tag listed in two groups gets two pages.
                for (TagGroupBean.Item item : tagGroupBean.getLabels()) {
                    tags.add(item);
                }
            }

            // A new adapter is built on every load. setTags runs after setupWithViewPager, so its
            // notifyDataSetChanged makes the tab layout rebuild its tabs from the page titles.
            TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mViewPager);

            adapter.setTags(tags);

            mLabelContainer.removeAllViews();
            for (final TagGroupBean.Item tagGroup : tags) {
                if (tagGroup.getId() != 0) {
                    TagItem item = new TagItem(this);
                    item.setText(tagGroup.getName());
                    item.setShowDelete(false);

                    // The lambda captures this adapter, so each chip navigates within the adapter
                    // that existed when the chips were built.
                    item.setOnClickListener(v -> onTagClicked(adapter, tagGroup, v));

                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    mLabelContainer.addView(item, params);
                }
            }
        }
    }

    final void onTagClicked(TagPagerAdapter adapter, TagGroupBean.Item tagGroup, View v) {
        MobclickAgent.onEvent(AppContext.getContext(), "B_eeryLabel");
        hideLabelPanel();
        // An id that is not found falls back to page 0, the "全部" page.
        int position = adapter.indexOfTagId(tagGroup.getId());
        mViewPager.setCurrentItem(position, false);
    }

    private void showLabelPanel() {
        // Slides the panel from one measured height above its resting place down to 0; it is made
        // visible when the animation starts so the whole slide is seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mShowContainer, "translationY", -mShowContainer.getMeasuredHeight(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mShowContainer.setVisibility(View.VISIBLE);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private void hideLabelPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mShowContainer, "translationY", 0f, -mShowContainer.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden only at the end so the upward slide stays visible; GONE then
                // gives up its layout space.
                mShowContainer.setVisibility(View.GONE);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Holds the flattened tag list, where a page's position is its index in tags, so titles,
     * fragments and indexOfTagId all agree.
     */
    class TagPagerAdapter extends FragmentPagerAdapter {

        List<TagGroupBean.Item> tags = new ArrayList<>();

        /**
         * A linear search by id that returns the first matching page, or 0 when none matches.
         */
        int indexOfTagId(int tagId) {
            for (TagGroupBean.Item item : tags) {
                if (item.getId() == tagId) {
                    return tags.indexOf(item);
                }
            }
            return 0;
        }

        TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTags(List<TagGroupBean.Item> tags) {
            this.tags = tags;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its tag id as a string, with "0" for the leading page.
            return ProblemFragment.newInstance(String.valueOf(tags.get(position).getId()));
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        /**
         * Because super is never called, FragmentPagerAdapter never detaches a page's fragment, so
         * a page that is revisited shows the state it had before.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept; nothing is destroyed here.
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.answer_my_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only my_answer is handled here; the call to super below still runs for every item.
            case R.id.my_answer:
                MyAnswerHistoryActivity.start(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
