/*
 * Persists all message-page conversations as one JSON list under a single preference key and
 * broadcasts every list it saves. Each writer loads the full list and looks for the item it needs:
 * chats are matched by id and push categories by kind. If there is no match it appends a new item.
 * It then mutates that item and calls store, which writes the JSON first and emits the same list
 * to CHANGES second. Writers are static synchronized, so their load, modify and store sequences
 * cannot interleave within the process.
 */
package com.obsavo.doctor.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.JsonUtils;
import com.tortenor.applibrary.utils.PreferenceUtils;
import com.obsavo.doctor.activitys.message.extension.MessageAttachment;
import com.obsavo.doctor.chat.cache.ContactCache;
import com.obsavo.doctor.entitys.MessageEnum;
import com.obsavo.doctor.model.ContactInfo;
import com.obsavo.doctor.model.ConversationItem;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 消息页的会话缓存（存于偏好 "conversations"）：推送消息按类别各占一个会话，聊天按对方账号；
 * 每个会话记最新一条的标题/内容、时间、未读数和进行中的订单号；observe 发出当前列表及其后的每次变化
 */
public class ConversationCache {
    private static final String KEY = "conversations";
    /**
     * A PublishSubject does not replay, so a late subscriber sees only later saves; observe
     * prepends a fresh load for that reason. store emits from inside the synchronized writers, so
     * subscribers that do not switch scheduler run on the saving thread while the class lock is
     * held.
     */
    private static final PublishSubject<List<ConversationItem>> CHANGES = PublishSubject.create();

    /**
     * 当前的会话列表，之后每次保存再发出一次
     */
    public static Observable<List<ConversationItem>> observe(Context context) {
        // The snapshot is read when observe is called, not when the result is subscribed.
        return CHANGES.startWith(load(context));
    }

    /**
     * 以云信最近联系人更新聊天会话：标题为对方姓名（资料未取到时为账号），内容为最新一条消息
     */
    public static synchronized void save(Context context, List<RecentContact> recentContacts) {
        // A freshly parsed list, so in-place edits affect nothing until store writes it back.
        List<ConversationItem> items = load(context);
        for (RecentContact contact : recentContacts) {
            ConversationItem item = null;
            // There is no break, so if duplicate ids exist the last matching item is the one
            // updated.
            for (ConversationItem it : items) {
                if (contact.getContactId().equals(it.getId())) {
                    item = it;
                }
            }
            if (item == null) {
                item = new ConversationItem();
                item.setId(contact.getContactId());
                // Only newly created chat items get TEXT as their kind; existing items keep their
                // kind.
                item.setKind(MessageEnum.TEXT.getValue());
                items.add(item);
            }
            ContactInfo info = ContactCache.getInstance().getContact(contact.getContactId());
            // A contact missing from ContactCache falls back to its account id as the title.
            item.setTitle(info != null ? info.getName() : contact.getContactId());
            // Content from a custom MessageAttachment takes precedence over the record's plain
            // content text.
            item.setContent(contact.getAttachment() instanceof MessageAttachment
                    ? ((MessageAttachment) contact.getAttachment()).getContent() : contact.getContent());
            item.setTime(contact.getTime());
            // Overwritten, not added: the recent-contact count is taken as the full unread total.
            item.setUnread(contact.getUnreadCount());
        }
        // One store for the whole batch, so observers get one emission per call. An empty
        // recentContacts list still writes and emits the unchanged list.
        store(context, items);
    }

    /**
     * 以一条推送消息更新其类别的会话：unread 大于 0 时未读数累加，为 0 时清零（已看过列表）；
     * conversationId 为空时沿用已有的 id
     */
    public static synchronized void save(Context context, PushBaseBean bean, int kind, String conversationId, int unread) {
        List<ConversationItem> items = load(context);
        ConversationItem item = null;
        // Push conversations are matched by kind alone. As in the chat loop, there is no break, so
        // the last match wins.
        for (ConversationItem it : items) {
            if (it.getKind() == kind) {
                item = it;
            }
        }
        if (item == null) {
            item = new ConversationItem();
            item.setKind(kind);
            items.add(item);
        }
        // A null or empty conversationId keeps the existing id. An item created here in that case
        // stays with a null id.
        if (!TextUtils.isEmpty(conversationId)) {
            item.setId(conversationId);
        }
        // Only the title comes from the bean; content is left as it was.
        item.setTitle(bean.getTitle());
        // Example: stored unread 3 with unread 2 gives 5. With unread 0 it becomes 0. A negative
        // unread also fails the > 0 test and resets to 0.
        item.setUnread(unread > 0 ? item.getUnread() + unread : 0);
        // A reset with unread 0 keeps the previous time. The time is stamped only for new messages
        // or for an item that never had one.
        if (unread > 0 || item.getTime() == null) {
            item.setTime(System.currentTimeMillis());
        }
        store(context, items);
    }

    /**
     * 会话结束：与 account 的会话记下结束消息（附件的文字）及其时间
     */
    public static synchronized void saveEndMessage(Context context, IMMessage message, String account) {
        List<ConversationItem> items = load(context);
        ConversationItem item = null;
        for (ConversationItem it : items) {
            if (account.equals(it.getId())) {
                item = it;
            }
        }
        if (item == null) {
            item = new ConversationItem();
            item.setId(account);
            items.add(item);
        }
        // Same attachment-first rule as the recent-contact save.
        item.setContent(message.getAttachment() instanceof MessageAttachment
                ? ((MessageAttachment) message.getAttachment()).getContent() : message.getContent());
        item.setTime(message.getTime());
        store(context, items);
    }

    /**
     * 订单结束：不再有会话以它为进行中的订单
     */
    public static synchronized void clearOrder(Context context, String orderNumber) {
        // A null or empty order number returns before any load, write or emission.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        List<ConversationItem> items = load(context);
        for (ConversationItem it : items) {
            if (orderNumber.equals(it.getOrder())) {
                it.setOrder(null);
            }
        }
        // Stores and emits even when no item held this order.
        store(context, items);
    }

    /**
     * A new list object is returned on each call. A null parse result becomes an empty ArrayList
     * so callers can append to it directly.
     */
    public static synchronized List<ConversationItem> load(Context context) {
        List<ConversationItem> items = JsonUtils.fromJson(PreferenceUtils.get(context, KEY),
                new TypeToken<List<ConversationItem>>() {
                }.getType());
        return items == null ? new ArrayList<ConversationItem>() : items;
    }

    private static void store(Context context, List<ConversationItem> items) {
        // The list is written before it is emitted, so a subscriber that reloads sees the saved
        // state. Subscribers receive the writer's own list instance.
        PreferenceUtils.put(context, KEY, JsonUtils.toJson(items));
        CHANGES.onNext(items);
    }
}
