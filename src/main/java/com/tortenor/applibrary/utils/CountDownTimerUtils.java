package com.tortenor.applibrary.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：总时长与间隔均为毫秒，每个间隔回调剩余的秒数（向上取整，供界面直接显示），结束时回调 onFinish。
 */
public class CountDownTimerUtils {

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownTimer timer;
    private OnCountDownListener listener;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick((millisUntilFinished + 999) / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** 开始（正在计时时从头开始） */
    public void start() {
        timer.cancel();
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
