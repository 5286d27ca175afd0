/*
 * Message center calls: a paged message list filtered by phone and kind, marking one message read,
 * and looking up the chat peer by account. Each is one ApiTransport.post with named fields.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.model.ContactInfo;
import com.obsavo.doctor.response.MessageBean;

import rx.Observable;

/**
 * 消息中心：按类别分页取消息、标记已读；聊天对方的资料
 */
public class MessageApi {
    private static final MessageApi INSTANCE = new MessageApi();

    public static MessageApi getInstance() {
        return INSTANCE;
    }

    public Observable<MessageBean> getMessageList(String phone, int kind, int pageIndex, int pageSize) {
        // All four values go out as separate fields: kind, pageIndex and pageSize as JSON numbers,
        // phone as a string.
        return ApiTransport.post("message/getMessageList",
                ApiTransport.params("Phone", phone, "Kind", kind, "PageIndex", pageIndex, "PageSize", pageSize),
                MessageBean.class);
    }

    public Observable<Boolean> setMessageRead(String messageId) {
        return ApiTransport.post("message/setMessageRead", ApiTransport.params("Id", messageId), Boolean.class);
    }

    /** 云信账号对应的聊天对方（患者）资料 */
    public Observable<ContactInfo> getContact(String account) {
        return ApiTransport.post("message/getContact", ApiTransport.params("Account", account), ContactInfo.class);
    }
}
