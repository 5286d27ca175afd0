/*
 * Stand-in for the NetEase NIM SDK: builds outgoing messages from the logged-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalIm.message(sessionId, sessionType, LocalIm.get().account(), MsgDirectionEnum.Out,
                MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return LocalIm.message(sessionId, sessionType, LocalIm.get().account(), MsgDirectionEnum.Out,
                MsgTypeEnum.custom, null, attachment, System.currentTimeMillis());
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return LocalIm.message(sessionId, sessionType, LocalIm.get().account(), MsgDirectionEnum.Out,
                MsgTypeEnum.image, "[图片]", new ImageAttachment(file.getAbsolutePath(), displayName),
                System.currentTimeMillis());
    }

    /** A message that holds only a place in time: the anchor of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return LocalIm.message(sessionId, sessionType, null, MsgDirectionEnum.Out, MsgTypeEnum.undef, null, null, time);
    }
}
