/*
 * Carries one answer as a list shows it: author name, text, creation time as an unparsed string,
 * and the like and comment counters.
 */
package com.obsavo.doctor.response.club;

/**
 * 一条回答；Like 为本人是否已点赞。
 */
public class ReplyListItem {
    /**
     * A long id, wider than the int ids used for tags.
     */
    private long Id;
    private String UserName;
    private String Content;
    private String CreateTime;
    /**
     * Like and LikeCount are independent fields, and setLike leaves LikeCount as it is, so a local
     * like toggle must update both.
     */
    private boolean Like;
    private int LikeCount;
    private int CommentCount;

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

    public boolean isLike() {
        return Like;
    }

    public void setLike(boolean like) {
        this.Like = like;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        this.LikeCount = likeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.CommentCount = commentCount;
    }
}
