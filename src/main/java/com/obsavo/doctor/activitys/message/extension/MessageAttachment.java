/*
 * Holds one custom message's five values and maps them to and from the JSON keys declared below.
 * CustomAttachParser calls fromJson, which reaches parseFields to fill the fields. toJson writes
 * the same five keys back, so a parsed attachment keeps the same key set. The getters and setters
 * read and change these fields between the two steps.
 */
package com.obsavo.doctor.activitys.message.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 实现自定义消息文本
 */
public class MessageAttachment extends CustomAttachment {


    protected static final String KEY_TIPTYPE = "tiptype"; //消息类型
    protected static final String KEY_PROPERTY = "property"; //消息属性
    protected static final String KEY_CONTENT = "content"; //内容
    protected static final String KEY_EXTENSIONS = "extensions"; //扩展
    protected static final String KEY_EXT = "ext";


    private int tipType;//消息类型
    private String property; // 消息属性
    private String content;//内容
    private String extensions; //扩展
    private String ext;

    /**
     * Fixes the inherited type to 1 for every instance.
     */
    public MessageAttachment() {
        super(1);
    }

    @Override
    protected void parseFields(JSONObject data) {
        if (data != null) {
            tipType = data.getInteger(KEY_TIPTYPE);
            // String keys missing from the payload leave the matching field null.
            property = data.getString(KEY_PROPERTY);
            content = data.getString(KEY_CONTENT);
            extensions = data.getString(KEY_EXTENSIONS);
            ext = data.getString(KEY_EXT);
        }
    }

    @Override
    protected JSONObject toJsonObject() {
        // A fresh object is built on every call, so a setter change made after parsing shows up in
        // the next toJson.
        JSONObject data = new JSONObject();
        data.put(KEY_TIPTYPE, tipType);
        data.put(KEY_PROPERTY, property);
        data.put(KEY_CONTENT, content);
        data.put(KEY_EXTENSIONS, extensions);
        data.put(KEY_EXT, ext);
        return data;
    }

    @Override
    public String toJson(boolean send) {
        // Replaces the base null result, so the SDK receives the five fields as a JSON string.
        return toJsonObject().toString();
    }

    public String getProperty() {
        return property;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getExtensions() {
        return extensions;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
