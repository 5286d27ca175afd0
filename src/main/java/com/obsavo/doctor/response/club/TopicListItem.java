/*
 * Represents one question in a list with the same fields as TopicDetailBean plus an avatar
 * address. The two classes share no base type, so a field added to one is not present in the
 * other.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 问题列表的一项。
 */
public class TopicListItem {
    private long Id;
    private String UserNickName;
    /**
     * Kept as a raw string; nothing here checks that it is present or well formed.
     */
    private String AvatarUrl;
    private String CityName;
    private String Content;
    private String CreateTime;
    private int ReplyCount;
    /**
     * Tag names only, null when never set.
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

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.AvatarUrl = avatarUrl;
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
