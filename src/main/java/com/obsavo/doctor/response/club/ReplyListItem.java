package com.obsavo.doctor.response.club;

/**
 * 一条回答；Like 为本人是否已点赞。
 */
public class ReplyListItem {
    private long Id;
    private boolean Like;
    private int LikeCount;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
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
}
