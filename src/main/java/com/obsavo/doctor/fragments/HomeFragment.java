/*
 * Shows the home screen of the doctor app: an endless, auto-advancing banner carousel with
 * indicator dots, shortcut buttons, pull-to-refresh, and a first-run guide dialog. initView wires
 * two request actions whose listeners do the work when results arrive. homeAction fills
 * imageUrlist, rebuilds the dots and restarts the carousel timer. userAction stores the doctor's
 * certification flag in preferences and may prompt for verification. That flag later gates the
 * scheduling and scan buttons in onClick. EventBus string events and the guide's last step trigger
 * the doctor query again.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.applibrary.view.dialog.CustomAlertOneView;
import com.tortenor.applibrary.view.dialog.CustomAlertView;
import com.tortenor.applibrary.view.dialog.CustomGuideDialog;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshScrollView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.HomeAction;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.activitys.main.MyWebviewActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.MyIncomeActivity;
import com.obsavo.doctor.activitys.order.MyOrderActivity;
import com.obsavo.doctor.activitys.sacncode.MyPaymentCodeActivity;
import com.obsavo.doctor.activitys.scheduling.MySchedulingActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.Banner;
import com.obsavo.doctor.entitys.DoctorInfoEntity;
import com.obsavo.doctor.frame.AppUtil;
import com.obsavo.doctor.frame.ListBasePagerAdapter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The click attribute on these bindings names onClick as the tap handler, so every id listed
     * with it must have a case there to do anything.
     */
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.pullScrollView)
    private PullToRefreshScrollView pullScrollView;
    @ViewInject(id = R.id.guideViewPager, click = "onClick")
    private ViewPager mViewPager;
    @ViewInject(id = R.id.linePoint, click = "onClick")
    private LinearLayout llPoints;

    @ViewInject(id = R.id.btnCall, click = "onClick")
    private LinearLayout btnCall;
    @ViewInject(id = R.id.btnIncome, click = "onClick")
    private TextView btnIncome;
    @ViewInject(id = R.id.btnOrder, click = "onClick")
    private TextView btnOrder;
    @ViewInject(id = R.id.btnScheduling, click = "onClick")
    private TextView btnScheduling;
    @ViewInject(id = R.id.btnScan, click = "onClick")
    private TextView btnScan;

    private HomeAction homeAction;
    private UserAction userAction;
    private DoctorInfoEntity doctorInfoEntity;
    /**
     * Set only by onEvent; when true, a doctor query that finds an uncertified status also shows
     * the verification prompt, while the first query only stores the flag.
     */
    private boolean isCertification = false;
    /**
     * The guide views come from a separately inflated layout shown in guideDialog, not from the
     * fragment layout, so initGuideView attaches their listeners by hand.
     */
    private CustomGuideDialog guideDialog;
    private ImageView imgClose_guide;
    private TextView btnIncome_guide;
    private ImageView imgIncome_guide;
    private TextView btnOrder_guide;
    private ImageView imgOrder_guide;
    private TextView btnScheduling_guide;
    private ImageView imgScheduling_guide;
    private TextView btnScan_guide;
    private ImageView imgScan_guide;

    /**
     * One dot per banner, index-aligned with imageUrlist so that position % size picks both the
     * banner and its dot.
     */
    private ArrayList<ImageView> imagePoints;
    private ArrayList<Banner> imageUrlist;

    /**
     * The dot currently marked selected; onPageSelected clears it before selecting the new one, so
     * only one dot is lit at a time.
     */
    private ImageView ivCurrentPoint;
    /**
     * Read by mImageTimerTask to decide whether to repost itself; stopImageTimerTask sets it to
     * true.
     */
    boolean isStop = false;
    private MyPagerAdapter mPagerAdapter;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    /**
     * EventBus delivers every posted object here because the parameter type is Object; only the
     * two ConfigData strings are handled, and both re-query the doctor after setting whether a
     * prompt may appear.
     */
    public void onEvent(Object object) {
        if (object instanceof String) {
            if (((String) object).equals(ConfigData.SHOWDIALOGE)) {
                isCertification = true;
                queryMyDoctor();
            } else if (((String) object).equals(ConfigData.DISMISSRENZHENG)) {
                isCertification = false;
                queryMyDoctor();
            }
        }
    }

    /**
     * Order matters: the guide views are built first so guideDialog exists before the end of this
     * method may show it, and both actions get their listeners before their first query is sent.
     */
    @Override
    public void initView(View view) {
        initGuideView();
        EventBus.getDefault().register(this);
        imagePoints = new ArrayList<>();
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyPagerAdapter();
        }
        imageUrlist = new ArrayList<>();
        // Holding a finger on the banner pauses auto-advance; lifting or cancelling the gesture
        // schedules it again.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startImageTimerTask();
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                // Returning false leaves the event unconsumed so the ViewPager still performs the
                // swipe.
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter reports Integer.MAX_VALUE pages, so the raw position is folded onto
                // the banner list, e.g. with 2 banners position 5 gives dot 1.
                int p = position % imageUrlist.size();
                // 复位标记
                if (AppUtil.isInvalide(imagePoints)) {
                    ivCurrentPoint.setSelected(false);
                    imagePoints.get(p).setSelected(true);
                    ivCurrentPoint = imagePoints.get(p);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager settles, after a swipe or an automatic advance, the timer is
                // armed again; this is what keeps the carousel moving page after page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {// 无状态，可以开始发送延时消息让图片开始轮播
                    startImageTimerTask();
                }
            }
        });

        homeAction = new HomeAction(getActivity());
        homeAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Runs when the banner request finishes; a status other than 200 or a null form
                // leaves imageUrlist as it was before the fallback check.
                ExtJsonForm extJsonForm = (ExtJsonForm) homeAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    ArrayList<Banner> list = ParseJson.parseJsonArrays(extJsonForm.getResultData(), Banner.class);
                    imageUrlist = list;
                }
                // 没有banner数据显示默认数据
                if (imageUrlist == null || imageUrlist.size() == 0) {
                    imageUrlist = getDefaultViewPager();
                }
                Log.d("devtag", imageUrlist.toString());
                imagePoints.clear();
                if (imageUrlist == null || imageUrlist.size() == 0) {
                    imagePoints = getDefaultViewPagerPoints(0);
                    stopProgressDialog();
                } else {
                    // The dots are rebuilt to match the new banner count, and the first one is
                    // selected to match page 0 set below.
                    imagePoints = getDefaultViewPagerPoints(imageUrlist.size());
                    // 第一个要选中
                    imagePoints.get(0).setSelected(true);
                    ivCurrentPoint = imagePoints.get(0);
                    // 将刷新的数据放入viewpager
                    mViewPager.setAdapter(new MyPagerAdapter());
                    mViewPager.setCurrentItem(0);

                    stopProgressDialog();
                    startImageTimerTask();
                }

            }
        });

        // The banner request sends a list holding one empty map as its parameters.
        homeAction.queryMySchedule(lisData());


        pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 此处调接口
                homeAction.queryMySchedule(lisData());
                // The refresh indicator is closed as soon as the request is issued; the banner
                // update arrives later through homeAction's listener.
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }

            // The mode is PULL_FROM_START, but this handler still closes the indicator in case a
            // pull-up callback comes in.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }
        });


        tvTitle.setText("首页");
        userAction = new UserAction(getActivity());
        // A progress dialog is shown while the doctor query runs and closed on completion,
        // whatever the result.
        userAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
                startProgressDialog();
            }

            @Override
            public void onPostExecute() {
                stopProgressDialog();
                ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    doctorInfoEntity = ParseJson.parseClass(extJsonForm.getResultData(), DoctorInfoEntity.class);
                    if (doctorInfoEntity != null) {
                        // Status null, "0" or "3" stores false, and only those cases may show the
                        // prompt; "2" stores true; any other value stores false without a prompt.
                        if (doctorInfoEntity.getStatus() == null || "0".equals(doctorInfoEntity.getStatus()) || "3".equals(doctorInfoEntity.getStatus())) {
                            PreferencesUtils.saveBooleanValues(getActivity(), ConfigData.ISCERTIF, false);
                            if (isCertification) {
                                showRenZhen();
                            }
                        } else if (doctorInfoEntity.getStatus().equals("2")) {
                            PreferencesUtils.saveBooleanValues(getActivity(), ConfigData.ISCERTIF, true);
                        } else {
                            PreferencesUtils.saveBooleanValues(getActivity(), ConfigData.ISCERTIF, false);
                        }
                    }
                }
            }
        });

        // If the guide was finished earlier the doctor query runs now; otherwise it waits until
        // the guide is closed or completed in onClick.
        if (PreferencesUtils.getBooleanGuide(getActivity(), "guidestudy")) {
            queryMyDoctor();
        } else {
            guideDialog.show();
        }
    }

    /**
     * The doctor query is sent with a single empty parameter map.
     */
    private void queryMyDoctor() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        userAction.queryMyDoctor(list);
    }

    /**
     * The single-button dialog sends the user to VerifiedActivity and dismisses itself.
     */
    private void showRenZhen() {
        final CustomAlertOneView customAlertView = new CustomAlertOneView(getActivity());
        customAlertView.showAlertInfo("认证信息", "您的账户还未通过心理咨询师实名\n认证，立即进入认证！", "去认证", true);
        customAlertView.setAlertOnClick(new CustomAlertOneView.AlertOnClick() {
            @Override
            public void onLeftClick() {
                getOperation().forward(VerifiedActivity.class, 0);
                customAlertView.dismiss();
            }
        });
    }

    /**
     * Inflates the guide overlay with a null parent and routes all five guide controls to this
     * fragment's onClick.
     */
    private void initGuideView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.guide_view, null);
        imgClose_guide = (ImageView) contentView.findViewById(R.id.imgClose_guide);
        btnIncome_guide = (TextView) contentView.findViewById(R.id.btnIncome_guide);
        imgIncome_guide = (ImageView) contentView.findViewById(R.id.imgIncome_guide);
        btnOrder_guide = (TextView) contentView.findViewById(R.id.btnOrder_guide);
        imgOrder_guide = (ImageView) contentView.findViewById(R.id.imgOrder_guide);
        btnScheduling_guide = (TextView) contentView.findViewById(R.id.btnScheduling_guide);
        imgScheduling_guide = (ImageView) contentView.findViewById(R.id.imgScheduling_guide);
        btnScan_guide = (TextView) contentView.findViewById(R.id.btnScan_guide);
        imgScan_guide = (ImageView) contentView.findViewById(R.id.imgScan_guide);
        guideDialog = new CustomGuideDialog(getActivity(), R.style.customGuide, contentView);
        guideDialog.setCanceledOnTouchOutside(true);

        btnIncome_guide.setOnClickListener(this);
        btnOrder_guide.setOnClickListener(this);
        btnScheduling_guide.setOnClickListener(this);
        btnScan_guide.setOnClickListener(this);
        imgClose_guide.setOnClickListener(this);
    }

    /**
     * Builds the request parameter list shared by the banner query: one empty map.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        return list;
    }

    @Override
    public void business(Context parent) {

    }

    //注册的监听管理方法

    @Override
    public void onClick(View v) {
        // Guide and page buttons share this handler. The guide steps form a chain: income, then
        // order, then scheduling, then scan. Each step hides the current highlight and reveals the
        // next one on a white background.
        switch (v.getId()) {
            case R.id.btnCall:
                final CustomAlertView customAlertView = new CustomAlertView(getActivity());
                customAlertView.showAlertInfo("联系客服", "您确定需要联系客服吗？", "确定", "取消", true);
                customAlertView.setAlertOnClick(new CustomAlertView.AlertOnClick() {
                    @Override
                    public void onLeftClick() {
                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
                        // 启动
                        startActivity(phoneIntent);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                break;
            case R.id.btnIncome:
                getOperation().forward(MyIncomeActivity.class, 1);
                break;
            case R.id.btnOrder:
                getOperation().forward(MyOrderActivity.class, 1);
                break;
            case R.id.btnScheduling:
                // Scheduling and the payment code both require the ISCERTIF preference written by
                // the doctor query; it reads false until that query has stored true.
                if (!PreferencesUtils.getBooleanValues(getActivity(), ConfigData.ISCERTIF)) {
                    CustomToast.showToast("您认证后才能使用此功能！");
                } else {
                    getOperation().forward(MySchedulingActivity.class, 1);
                }
                break;
            case R.id.btnScan:
                if (!PreferencesUtils.getBooleanValues(getActivity(), ConfigData.ISCERTIF)) {
                    CustomToast.showToast("您认证后才能使用此功能！");
                } else {
                    getOperation().forward(MyPaymentCodeActivity.class, 1);
                }
                break;
            //引导页点击
            case R.id.imgClose_guide:
                PreferencesUtils.saveBooleanGuide(getActivity(), "guidestudy", true);
                queryMyDoctor();
                guideDialog.cancel();
                break;
            case R.id.btnIncome_guide:
                btnIncome_guide.setVisibility(View.INVISIBLE);
                imgIncome_guide.setVisibility(View.INVISIBLE);
                btnOrder_guide.setVisibility(View.VISIBLE);
                btnOrder_guide.setBackgroundColor(getResources().getColor(R.color.white));
                imgOrder_guide.setVisibility(View.VISIBLE);
                break;
            case R.id.btnOrder_guide:
                btnOrder_guide.setVisibility(View.INVISIBLE);
                imgOrder_guide.setVisibility(View.INVISIBLE);
                btnScheduling_guide.setVisibility(View.VISIBLE);
                btnScheduling_guide.setBackgroundColor(getResources().getColor(R.color.white));
                imgScheduling_guide.setVisibility(View.VISIBLE);
                break;
            case R.id.btnScheduling_guide:
                btnScheduling_guide.setVisibility(View.INVISIBLE);
                imgScheduling_guide.setVisibility(View.INVISIBLE);
                btnScan_guide.setVisibility(View.VISIBLE);
                btnScan_guide.setBackgroundColor(getResources().getColor(R.color.white));
                imgScan_guide.setVisibility(View.VISIBLE);
                break;
            case R.id.btnScan_guide:
                PreferencesUtils.saveBooleanGuide(getActivity(), "guidestudy", true);
                queryMyDoctor();
                guideDialog.cancel();
                break;
        }
    }

    /**
     * Pages an effectively endless banner strip by mapping each position onto imageUrlist with
     * modulo.
     */
    private class MyPagerAdapter extends ListBasePagerAdapter {
        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE pages lets the timer keep calling getCurrentItem() + 1
            // without reaching an end.
            return Integer.MAX_VALUE;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Same folding as onPageSelected: with 3 banners, position 7 shows banner 1.
            final int pos = position % imageUrlist.size();
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageUrlist != null && imageUrlist.get(pos) != null) {
                DDXLApplication.getInstance().getImageLoader().displayImage(imageUrlist.get(pos).getImageUrl(), imageView, AppUtil.getDisplayImageOptions(R.color.greed_27));
            }

            // Each page is a new ImageView added to the container and returned as the page key.
            container.addView(imageView, 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageUrlist != null && imageUrlist.get(pos) != null) {
                        // Only banners with an event argument open MyWebviewActivity, which
                        // receives it under "eventArgumentEntity"; the default banners carry null,
                        // so taps on them do nothing.
                        if (imageUrlist.get(pos).getEventArgument() != null) {
                            getOperation().addParameter("eventArgumentEntity", imageUrlist.get(pos).getEventArgument());
                            getOperation().forward(MyWebviewActivity.class, 1);
                        }
                    }
                }
            });
            return imageView;
        }
    }

    private ArrayList<Banner> getDefaultViewPager() {
        ArrayList<Banner> urlList = new ArrayList<Banner>();
        urlList.add(new Banner("drawable://" + R.drawable.banner1, null));
        urlList.add(new Banner("drawable://" + R.drawable.banner2, null));
        return urlList;
    }

    private Handler mHandler = new Handler();
    /**
     * startImageTimerTask removes any queued run before posting one with a 5000 ms delay, so
     * repeated touches keep at most one run pending. Each run advances one page, and the repost
     * below depends on isStop.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrlist != null) {
                // 每隔4秒显示下一张图片
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 3000 + 1000);
                }
            }

        }
    };

    // 开始轮播
    private void startImageTimerTask() {
        // 先停止，再发送延时消息，避免重复（触摸未松开再次触摸的情况）
        stopImageTimerTask();
        // 延时消息，实现延时排队式运行
        mHandler.postDelayed(mImageTimerTask, 1000 + 4000);
    }

    // 停止轮播
    private void stopImageTimerTask() {
        // Removing the callbacks cancels a run already queued; setting the flag keeps a run in
        // progress from reposting itself.
        isStop = true;
        // 停止轮播
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * Clears llPoints and adds one dot per banner, using a drawable whose look follows
     * setSelected. With 2 banners it returns 2 dots. An exception is printed, and the dots built
     * so far are returned.
     */
    private ArrayList<ImageView> getDefaultViewPagerPoints(int points) {
        ArrayList<ImageView> imageList = new ArrayList<ImageView>();
        try {
            llPoints.removeAllViews();
            for (int i = 0; i < points; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(mParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.sel_point_small_bg);
                llPoints.addView(imageView);
                imageList.add(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * Stopping the timer drops the queued Runnable, which refers back to this fragment;
     * unregistering matches the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopImageTimerTask();
        EventBus.getDefault().unregister(this);
    }
}
