/*
 * Stand-in for the Getui push SDK (not to be had here): nothing is pushed from a cloud; the
 * receipt a receiver reports for a pass-through message is accepted and sent nowhere.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }
}
