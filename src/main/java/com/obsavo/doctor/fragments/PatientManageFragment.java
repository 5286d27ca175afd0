/*
 * Runs the patient-management tab. It shows a tab strip bound to a ViewPager with one page per tag
 * group, a row of action buttons that open other screens, and a panel that slides open to list the
 * tag groups as chips. onActivityCreated looks up the views, wires the pager and tab strip, then
 * calls inflateContent, which attaches click handling and starts loadTags. The tag list from
 * ApiManager passes through showTags into both the pager adapter and the chip panel, so tabs and
 * chips are built from the same list. EventBus messages either refetch that list or collapse the
 * panel and jump to a given tag's page.
 */
package com.obsavo.doctor.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.custom.BadgeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.TagGroupPagerAdapter;
import com.obsavo.doctor.activitys.mycenter.MyQrCodeActivity;
import com.obsavo.doctor.activitys.patient.GroupSendMsgActivity;
import com.obsavo.doctor.activitys.patient.LabelSelectActivity;
import com.obsavo.doctor.activitys.patient.TagDetailActivity;
import com.obsavo.doctor.activitys.patient.TagSearchActivity;
import com.obsavo.doctor.activitys.patient.UserInformationEditorAddActivity;
import com.obsavo.doctor.activitys.patient.UserReportedActivity;
import com.obsavo.doctor.activitys.phone.CallRecordActivity;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.fragments.main.MainTabFragment;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.utils.AppUtils;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.utils.StatusBarUtils;
import com.obsavo.doctor.view.TagItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientManageFragment extends MainTabFragment implements View.OnClickListener {

    TabLayout tagsTab;
    ViewPager contentViewPager;
    LinearLayout allTagContent;
    TextView allTagsEdit;
    ImageView tagsTabAllHide;
    ConstraintLayout scanContainer;
    ConstraintLayout manualContainer;
    ConstraintLayout reportContainer;
    ConstraintLayout groupContainer;
    ImageView tagsTabMore;
    ConstraintLayout phoneContainer;
    LinearLayout hintContainer;
    BadgeView reportBadge;
    FlexboxLayout tagsFlexContainer;
    View emptyView;
    ImageView searchImage;
    /**
     * Created in onActivityCreated and never replaced. The page positions it reports through
     * indexOf and getCount are the ones handed to setCurrentItem.
     */
    private TagGroupPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration with EventBus happens here and is undone in onDestroy; a re-created view
        // does not register again.
        onCurrent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View statusBar = contentView.findViewById(R.id.status_bar);
        StatusBarUtils.fitStatusBar(getActivity(), statusBar);
        tagsTab = (TabLayout) contentView.findViewById(R.id.tags_tab);
        contentViewPager = (ViewPager) contentView.findViewById(R.id.content_view_pager);
        allTagContent = (LinearLayout) contentView.findViewById(R.id.all_tag_content);
        allTagsEdit = (TextView) contentView.findViewById(R.id.all_tags_edit);
        tagsTabAllHide = (ImageView) contentView.findViewById(R.id.tags_tab_all_hide);
        scanContainer = (ConstraintLayout) contentView.findViewById(R.id.action_scan_container);
        manualContainer = (ConstraintLayout) contentView.findViewById(R.id.action_manual_container);
        reportContainer = (ConstraintLayout) contentView.findViewById(R.id.action_report_container);
        groupContainer = (ConstraintLayout) contentView.findViewById(R.id.action_group_container);
        tagsTabMore = (ImageView) contentView.findViewById(R.id.tags_tab_more);
        phoneContainer = (ConstraintLayout) contentView.findViewById(R.id.action_phone_container);
        hintContainer = (LinearLayout) contentView.findViewById(R.id.patient_manage_hint_container);
        reportBadge = (BadgeView) contentView.findViewById(R.id.action_report_badge);
        tagsFlexContainer = (FlexboxLayout) contentView.findViewById(R.id.tags_all_flex_container);
        emptyView = contentView.findViewById(R.id.empty_view);
        searchImage = (ImageView) contentView.findViewById(R.id.search_image);
        // The child fragment manager makes the per-tag pages children of this fragment instead of
        // the activity.
        pagerAdapter = new TagGroupPagerAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages. The listener added next
        // also switches pages when a tab is selected.
        tagsTab.setupWithViewPager(contentViewPager);
        tagsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MobclickAgent.onEvent(AppContext.getContext(), "B_slideBar_click");
                // Passing false switches pages at once, with no smooth scroll. The analytics event
                // is sent before the switch.
                contentViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after every view field above has been assigned, because it attaches listeners to
        // them and starts the first load.
        inflateContent();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_patient_manage;
    }

    @Override
    public void initView(View contentView) {
    }

    @Override
    public void business(Context mContext) {
    }

    @Override
    protected void updateData() {
    }


    @Override
    protected void moreData() {
    }


    /**
     * This fragment is the one click listener for every control here, and onClick tells them apart
     * by view id. The first tag fetch starts after the listeners are attached.
     */
    public void inflateContent() {
        reportContainer.setOnClickListener(this);
        //手动添加
        manualContainer.setOnClickListener(this);
        //扫码添加
        scanContainer.setOnClickListener(this);
        //查看更多
        tagsTabMore.setOnClickListener(this);
        //群发消息
        groupContainer.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);
        allTagContent.setOnClickListener(this);
        allTagsEdit.setOnClickListener(this);
        tagsTabAllHide.setOnClickListener(this);
        //搜索
        searchImage.setOnClickListener(this);

        loadTags();

        // When the stored badge count is positive, a 200/202 EventMessage carrying that count is
        // posted. TagContentFragment answers 200/202 with an auto-refresh. The count is read a
        // second time to build the message.
        if (AppUtils.getInstance().getBadgeCount(getActivity()) > 0) {
            EventBus.getDefault().post(new EventMessage(200, 202,
                AppUtils.getInstance().getBadgeCount(getActivity())));
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except hide and edit sends an analytics event before it acts.
        switch (v.getId()) {
            case R.id.tags_tab_more:
                MobclickAgent.onEvent(AppContext.getContext(), "B_expand");
                // With more than one page the panel slides open. With 0 or 1 pages the same button
                // opens TagDetailActivity instead, which mirrors the more-than-one threshold
                // showTags uses to choose the button's icon.
                if (pagerAdapter.getCount() > 1) {
                    expandTags();
                } else {
                    //去创建标签
                    TagDetailActivity.start(getActivity());
                }
                break;
            case R.id.action_report_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_report");
                UserReportedActivity.start(getActivity());
                break;
            case R.id.action_manual_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_manual");
                UserInformationEditorAddActivity.start(getActivity());
                break;
            case R.id.action_scan_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_scan");
                // Nothing opens when no personal info is returned. A status of 2 passes false to
                // MyQrCodeActivity.start, and any other status passes true.
                if (SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()) != null)
                    if (SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getStatus() == 2) {
                        MyQrCodeActivity.start(getActivity(), false);
                    } else {
                        MyQrCodeActivity.start(getActivity(), true);
                    }
                break;
            case R.id.action_phone_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_freePhone");
                CallRecordActivity.launch(getActivity());
                break;
            case R.id.action_group_container:
                MobclickAgent.onEvent(AppContext.getContext(), "B_massMassage");
                GroupSendMsgActivity.start(getActivity());
                break;
            case R.id.tags_tab_all_hide:
                collapseTags();
                break;
            case R.id.all_tags_edit:
                LabelSelectActivity.start(getActivity());
                break;
            case R.id.search_image:
                MobclickAgent.onEvent(AppContext.getContext(), "B_search");
                TagSearchActivity.start(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // ThreadMode.MAIN delivers this on the UI thread, so views can be touched directly. A
        // 400/403 message must carry a TagGroupBean: the panel collapses and the pager jumps to
        // that tag's page. A 400/401 message refetches the whole tag list.
        if (msg.getType() == 400 &&
            msg.getCode() == 403) {
            collapseTags();
            TagGroupBean tag = (TagGroupBean) msg.getData();
            int index = pagerAdapter.indexOf(tag);
            contentViewPager.setCurrentItem(index, false);
        } else if (msg.getType() == 400
            && msg.getCode() == 401) {
            loadTags();
        }
    }

    /**
     * 加载标签
     */
    private void loadTags() {
        // The progress dialog stays up until showTags closes it. newSubscriber hands the fetched
        // list to showTags.
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiManager.getInstance().getTagGroups()
            .subscribe(newSubscriber(this::showTags));
    }


    /**
     * Loads the list into the pager, goes back to page 0, and sets the hint and the icon from the
     * list size. For example, 1 tag shows the hint and the add-new icon, while 3 tags hide the
     * hint and show the more icon.
     */
    final void showTags(List<TagGroupBean> tags) {
        stopProgressDialog();
        pagerAdapter.setTagGroups(tags);
        //默认第一个
        contentViewPager.setCurrentItem(0, false);
        hintContainer.setVisibility(tags.size() >= 2 ? View.GONE : View.VISIBLE);
        if (tags.size() > 1) {
            tagsTabMore.setImageResource(R.mipmap.tag_tab_more);
        } else {
            tagsTabMore.setImageResource(R.mipmap.tag_tab_add_new);
        }
        // The chip panel is rebuilt from the same list, so it matches the new tabs.
        fillTags(tags);
    }

    /**
     * 展开全部标签
     */
    private void expandTags() {
        // Slides the panel from one measured height above its resting place down to 0 over 500 ms,
        // slowing as it arrives. The panel becomes VISIBLE when the animation starts, so it is
        // drawn while it moves in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(allTagContent, "translationY", -allTagContent.getMeasuredHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                allTagContent.setVisibility(View.VISIBLE);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 收起全部标签
     */
    private void collapseTags() {
        // Does the reverse of expandTags: it slides up by the measured height, speeding up, over
        // 500 ms. The panel is set to GONE only when the animation ends, so it stays visible while
        // it moves. Called from the hide button, a chip tap and a 400/403 event.
        ObjectAnimator animator = ObjectAnimator.ofFloat(allTagContent, "translationY", 0, -allTagContent.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                allTagContent.setVisibility(View.GONE);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 填充扩展的所有标签
     */
    private void fillTags(List<TagGroupBean> tags) {
        // A null list leaves the panel as it is. Otherwise the old chips are removed and the empty
        // view shows for 0 or 1 tags. One chip is added for each tag whose labelId is nonzero; for
        // example, ids 0, 5 and 9 give two chips.
        if (tags != null) {
            tagsFlexContainer.removeAllViews();
            emptyView.setVisibility(tags.size() > 1 ? View.GONE : View.VISIBLE);
            if (tags.size() == 0) {
                return;
            }
            for (TagGroupBean tag : tags) {
                if (tag.getLabelId()!=0) {
                    TagItem tagItem = new TagItem(getActivity());
                    tagItem.setText(tag.getLabelName());
                    tagItem.setShowDelete(false);
                    // Each lambda captures its own tag, so tapping a chip selects that tag's page.
                    tagItem.setOnClickListener(v -> onTagClicked(tag, v));
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagsFlexContainer.addView(tagItem, lp);
                }
            }
        }
    }

    /**
     * Collapses the panel and switches, without animation, to the position indexOf returns for the
     * tapped tag.
     */
    final void onTagClicked(TagGroupBean tag, View v) {
        MobclickAgent.onEvent(AppContext.getContext(), "B_eeryLabel");
        collapseTags();
        int index = pagerAdapter.indexOf(tag);
        contentViewPager.setCurrentItem(index, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated. After this, no EventBus messages reach
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This tab callback and the two below only call MainTabFragment and add nothing.
     */
    @Override
    public void onCurrentScrolled() {
        super.onCurrentScrolled();

    }

    @Override
    public void onCurrentTabClicked() {
        super.onCurrentTabClicked();
    }

    @Override
    public void onCurrentTabDoubleTap() {
        super.onCurrentTabDoubleTap();
    }
}
