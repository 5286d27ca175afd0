package com.obsavo.doctor.data.cache;

/**
 * 推送消息所用的名字；会话缓存的逻辑都在 model.cache.ConversationCache
 */
public class ConversationCache extends com.obsavo.doctor.model.cache.ConversationCache {
}
