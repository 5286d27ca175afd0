/*
 * One comment: a long id, author name, replied-to name, text, and a creation time kept as a
 * string.
 */
package com.obsavo.doctor.response.club;

/**
 * 一条评论；TargetUserName 为被回复评论的作者（回复回答本身时为空）。
 */
public class CommentListItem {
    /**
     * A long, not an int, so ids beyond the int range still fit.
     */
    private long Id;
    private String UserName;
    private String TargetUserName;
    private String Content;
    private String CreateTime;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getTargetUserName() {
        return TargetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.TargetUserName = targetUserName;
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
