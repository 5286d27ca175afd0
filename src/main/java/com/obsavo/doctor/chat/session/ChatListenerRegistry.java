/*
 * Adapts session-package listeners onto the cache registry: each listener is wrapped in a
 * cache-package delegate, kept in a map so unregister can remove that same delegate.
 */
package com.obsavo.doctor.chat.session;

import com.obsavo.doctor.chat.session.listener.ChatMessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话列表所用的名字；登记都交给 chat.cache.ChatListenerRegistry（ContactCache 取到资料时通知）
 */
public class ChatListenerRegistry {
    private static final Map<ChatMessageListener, com.obsavo.doctor.chat.cache.listener.ChatMessageListener> REGISTERED =
            new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void register(final ChatMessageListener listener) {
        // A repeat registration is ignored, so one listener maps to one delegate and is notified
        // once.
        if (!REGISTERED.containsKey(listener)) {
            com.obsavo.doctor.chat.cache.listener.ChatMessageListener delegate = contacts -> listener.onChanged(contacts);
            REGISTERED.put(listener, delegate);
            com.obsavo.doctor.chat.cache.ChatListenerRegistry.addListener(delegate);
        }
    }

    public static void unregister(ChatMessageListener listener) {
        // Unregistering something never registered finds no delegate and does nothing.
        com.obsavo.doctor.chat.cache.listener.ChatMessageListener delegate = REGISTERED.remove(listener);
        if (delegate != null) {
            com.obsavo.doctor.chat.cache.ChatListenerRegistry.removeListener(delegate);
        }
    }
}
