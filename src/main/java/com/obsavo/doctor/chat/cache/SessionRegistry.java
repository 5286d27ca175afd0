/*
 * Static list of SessionObserver instances; notifyChanged hands the recent-contact list from
 * ChatManager to each, in registration order.
 */
package com.obsavo.doctor.chat.cache;

import com.obsavo.doctor.chat.cache.observer.SessionObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表变化的观察者登记处；ChatManager 收到云信最近联系人变化时通知
 */
public class SessionRegistry {
    private static final List<SessionObserver> OBSERVERS = new ArrayList<>();

    public static void register(SessionObserver observer) {
        if (!OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void unregister(SessionObserver observer) {
        OBSERVERS.remove(observer);
    }

    public static void notifyChanged(List recentContacts) {
        // A copy is iterated so observers may unregister themselves inside onSessionChanged.
        for (SessionObserver observer : new ArrayList<>(OBSERVERS)) {
            observer.onSessionChanged(recentContacts);
        }
    }
}
