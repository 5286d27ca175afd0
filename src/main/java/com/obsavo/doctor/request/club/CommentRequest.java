/*
 * Holds the body of a reply to a comment: an int user kind, the reply id, the target comment id
 * and the text.
 */
package com.obsavo.doctor.request.club;

/**
 * Describe: 回复评论
 */
public class CommentRequest {
    /**
     * UserKind : 1
     * ReplyId : 24
     * TargetCommentId : 10
     * content : haha xiexielou
     */

    private int UserKind;
    private long ReplyId;
    /**
     * Both ids are longs that default to 0 when unset, so a request built without TargetCommentId
     * still carries 0 for it.
     */
    private long TargetCommentId;
    private String content;

    public int getUserKind() {
        return UserKind;
    }

    public void setUserKind(int UserKind) {
        this.UserKind = UserKind;
    }

    public long getReplyId() {
        return ReplyId;
    }

    public void setReplyId(long ReplyId) {
        this.ReplyId = ReplyId;
    }

    public long getTargetCommentId() {
        return TargetCommentId;
    }

    public void setTargetCommentId(long TargetCommentId) {
        this.TargetCommentId = TargetCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Lists every field and quotes content, so an empty string shows as '' and a null one as
        // 'null'.
        return "CommentRequest{" +
                "UserKind=" + UserKind +
                ", ReplyId=" + ReplyId +
                ", TargetCommentId=" + TargetCommentId +
                ", content='" + content + '\'' +
                '}';
    }
}
