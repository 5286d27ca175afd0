/*
 * Holds the body of a reply to a topic: an int user kind, the long topic id and the reply text.
 */
package com.obsavo.doctor.request.club;

/**
 * Describe: 回复诊疗帖子
 */
public class AnswerRequest {
    /**
     * UserKind : 1
     * TopicId : 12
     * content : niahoanamawhdaoishdioawhdio
     */

    private int UserKind;
    private long TopicId;
    /**
     * The field name content is lower-case, unlike the other fields, and it matches the lower-case
     * key in the sample above.
     */
    private String content;

    public int getUserKind() {
        return UserKind;
    }

    public void setUserKind(int UserKind) {
        this.UserKind = UserKind;
    }

    public long getTopicId() {
        return TopicId;
    }

    public void setTopicId(long TopicId) {
        this.TopicId = TopicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // A null content prints as 'null' inside the quotes.
        return "AnswerRequest{" +
                "UserKind=" + UserKind +
                ", TopicId=" + TopicId +
                ", content='" + content + '\'' +
                '}';
    }
}
