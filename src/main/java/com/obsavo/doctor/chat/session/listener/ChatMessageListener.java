/*
 * Typed listener for contact profile changes, registered through the session ChatListenerRegistry.
 */
package com.obsavo.doctor.chat.session.listener;

import com.obsavo.doctor.model.ContactInfo;

import java.util.List;

/**
 * 会话列表所用的聊天对方资料变化监听；datas 为 null 时表示资料已整体刷新
 */
public interface ChatMessageListener {
    void onChanged(List<ContactInfo> datas);
}
