/*
 * Turns a custom-message attachment JSON string into a MessageAttachment for the messaging SDK,
 * and returns null for a null or empty string without parsing.
 */
package com.obsavo.doctor.activitys.message.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        if (!TextUtils.isEmpty(json)) {
            // Every non-empty payload becomes a MessageAttachment, because no field of the JSON
            // picks the subclass.
            attachment = new MessageAttachment();
            attachment.fromJson(JSONObject.parseObject(json));
        }

        return attachment;
    }
}
