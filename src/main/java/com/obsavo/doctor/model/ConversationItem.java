/*
 * Mutable record of one conversation row. ConversationCache keeps a JSON list of these and loads
 * it, edits the matching item in place, and stores the whole list again. Each field describes only
 * the latest message of that conversation.
 */
package com.obsavo.doctor.model;

/**
 * 消息页的一个会话：推送消息的类别会话（系统、助手、订单、评论）或与患者的聊天
 */
public class ConversationItem {
    /** 会话 id：类别会话为固定的 999… 号，聊天为对方云信账号 */
    private String id;
    /** MessageEnum 的值；聊天为 MessageEnum.TEXT 等消息类型 */
    private int kind;
    private String title;
    private String content;
    /**
     * A boxed Long, so null means no time was ever recorded. ConversationCache's push save uses
     * that null to stamp the time when an item is first created.
     */
    private Long time;
    /**
     * For push conversations this count is accumulated across saves. For chats it is overwritten
     * with the count from the recent-contact record.
     */
    private int unread;
    /**
     * Order number of the order in progress; ConversationCache.clearOrder resets it to null when
     * that order ends.
     */
    private String order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
