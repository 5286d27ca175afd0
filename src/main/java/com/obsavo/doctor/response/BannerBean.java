/*
 * Holds one banner or activity entry: display strings, a link, a share count and share URL, an
 * activity code, and both a Contents and a DefaultContents string. The only constructor takes the
 * image URL, so every instance starts with that field set and all others null or zero. The class
 * is Serializable with a fixed serialVersionUID.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private static final long serialVersionUID = 4637453675774148358L;

    private int Type;
    private String Description;
    private String Url;
    /**
     * An int, not a boolean, and nothing here limits it to 0 and 1.
     */
    private int IsActive;
    private String ImageUrl;
    private String Title;
    private String ShowImage;
    private int ShareNum;
    private String ShareUrl;
    private String ActiveShowCode;
    /**
     * Contents and DefaultContents are separate fields; no method here falls back from one to the
     * other when Contents is null.
     */
    private String Contents;
    private String DefaultContents;//默认活动内容

    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one. Creating a BannerBean
     * therefore always needs an image URL argument, and code that builds instances through a
     * no-argument constructor cannot do so.
     */
    public BannerBean(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getDefaultContents() {
        return DefaultContents;
    }

    public void setDefaultContents(String defaultContents) {
        DefaultContents = defaultContents;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getShowImage() {
        return ShowImage;
    }

    public void setShowImage(String showImage) {
        ShowImage = showImage;
    }

    public int getShareNum() {
        return ShareNum;
    }

    public void setShareNum(int shareNum) {
        ShareNum = shareNum;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getActiveShowCode() {
        return ActiveShowCode;
    }

    public void setActiveShowCode(String activeShowCode) {
        ActiveShowCode = activeShowCode;
    }
}
