/*
 * Abstract base for custom attachments. It stores a message type and passes a parsed JSON object
 * to the subclass's parseFields, skipping null input, while subclasses supply both the parse and
 * the serialize step.
 */
package com.obsavo.doctor.activitys.message.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类，实现对json字符串形式附件的解析封装
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected int type; // 消息类型

    /**
     * The constructor is package-private, so only classes in this package can extend it;
     * MessageAttachment passes 1.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseFields(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The base result is null, and MessageAttachment overrides this to return the text built
        // by toJsonObject.
        return null;
    }

    protected abstract JSONObject toJsonObject();

    protected abstract void parseFields(JSONObject data);
}
