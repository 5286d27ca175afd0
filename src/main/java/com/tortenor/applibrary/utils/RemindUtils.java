/*
 * Gives new-message feedback through a single vibration and the default notification sound.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 新消息提醒：振动与默认通知提示音。
 */
public class RemindUtils {

    private RemindUtils() {
    }

    /** 振动 milliseconds 毫秒（需要 VIBRATE 权限，没有时忽略） */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without vibration hardware are skipped.
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(milliseconds);
            } catch (SecurityException ignored) {
                // 未声明振动权限
            }
        }
    }

    /** 播放系统默认通知音 */
    public static void playSound(Context context) {
        // getRingtone can return null when the default sound can't be resolved, and then nothing
        // plays.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            // The Ringtone is not kept, so this code can't stop playback.
            ringtone.play();
        }
    }
}
