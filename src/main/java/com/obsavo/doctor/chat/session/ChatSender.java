/*
 * Singleton whose update clears the given order number from ConversationCache, using the
 * application context, only for tip type 40; other tip types are ignored.
 */
package com.obsavo.doctor.chat.session;

import com.tortenor.applibrary.app.AppContext;
import com.obsavo.doctor.model.cache.ConversationCache;

/**
 * 会话状态的变化记入消息页的会话缓存：提示类型 40（订单更替/结束）时，该订单不再是任何会话进行中的订单
 */
public class ChatSender {
    /** 自定义消息的提示类型：订单更替 */
    public static final int TIP_ORDER_CHANGED = 40;

    private static final ChatSender INSTANCE = new ChatSender();

    public static ChatSender getInstance() {
        return INSTANCE;
    }

    public void update(String orderNumber, int tipType) {
        if (tipType == TIP_ORDER_CHANGED) {
            ConversationCache.clearOrder(AppContext.get(), orderNumber);
        }
    }
}
