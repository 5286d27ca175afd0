/*
 * Holds what a share action needs: a code, title, content, link, image and share count, each with
 * a getter and setter. shareCode starts as an empty string and shareNums as 0, so these two have
 * values before any setter runs, while the other four start null. toString quotes the string
 * fields and prints the count bare.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class ShareEntity extends BaseEntity {
    //分享标识
    private String shareCode = "";
    //分享标题
    private String shareTitle;
    //分享内容
    private String shareContent;
    //分享链接
    private String shareUrl;
    //分享图片
    private String shareImage;
    //分享次数
    private int shareNums = 0;

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * A plain stored value: nothing here increments it, so a caller must compute the new count and
     * set it.
     */
    public int getShareNums() {
        return shareNums;
    }

    public void setShareNums(int shareNums) {
        this.shareNums = shareNums;
    }

    @Override
    public String toString() {
        return "ShareEntity{" +
                "shareCode='" + shareCode + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", shareNums=" + shareNums +
                '}';
    }
}
