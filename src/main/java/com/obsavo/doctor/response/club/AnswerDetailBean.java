/*
 * Detail of one answer: the author's id and name, the question text it answers, the answer text,
 * and its creation time. There are getters and setters only, with no checks.
 */
package com.obsavo.doctor.response.club;

/**
 * 回答详情：回答者、所答问题、内容与时间。
 */
public class AnswerDetailBean {
    /**
     * Primitive int, 0 when the reply omits it.
     */
    private int UserId;
    private String UserName;
    private String TopicContent;
    private String Content;
    private String CreateTime;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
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
}
