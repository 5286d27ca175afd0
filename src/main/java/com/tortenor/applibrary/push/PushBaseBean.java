package com.tortenor.applibrary.push;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 推送消息：kind 0系统 1助手 2订单 3报告数 4评论 5网页；content为各类消息自己的内容（JSON对象，toString即其JSON）；
 * flag 1 已读
 */
public class PushBaseBean {
    @SerializedName("Id")
    private String id;
    @SerializedName("Kind")
    private int kind;
    @SerializedName("Title")
    private String title;
    @SerializedName("Content")
    private JsonElement content;
    @SerializedName("Link")
    private String link;
    @SerializedName("Flag")
    private int flag;

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public JsonElement getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
