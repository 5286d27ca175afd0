/*
 * Describes a single question in full: asker nickname, city, content, creation time, reply count
 * and tag names.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 问题详情：提问者、内容、地区、标签、时间与回答数。
 */
public class TopicDetailBean {
    private long Id;
    private String UserNickName;
    private String CityName;
    private String Content;
    private String CreateTime;
    /**
     * A stored number, not derived from any reply list, so it stays as set even when replies are
     * loaded separately.
     */
    private int ReplyCount;
    /**
     * Plain tag names, unlike TagGroupBean.Item, so there is no tag id to look up here; null when
     * never set.
     */
    private List<String> Labels;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        this.UserNickName = userNickName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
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

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int replyCount) {
        this.ReplyCount = replyCount;
    }

    public List<String> getLabels() {
        return Labels;
    }

    public void setLabels(List<String> labels) {
        this.Labels = labels;
    }
}
