package com.obsavo.doctor.response.club;

/**
 * 回答详情。
 */
public class AnswerDetailBean {
    private int UserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }
}
