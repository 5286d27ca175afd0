package com.obsavo.doctor.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.patient.UserInformationActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.fragments.message.P2PMessageFragment;
import com.obsavo.doctor.response.VideoMeetingBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * One-to-one chat screen. It also joins Zoom meetings when a meeting number arrives through
 * EventBus.
 */
public class P2PMessageActivity extends BaseMessageActivity implements MeetingServiceListener, ZoomSDKInitializeListener {

    public static void start(Context context, String account, String order, int orderState) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("order", order);
        // The order_state parameter is ignored. Zero is always stored.
        intent.putExtra("order_state", 0);
        intent.setClass(context, P2PMessageActivity.class);
        // SINGLE_TOP reuses an instance that is already on top instead of stacking another chat
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.nim_message_activity;
    }


    @Override
    public void initView() {
        setActionBar(true);
        observeNotifications(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Zoom is initialised only on a fresh start. The listener is added after a successful init
        // result. On recreation the listener is registered straight away.
        if (savedInstanceState == null) {
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            zoomSDK.initialize(this, "YOUR_ZOOM_APP_KEY",
                    "YOUR_ZOOM_APP_SECRET", "www.zoomus.cn", this);
        } else {
            registerMeetingListener();
        }
    }

    @Override
    public void business(Context mContext) {
        // Opening the chat marks this peer's P2P session as read.
        NIMClient.getService(MsgService.class).clearUnreadCount(getIntent().getStringExtra("account"), SessionTypeEnum.P2P);
    }

    @Override
    protected void onDestroy() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // The listener is removed only when the SDK finished initialising, the same condition
        // under which it was added.
        if (zoomSDK.isInitialized()) {
            // 释放资源
            MeetingService meetingService = zoomSDK.getMeetingService();
            meetingService.removeListener(this);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering uses the same observer instance that was registered in initView.
        observeNotifications(false);
    }

    /**
     * Set true in onResume and false in onStop.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }


    private void observeNotifications(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * 监听自定义系统通知
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {

        @Override
        public void onEvent(CustomNotification customNotification) {
            handleCustomNotification(customNotification);
        }
    };


    private void handleCustomNotification(CustomNotification notification) {

        // Throws if the account extra is missing. The branch body is empty, so nothing else
        // happens.
        if (account.equals(notification.getSessionId()) && notification.getSessionType() != SessionTypeEnum.P2P) {
        }


    }


    @Override
    protected P2PMessageFragment createFragment() {
        Bundle extras = getIntent().getExtras();
        // Writes into the activity's extras Bundle, which then becomes the fragment's arguments.
        // Missing extras would throw.
        extras.putSerializable("type", SessionTypeEnum.P2P);
        P2PMessageFragment fragment = new P2PMessageFragment();
        fragment.setArguments(extras);
        fragment.setFragmentId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_me, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_me) {
            UserInformationActivity.startWithAccount(P2PMessageActivity.this, getIntent().getStringExtra("account"));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMeetingEvent(int i, int i1, int i2) {

    }

    @Override
    public void onZoomSDKInitializeResult(int i, int i1) {
        // Result code 0 is treated as a successful initialisation.
        if (i == 0) {
            registerMeetingListener();
        }
    }

    private void registerMeetingListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // The meeting service can be null, so the listener is added only when it exists.
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            // Event code 364 carries the meeting number as its String data.
            case 364:
                String meetingNo = (String) message.getData();
                requestMeeting(meetingNo);
                break;
        }
    }

    /**
     * 根据meetingNo尝试加入会议
     */
    private void requestMeeting(String meetingNo) {
        startProgressDialog();
        ApiClient.getInstance()
                .getVideoMeeting(meetingNo)
                .subscribe(newSubscriber(this::onMeetingBeanLoaded));
    }

    final void onMeetingBeanLoaded(VideoMeetingBean videoMeetingBean) {
        stopProgressDialog();
        // A null response only dismisses the progress dialog. Nothing else happens.
        if (videoMeetingBean != null) {
            joinMeeting(videoMeetingBean);
        }
    }

    /**
     * 加入会议
     */
    public void joinMeeting(VideoMeetingBean meetingBean) {
        // A null or empty meeting id shows a toast and stops.
        if (meetingBean.getMeetingId() == null || meetingBean.getMeetingId().length() < 1) {
            Toast.makeText(this, "无法加入会议", Toast.LENGTH_LONG).show();
            return;
        }
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (!zoomSDK.isInitialized()) {
            // If Zoom has not finished initialising, the join is dropped silently.
            return;
        }
        MeetingService meetingService = zoomSDK.getMeetingService();

        JoinMeetingOptions opts = new JoinMeetingOptions();
        meetingService.joinMeeting(this, meetingBean.getMeetingId(),
                meetingBean.getUserName(), "", opts);
    }
}
