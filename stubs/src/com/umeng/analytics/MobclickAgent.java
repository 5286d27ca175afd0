/*
 * Stand-in for the Umeng analytics SDK (its served jar fails Java 17's verifier): the app only
 * reports page resume/pause and named events, which this stand-in accepts and sends nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
