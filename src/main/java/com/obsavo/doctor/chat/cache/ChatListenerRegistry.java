/*
 * Static list of listeners told when chat partners' profiles change; ContactCache in this package
 * calls notifyChanged.
 */
package com.obsavo.doctor.chat.cache;

import com.obsavo.doctor.chat.cache.listener.ChatMessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天对方资料变化的监听者登记处
 */
public class ChatListenerRegistry {
    private static final List<ChatMessageListener> LISTENERS = new ArrayList<>();

    public static void addListener(ChatMessageListener listener) {
        // Adding the same listener twice keeps one entry, so it is notified once.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(ChatMessageListener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyChanged(List contacts) {
        // A copy is iterated so a listener may remove itself inside onChanged.
        for (ChatMessageListener listener : new ArrayList<>(LISTENERS)) {
            listener.onChanged(contacts);
        }
    }
}
