/*
 * Holds a like or an unlike on one reply: a boolean flag and the reply id.
 */
package com.obsavo.doctor.request.club;

/**
 * Describe: 点赞
 */
public class PraiseRequest {
    /**
     * Like : true
     * ReplyId : 24
     */

    private boolean Like;
    private long ReplyId;

    /**
     * The boolean getter uses the is prefix; Like defaults to false, so an unset request carries
     * false.
     */
    public boolean isLike() {
        return Like;
    }

    public void setLike(boolean Like) {
        this.Like = Like;
    }

    public long getReplyId() {
        return ReplyId;
    }

    public void setReplyId(long ReplyId) {
        this.ReplyId = ReplyId;
    }

    @Override
    public String toString() {
        return "PraiseRequest{" +
                "Like=" + Like +
                ", ReplyId=" + ReplyId +
                '}';
    }
}
