/*
 * Request body for a mass message: the target user ids, the message text, and a template id.
 * Fields are plain values with no checks, and the field names are used as they stand.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 群发消息的请求。
 */
public class GroupSendRequest {
    /**
     * Boxed Integer list, null until set.
     */
    private List<Integer> UserIds;
    private String MsgContent;
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int MassTemalateId;

    public List<Integer> getUserIds() {
        return UserIds;
    }

    public void setUserIds(List<Integer> userIds) {
        this.UserIds = userIds;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        this.MsgContent = msgContent;
    }

    public int getMassTemalateId() {
        return MassTemalateId;
    }

    public void setMassTemalateId(int massTemalateId) {
        this.MassTemalateId = massTemalateId;
    }
}
