/*
 * Value holder shared by the chat list, input panel and actions, carrying the screen's activity,
 * partner account, session type, sender callback and order.
 */
package com.obsavo.doctor.chat.modle;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 聊天页面的上下文：所在 Activity、对方账号、会话类型、发消息者与当前订单号
 */
public class ActionHost {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ChatCallback messageSender;
    /**
     * The only mutable field; every other field is fixed at construction.
     */
    public String order;

    public ActionHost(Activity activity, String account, SessionTypeEnum sessionType, ChatCallback messageSender,
                      String order) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.messageSender = messageSender;
        this.order = order;
    }
}
