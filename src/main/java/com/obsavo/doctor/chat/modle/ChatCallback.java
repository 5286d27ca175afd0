/*
 * Chat screen hooks; InputPanel clears typed text only when sendMessage returns true.
 */
package com.obsavo.doctor.chat.modle;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天页面对消息列表与输入面板的回调
 */
public interface ChatCallback {
    /**
     * 发送消息；返回 false 表示没有发出
     */
    boolean sendMessage(IMMessage message);

    void loadMoreMessages();

    void collapseInputPanel();

    boolean isInputHidden();
}
