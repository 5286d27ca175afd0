/*
 * Adapts the platform CountDownTimer to a listener that gets whole seconds left on each tick and a
 * finish event.
 */
package com.tortenor.applibrary.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：每个间隔回调剩余秒数，结束时回调onFinish
 */
public class MyCountDownTimer extends CountDownTimer {
    /**
     * Optional: ticks and finish are dropped while this is null, and it may be set after the timer
     * starts.
     */
    private MyCountDownTimerListener listener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setCountDownTimerListener(MyCountDownTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            // Truncating division: 2999 ms left reports 2 seconds.
            listener.start(millisUntilFinished / 1000);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface MyCountDownTimerListener {
        void start(long secondsLeft);

        void onFinish();
    }
}
