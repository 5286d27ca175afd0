/*
 * Message payload holding one long id; it reads 0 when unset.
 */
package com.obsavo.doctor.response.message;

/**
 * 消息内容：评论回复（Id 为回答 Id）。
 */
public class CommentReplyContentBean {
    private long Id;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }
}
