/*
 * Stand-in for the NetEase NIM cloud and SDK services (MsgService, MsgServiceObserve,
 * AuthServiceObserver), kept in memory for this process: conversations with their messages, the
 * recent-conversation list with unread counts, and the observers, which it calls on the main
 * thread. arrive/arriveCustom let a peer's message come in (the host or a test plays the patient).
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocalIm implements MsgService, MsgServiceObserve, AuthServiceObserver {
    private static final LocalIm INSTANCE = new LocalIm();

    private String account;
    private MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, Contact> recents = new LinkedHashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<StatusCode>> onlineObservers = new ArrayList<>();

    public static LocalIm get() {
        return INSTANCE;
    }

    /** Starts the store afresh for a new process, logged in as account (null: not logged in). */
    synchronized void login(String account) {
        this.account = account;
        parser = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        sessions.clear();
        recents.clear();
        receiveObservers.clear();
        receiptObservers.clear();
        notificationObservers.clear();
        recentObservers.clear();
        statusObservers.clear();
        onlineObservers.clear();
    }

    public synchronized String account() {
        return account;
    }

    // ---------------------------------------------------------------- a peer's side

    /** A text message from fromAccount reaches this account. */
    public IMMessage arrive(String fromAccount, String text) {
        return deliver(message(fromAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.In,
                MsgTypeEnum.text, text, null, System.currentTimeMillis()));
    }

    /** A custom message whose attachment JSON is read by the registered parser. */
    public IMMessage arriveCustom(String fromAccount, String attachmentJson) {
        MsgAttachment attachment;
        synchronized (this) {
            attachment = parser == null ? null : parser.parse(attachmentJson);
        }
        return deliver(message(fromAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.In,
                MsgTypeEnum.custom, null, attachment, System.currentTimeMillis()));
    }

    /** Every message kept for a conversation, oldest first. */
    public synchronized List<IMMessage> history(String sessionId, SessionTypeEnum sessionType) {
        return new ArrayList<>(session(sessionId, sessionType));
    }

    /** Messages of a conversation not read yet (0 for one that has none). */
    public synchronized int unreadCount(String sessionId, SessionTypeEnum sessionType) {
        Contact contact = recents.get(key(sessionId, sessionType));
        return contact == null ? 0 : contact.unread;
    }

    private IMMessage deliver(IMMessage message) {
        Contact contact;
        synchronized (this) {
            boolean chatting = message.getSessionId().equals(chattingAccount);
            message.setStatus(chatting ? MsgStatusEnum.read : MsgStatusEnum.unread);
            session(message.getSessionId(), message.getSessionType()).add(message);
            contact = touch(message, chatting ? 0 : 1);
        }
        notifyAll(receiveObservers, Collections.singletonList(message));
        notifyAll(recentObservers, Collections.<RecentContact>singletonList(contact));
        return message;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Contact contact;
        synchronized (this) {
            List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
            if (!list.contains(message)) {
                list.add(message);
            }
            message.setStatus(MsgStatusEnum.success);
            contact = touch(message, 0);
        }
        notifyAll(statusObservers, message);
        notifyAll(recentObservers, Collections.<RecentContact>singletonList(contact));
        return new InvocationFuture<>(null);
    }

    /**
     * sessionType is ignored here: only the account is kept, and deliver compares it with a
     * message's session id alone.
     */
    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Contact contact;
        synchronized (this) {
            contact = recents.get(key(account, sessionType));
            if (contact == null || contact.unread == 0) {
                return;
            }
            contact.unread = 0;
        }
        notifyAll(recentObservers, Collections.<RecentContact>singletonList(contact));
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<RecentContact>(recents.values());
        Collections.reverse(list);
        return new InvocationFuture<>(list);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                           int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : session(anchor.getSessionId(), anchor.getSessionType())) {
            boolean older = m.getTime() < anchor.getTime();
            boolean newer = m.getTime() > anchor.getTime();
            if (!m.getUuid().equals(anchor.getUuid())
                    && (direction == QueryDirectionEnum.QUERY_OLD ? older : newer)) {
                found.add(m);
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            found = new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size()));
        } else if (found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return new InvocationFuture<>(found);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    /**
     * Observers of receipts and custom notifications are kept but never called in this stub, since
     * nothing here produces those events, which the SDK delivers from the server.
     */
    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    /**
     * Kept but never called here; the SDK reports changes of the login state to these observers.
     */
    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(onlineObservers, observer, register);
    }

    private synchronized <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private <T> void notifyAll(final List<Observer<T>> list, final T event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Observer<T>> copy;
            synchronized (LocalIm.this) {
                copy = new ArrayList<>(list);
            }
            for (Observer<T> observer : copy) {
                observer.onEvent(event);
            }
        });
    }

    // ---------------------------------------------------------------- state

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    private List<IMMessage> session(String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = sessions.get(key(sessionId, type));
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key(sessionId, type), list);
        }
        return list;
    }

    /** Makes message the latest of its conversation and moves the conversation to the top. */
    private Contact touch(IMMessage message, int addUnread) {
        String key = key(message.getSessionId(), message.getSessionType());
        Contact contact = recents.remove(key);
        if (contact == null) {
            contact = new Contact(message.getSessionId(), message.getSessionType());
        }
        contact.latest = message;
        contact.unread += addUnread;
        recents.put(key, contact);
        return contact;
    }

    public static IMMessage message(String sessionId, SessionTypeEnum sessionType, String from, MsgDirectionEnum direct,
                                    MsgTypeEnum type, String content, MsgAttachment attachment, long time) {
        return new Message(sessionId, sessionType, from, direct, type, content, attachment, time);
    }

    private static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String from;
        private final MsgDirectionEnum direct;
        private final MsgTypeEnum type;
        private final MsgAttachment attachment;
        private final long time;
        private String content;
        private Map<String, Object> remoteExtension;
        private MsgStatusEnum status = MsgStatusEnum.sending;

        Message(String sessionId, SessionTypeEnum sessionType, String from, MsgDirectionEnum direct, MsgTypeEnum type,
                String content, MsgAttachment attachment, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.from = from;
            this.direct = direct;
            this.type = type;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
        }

        public String getUuid() { return uuid; }
        public String getSessionId() { return sessionId; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public String getFromAccount() { return from; }
        public MsgTypeEnum getMsgType() { return type; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public MsgAttachment getAttachment() { return attachment; }
        public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
        public MsgStatusEnum getStatus() { return status; }
        public void setStatus(MsgStatusEnum status) { this.status = status; }
        public MsgDirectionEnum getDirect() { return direct; }
        public long getTime() { return time; }
    }

    private static final class Contact implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private IMMessage latest;
        private int unread;

        Contact(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        public String getContactId() { return contactId; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public String getFromAccount() { return latest.getFromAccount(); }
        public String getRecentMessageId() { return latest.getUuid(); }
        public MsgTypeEnum getMsgType() { return latest.getMsgType(); }
        public String getContent() { return latest.getContent(); }
        public MsgAttachment getAttachment() { return latest.getAttachment(); }
        public MsgStatusEnum getMsgStatus() { return latest.getStatus(); }
        public void setMsgStatus(MsgStatusEnum status) { latest.setStatus(status); }
        public int getUnreadCount() { return unread; }
        public long getTime() { return latest.getTime(); }
    }
}
