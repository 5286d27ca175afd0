package com.obsavo.doctor.response.club;

/**
 * 问题详情。
 */
public class TopicDetailBean {
    private long Id;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }
}
