/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: a conversation with one peer,
 * kept in memory. Sending needs a logged-in user; the result comes later on the main thread.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String user = TIMManager.getInstance().getLoginUser();
                if (user == null) {
                    callBack.onError(6014, "not logged in");
                    return;
                }
                msg.setSender(user);
                synchronized (TIMConversation.this) {
                    messages.add(msg);
                }
                callBack.onSuccess(msg);
            }
        });
    }

    /** The latest count messages, oldest first (the SDK's paging by last message is not needed here). */
    public void getMessage(final int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callBack) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> out;
                synchronized (TIMConversation.this) {
                    out = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
                }
                callBack.onSuccess(out);
            }
        });
    }
}
