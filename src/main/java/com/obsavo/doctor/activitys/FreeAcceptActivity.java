/*
 * Shows one free consultation request, passed in as a serialized bean, and lets the user accept
 * it. initView reads the bean and showBean fills the views and keeps topicNumber, which
 * requestAccept sends to DoctorApi. The reply passes through handleAcceptResult to
 * handleAcceptStatus. Status 2 opens the order screen; any other status locks the button and
 * starts a three-second countdown that closes this screen. EventBus registration in initView is
 * undone in onDestroy, which also cancels a running countdown.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.CountDownTimerUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.order.FreeOrderActivity;
import com.obsavo.doctor.api.DoctorApi;
import com.obsavo.doctor.response.FreeOrderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeAcceptActivity extends BaseActivity {

    @BindView(R.id.close_free)
    ImageView closeFree;
    @BindView(R.id.type_head)
    SimpleDraweeView typeHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.tags_all_flex_container)
    FlexboxLayout tagsAllFlexContainer;
    @BindView(R.id.icon_ask)
    ImageView iconAsk;
    @BindView(R.id.ask_content)
    TextView askContent;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    /**
     * Assigned in showBean and read by requestAccept. The accept listener is attached in showBean
     * too, so a click cannot reach requestAccept before this is set.
     */
    private String topicNumber;
    /**
     * Null until handleAcceptStatus starts a countdown. onDestroy cancels it and sets it back to
     * null.
     */
    CountDownTimerUtils countDownTimer;

    public static void start(Context context, FreeOrderBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, FreeAcceptActivity.class);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_free_accept;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // start writes the bean under this same key, and showBean reads its fields with no null
        // check.
        FreeOrderBean bean = (FreeOrderBean)getIntent().getSerializableExtra("bean");
        showBean(bean);
        closeFree.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void business(Context context) {

    }

    public void showBean(FreeOrderBean bean) {
        topicNumber = bean.getTopicNumber();
        name.setText(bean.getNickName());
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            ImageLoader.loadImage(bean.getAvatarUrl(), typeHead);
        } else {
            // When there is no avatar URL, the head view loads a fixed app resource URI instead.
            ImageLoader.loadImage("res:/2130903205", typeHead);
        }
        location.setText(bean.getCityName());
        // Gender 1 gets the male label. Every other value gets the female label. Either label is
        // followed by a comma and the age.
        if (bean.getGender() == 1) {
            time.setText("男," + bean.getAge());
        } else {
            time.setText("女," + bean.getAge());
        }
        askContent.setText(bean.getContent());
        // Only the first three labels are shown, in list order. A list of five fills textview1 to
        // textview3 and drops the last two. Views with no label keep their layout visibility.
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            int j = 0;
            for (String s : bean.getLabels()) {
                if (j == 0) {
                    textview1.setText(s);
                    textview1.setVisibility(View.VISIBLE);
                }
                if (j == 1) {
                    textview2.setText(s);
                    textview2.setVisibility(View.VISIBLE);
                }
                if (j == 2) {
                    textview3.setText(s);
                    textview3.setVisibility(View.VISIBLE);
                }
                j++;
            }
        }
        btnAccept.setOnClickListener(this::onAcceptClicked);
        btnAccept.setText("接诊");
    }
    
    private void onAcceptClicked(View view) {
        requestAccept();
    }

    public void requestAccept() {
        startProgressDialog();
        DoctorApi.getInstance().acceptFreeOrder(topicNumber).subscribe(newSubscriber(this::handleAcceptResult));
    }

    final void handleAcceptResult(FreeOrderBean bean) {
        stopProgressDialog();
        handleAcceptStatus(bean);
    }


    /**
     * 处理接单的各种状态
     */
    public void handleAcceptStatus(FreeOrderBean bean) {
        //是否接诊
        if (bean.getStatus() == 2) {
            // Status 2 hands the topic number to the order screen and closes this one.
            FreeOrderActivity.start(this, bean.getTopicNumber());
            finish();
        } else {
            //倒计时效果 等待3秒
            btnAccept.setBackgroundResource(R.mipmap.accept_button);
            btnAccept.setText("已被其他心理师接诊(3)");
            btnAccept.setBackgroundResource(R.mipmap.accept_free_over);
            btnAccept.setEnabled(false);
            // The button is disabled before the countdown, so no second accept request can go out
            // while the screen waits to close.
            startCountDown();
        }
    }

    public void startCountDown() {
        // The timer runs 3000 ms with a tick every 1000 ms. onTick puts the remaining value it
        // receives into the button text, and onFinish closes the screen.
        countDownTimer = new CountDownTimerUtils(3000L, 1000L);
        countDownTimer.setOnCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                btnAccept.setText("已被其他心理师接诊(" + millisUntilFinished + ")");
                btnAccept.setEnabled(false);
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from calling finish on an activity that is already being
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getType()) {
            // A main-thread EventBus message of type 443 closes this screen. Other types are
            // ignored.
            case 443:
                finish();
                break;
        }
    }
}
