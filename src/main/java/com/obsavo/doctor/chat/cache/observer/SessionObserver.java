/*
 * Callback that SessionRegistry invokes with the changed recent-contact list.
 */
package com.obsavo.doctor.chat.cache.observer;

import java.util.List;

/**
 * 会话列表（最近联系人）变化的观察者
 */
public interface SessionObserver {
    void onSessionChanged(List recentContacts);
}
