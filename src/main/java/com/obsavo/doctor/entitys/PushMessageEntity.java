/*
 * Mutable holder for a push message's title, link, bio, icon and remark strings, each null until
 * its setter runs and returned unchanged by its getter. It carries the same fields as the web
 * message holder plus Remark.
 */
package com.obsavo.doctor.entitys;

/**
 * 系统消息，评论添加，评论回复，会话订单状态的推送信息
 */
public class PushMessageEntity {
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String Icon;
    private String Remark;
}
