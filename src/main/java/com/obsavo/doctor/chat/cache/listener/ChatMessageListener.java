package com.obsavo.doctor.chat.cache.listener;

import java.util.List;

/**
 * 聊天对方资料变化的监听；contacts 为 null 时表示资料已整体刷新，需重新读取
 */
public interface ChatMessageListener {
    void onChanged(List contacts);
}
