package com.obsavo.doctor.response.club;

/**
 * 一条评论。
 */
public class CommentListItem {
    private long Id;
    private String UserName;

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
}
