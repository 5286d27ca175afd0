/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had. A plain local one: login accepts
 * any user with a non-empty identifier and signature, logout ends the session; every callback is
 * delivered later on the main thread, as the SDK does, never inside the call. Conversations keep
 * their messages in memory for as long as the process lives.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    /** Code the SDK gives a login without a valid user signature. */
    public static final int ERR_USER_SIG = 70001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(int sdkAppId, final TIMUser user, final String userSig, final TIMCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(user.getIdentifier()) || isEmpty(userSig)) {
                    callBack.onError(ERR_USER_SIG, "user sig invalid");
                    return;
                }
                synchronized (TIMManager.this) {
                    loginUser = user.getIdentifier();
                }
                callBack.onSuccess();
            }
        });
    }

    public synchronized void logout() {
        loginUser = null;
    }

    public void logout(final TIMCallBack callBack) {
        logout();
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /** The identifier of the logged-in user, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    void post(Runnable r) {
        main.post(r);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
