/*
 * Singleton that, once init(true) is called, receives recent-contact updates from NIMClient's
 * message observer service. For each update it asks ContactCache for every contact, so unknown
 * accounts start loading, then forwards the same list to SessionRegistry observers. Calling
 * init(false) detaches the same observer instance.
 */
package com.obsavo.doctor.chat;

import com.obsavo.doctor.chat.cache.ContactCache;
import com.obsavo.doctor.chat.cache.SessionRegistry;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 聊天的全局部分：在应用启动时监听云信最近联系人变化，转告 SessionRegistry 的观察者，
 * 并为新出现的聊天对方取资料（ContactCache）
 */
public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            for (RecentContact contact : recentContacts) {
                // The result is discarded; the call's effect is that an uncached account starts
                // loading in ContactCache.
                ContactCache.getInstance().getContact(contact.getContactId());
            }
            SessionRegistry.notifyChanged(recentContacts);
        }
    };

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
    }
}
