/*
 * Singleton in-memory map from account to ContactInfo. getContact returns what is cached, possibly
 * null, and on a miss starts a server fetch through MessageApi. A fetched profile is stored, and
 * ChatListenerRegistry listeners get a null list, meaning re-read everything. The loading set
 * allows one fetch per account at a time.
 */
package com.obsavo.doctor.chat.cache;

import com.obsavo.doctor.api.MessageApi;
import com.obsavo.doctor.model.ContactInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * 聊天对方资料的缓存：未缓存的账号先返回 null，同时向服务器取一次，取到后通知 ChatListenerRegistry
 */
public class ContactCache {
    private static final ContactCache INSTANCE = new ContactCache();

    private final Map<String, ContactInfo> contacts = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    public static ContactCache getInstance() {
        return INSTANCE;
    }

    public ContactInfo getContact(String account) {
        ContactInfo contact = contacts.get(account);
        // A null account is never fetched; the first call for a new account returns null, and
        // later calls return the profile once it has arrived.
        if (contact == null && account != null) {
            load(account);
        }
        return contact;
    }

    public void clear() {
        contacts.clear();
        loading.clear();
    }

    private void load(final String account) {
        if (!loading.add(account)) {
            return;
        }
        MessageApi.getInstance().getContact(account).subscribe(new Subscriber<ContactInfo>() {
            @Override
            public void onCompleted() {
                loading.remove(account);
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the flag on error lets a later getContact try the fetch again.
                loading.remove(account);
            }

            @Override
            public void onNext(ContactInfo contactInfo) {
                if (contactInfo != null) {
                    contacts.put(account, contactInfo);
                    ChatListenerRegistry.notifyChanged(null);
                }
            }
        });
    }
}
