package com.tortenor.applibrary.utils;

/**
 * 倒计时（同CountDownTimerUtils，监听器名为Listener）：每个间隔回调剩余的秒数，结束时回调 onFinish。
 */
public class CountdownTimer extends CountDownTimerUtils {

    public interface Listener extends OnCountDownListener {
    }

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(Listener listener) {
        setOnCountDownListener(listener);
    }
}
