/*
 * Mutable holder for a message's title, link, bio and icon strings, each null until its setter
 * runs; it matches the push message holder without the Remark field.
 */
package com.obsavo.doctor.entitys;

/**
 * 系统消息的推送信息
 */
public class WebMessageEntity {
    private String Title;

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

    private String Url;
    private String Bio;

    public String getBio() {
        return Bio;
    }

    public void setBio(String bio) {
        Bio = bio;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    private String Icon;

}
