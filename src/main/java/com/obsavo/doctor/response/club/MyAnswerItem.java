package com.obsavo.doctor.response.club;

/**
 * 我的一条回答。
 */
public class MyAnswerItem {
    private long TopicId;

    public long getTopicId() {
        return TopicId;
    }

    public void setTopicId(long topicId) {
        this.TopicId = topicId;
    }
}
