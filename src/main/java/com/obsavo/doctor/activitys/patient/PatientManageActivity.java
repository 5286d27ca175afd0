/*
 * Shows tag groups (TagGroupBean) as tabs over a ViewPager, with a row of action shortcuts and a
 * slide-down panel that lists every group as a chip. business sends every click to onClick and
 * calls loadTags. The response goes to showTagData, which fills the pager adapter, picks the hint
 * and icon by group count, and rebuilds the chip panel through renderTags. Tapping a chip, or an
 * event bus message that carries a group, collapses the panel and jumps the pager to that group's
 * page. The activity is on the default EventBus between onCreate and onDestroy, and onEvent there
 * also reloads the tags and updates the report badge.
 */
package com.obsavo.doctor.activitys.patient;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.custom.BadgeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.mycenter.MyQrCodeActivity;
import com.obsavo.doctor.activitys.phone.CallRecordActivity;
import com.obsavo.doctor.adapter.patient.TagGroupPagerAdapter;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.utils.AppUtils;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.view.TagItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者管理页面。
 *
 */
public class PatientManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tags_tab)
    TabLayout mTagsTab;
    @BindView(R.id.content_view_pager)
    ViewPager mTagsViewPager;
    @BindView(R.id.all_tag_content)
    LinearLayout mTagAllContainer;
    @BindView(R.id.all_tags_edit)
    TextView mTagAllEdit;
    @BindView(R.id.tags_tab_all_hide)
    ImageView mTagAllHide;

    @BindView(R.id.action_scan_container)
    ConstraintLayout mActionScan;
    @BindView(R.id.action_manual_container)
    ConstraintLayout mActionManual;
    @BindView(R.id.action_report_container)
    ConstraintLayout mActionReport;
    @BindView(R.id.action_group_container)
    ConstraintLayout mActionGroup;
    @BindView(R.id.tags_tab_more)
    ImageView mActionMore;
    @BindView(R.id.action_phone_container)
    ConstraintLayout mActionPhone;

    @BindView(R.id.patient_manage_hint_container)
    LinearLayout mActionHintContainer;
    @BindView(R.id.action_report_badge)
    BadgeView mReportBadge;

    @BindView(R.id.tags_all_flex_container)
    FlexboxLayout mTagFlexContainer;
    @BindView(R.id.empty_view)
    View mTagFlexEmpty;

    /**
     * Created in initView and shared by the tabs, showTagData, onClick and both jump-to-page
     * paths; its indexOf maps a TagGroupBean to that group's page.
     */
    private TagGroupPagerAdapter pagerAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_patient_manage;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patient_manage_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every item, handled or not, still goes on to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.patient_manage_search: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_search");
                TagSearchActivity.start(this);
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        setActionBar(true);
        // init tag pager data.
        pagerAdapter = new TagGroupPagerAdapter(getSupportFragmentManager());
        mTagsViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager links the tabs to the pager's pages, so tab titles come from the
        // adapter and swiping moves the tab indicator.
        mTagsTab.setupWithViewPager(mTagsViewPager);
        mTagsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // when tab is selected, set current item.
                MobclickAgent.onEvent(AppContext.getContext(), "B_slideBar_click");
                // This extra listener records an analytics event and jumps with smoothScroll
                // false, so a distant page shows at once without paging through the ones between.
                mTagsViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void business(final Context context) {
        // All these views share the single onClick below, which dispatches on the view id;
        // loadTags runs once here, and again only when onEvent gets the reload message.
        mActionReport.setOnClickListener(this);
        mActionManual.setOnClickListener(this);
        mActionScan.setOnClickListener(this);
        mActionMore.setOnClickListener(this);
        mActionGroup.setOnClickListener(this);
        mActionPhone.setOnClickListener(this);
        mTagAllContainer.setOnClickListener(this);
        mTagAllEdit.setOnClickListener(this);
        mTagAllHide.setOnClickListener(this);
        loadTags();

        // The badge starts from the count stored by AppUtils and is kept current by the type 200 /
        // code 202 message in onEvent.
        mReportBadge.setNumber(AppUtils.getInstance().getReportCount(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 展开全部标签。
            case R.id.tags_tab_more: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_expand");
                // With more than one page the button expands the chip panel; otherwise it opens
                // TagDetailActivity, which matches the more/add icon that showTagData picks at the
                // same threshold.
                if (pagerAdapter.getCount() > 1) {
                    expandTagPanel();
                } else {
                    TagDetailActivity.start(this);
                }
                break;
            }
            case R.id.action_report_container: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_report");
                UserReportedActivity.start(this);
                break;
            }
            case R.id.action_manual_container: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_manual");
                UserInformationEditorAddActivity.start(this);
                break;
            }
            case R.id.action_scan_container: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_scan");
                // Nothing happens when no personal info is stored; a status of 2 starts
                // MyQrCodeActivity with false, and any other status starts it with true.
                if (SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()) != null) {
                    if (SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getStatus() == 2) {
                        MyQrCodeActivity.start(this, false);
                    } else {
                        MyQrCodeActivity.start(this, true);
                    }
                }
                break;
            }
            case R.id.action_phone_container: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_freePhone");
                CallRecordActivity.launch(this);
                break;
            }
            case R.id.action_group_container: {
                MobclickAgent.onEvent(AppContext.getContext(), "B_massMassage");
                GroupSendMsgActivity.start(this);
                break;
            }
            // Hides the chip panel; the panel stays on screen until the slide-up animation ends.
            case R.id.tags_tab_all_hide:
                collapseTagPanel();
                break;
            case R.id.all_tags_edit: {
                LabelSelectActivity.start(this);
                break;
            }
        }
    }

    /**
     * 监听标签相关事件和上报数量更新事件。
     *
     * @param eventMessage Message 数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // The type and code pair selects the action, and messages with any other pair are ignored;
        // ThreadMode.MAIN delivers on the main thread, so the views can be changed directly.
        if (eventMessage.getType() == 400 && eventMessage.getCode() == 403) {
            // 展开状态下，点击某一个Tag后。
            // 跳转到指定的哪个Tab
            collapseTagPanel();
            // For this pair the data must be a TagGroupBean; the cast throws ClassCastException
            // for anything else.
            TagGroupBean tagGroupBean = (TagGroupBean) eventMessage.getData();
            // indexOf looks the group up in the adapter's current data to find its page.
            int page = pagerAdapter.indexOf(tagGroupBean);
            mTagsViewPager.setCurrentItem(page, false);
        } else if (eventMessage.getType() == 400 && eventMessage.getCode() == 401) {
            // 重新加载
            loadTags();
        } else if (eventMessage.getType() == 200 && eventMessage.getCode() == 202) {
            // 更新badge.
            int count = (int) eventMessage.getData();
            // The count comes in as the message data and replaces the number set in business.
            mReportBadge.setNumber(count);
        }
    }

    private void loadTags() {
        // The progress dialog opened here is closed in showTagData, the callback given to
        // newSubscriber.
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiManager.getInstance().getTagGroups().subscribe(newSubscriber(this::showTagData));
    }

    final void showTagData(List data) {
        // 数据数组
        stopProgressDialog();
        // Replaces the adapter data and resets to the first page, so after a reload the pager
        // starts at page 0 and not at an index the new list may lack.
        pagerAdapter.setData(data);
        mTagsViewPager.setCurrentItem(0, false);
        // 是否显示操作提示框
        mActionHintContainer.setVisibility(data.size() >= 2 ? View.GONE : View.VISIBLE);
        // With 0 or 1 group the hint container shows and the button gets the add icon; with 2 or
        // more the hint hides and the button gets the more icon.
        if (data.size() > 1) {
            mActionMore.setImageResource(R.mipmap.tag_tab_more);
        } else {
            mActionMore.setImageResource(R.mipmap.tag_tab_add_new);
        }
        renderTags(data);
    }

    /**
     * 打开标签选择面板
     */
    private void expandTagPanel() {
        // Slides the panel down from one full measured height above its place to translationY 0; a
        // 300 px panel, for example, goes from -300 to 0 over 500 ms and slows down as it ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTagAllContainer, "translationY",
                -mTagAllContainer.getMeasuredHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is GONE while collapsed, so it is shown only when the slide begins.
                mTagAllContainer.setVisibility(View.VISIBLE);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 关闭标签选择面板
     */
    private void collapseTagPanel() {
        // The reverse of expandTagPanel: moves from 0 to minus the measured height in 500 ms and
        // speeds up as it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTagAllContainer, "translationY",
                0, -mTagAllContainer.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE only after the slide ends, so the panel stays visible while it moves
                // out; its translationY stays at the negative offset, which is where the next
                // expand starts.
                mTagAllContainer.setVisibility(View.GONE);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private void renderTags(List<TagGroupBean> tags) {
        // A null list leaves the existing chips as they are.
        if (tags == null) {
            return;
        }
        // Old chips are removed before the rebuild, so a reload does not duplicate them.
        mTagFlexContainer.removeAllViews();
        // The empty view shows whenever the list has zero or one group and hides from two groups
        // up.
        mTagFlexEmpty.setVisibility(tags.size() > 1 ? View.GONE : View.VISIBLE);
        if (tags.size() == 0) {
            return;
        }
        for (TagGroupBean tag : tags) {
            // A group with a label id of 0 gets no chip; every other group becomes a TagItem
            // without a delete control, and its click goes to onTagItemClick with that group.
            if (tag.getLabelId() != 0) {
                TagItem tmp = new TagItem(this);
                tmp.setText(tag.getLabelName());
                tmp.setShowDelete(false);
                tmp.setOnClickListener(v -> onTagItemClick(tag, v));
                // Wrap-content on both axes lets the FlexboxLayout place chips side by side and
                // wrap them onto new lines.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mTagFlexContainer.addView(tmp, layoutParams);
            }
        }
    }

    /**
     * Same jump as the type 400 / code 403 message in onEvent, plus an analytics event: collapse
     * the panel, then select the group's page without smooth scrolling.
     */
    final void onTagItemClick(TagGroupBean tag, View view) {
        MobclickAgent.onEvent(AppContext.getContext(), "B_eeryLabel");
        collapseTagPanel();
        int page = pagerAdapter.indexOf(tag);
        mTagsViewPager.setCurrentItem(page, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; onEvent receives messages only while the activity is
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
