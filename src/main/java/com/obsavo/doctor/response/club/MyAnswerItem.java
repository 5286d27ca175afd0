/*
 * One of the user's answers: the question's long id and text, the answer text, its creation time
 * string, and its like and comment counts. Plain getters and setters only.
 */
package com.obsavo.doctor.response.club;

/**
 * 我的一条回答：所答问题与回答内容。
 */
public class MyAnswerItem {
    /**
     * A long id, so it is kept apart from the int ids used elsewhere.
     */
    private long TopicId;
    private String TopicContent;
    private String Content;
    private String CreateTime;
    /**
     * Primitive ints, so each count reads 0 when absent.
     */
    private int LikeCount;
    private int CommentCount;

    public long getTopicId() {
        return TopicId;
    }

    public void setTopicId(long topicId) {
        this.TopicId = topicId;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public void setTopicContent(String topicContent) {
        this.TopicContent = topicContent;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        this.LikeCount = likeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.CommentCount = commentCount;
    }
}
