/*
 * Logs each outgoing chat message at debug level under the tag ChatLogger.
 */
package com.obsavo.doctor.chat;

import android.content.Context;

import com.tortenor.applibrary.utils.log.LogUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 记录发出的聊天消息（日志）
 */
public class ChatLogger {

    public static void record(Context context, IMMessage message, String account) {
        // Text content wins when non-null, then the attachment as JSON, then an empty string.
        LogUtils.debug("ChatLogger", "to " + account + " [" + message.getMsgType() + "] "
                + (message.getContent() != null ? message.getContent()
                : message.getAttachment() != null ? message.getAttachment().toJson(false) : ""));
    }
}
