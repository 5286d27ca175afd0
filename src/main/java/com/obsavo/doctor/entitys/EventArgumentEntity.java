/*
 * Mutable string holder extending BaseEntity; each property has a plain getter and setter with no
 * defaults, so unset values stay null.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 网页参数：地址、分享地址、标题、内容
 */
public class EventArgumentEntity extends BaseEntity {
    private String url;
    private String shareUrl;
    private String title;
    /**
     * The field and its accessors are spelled cotent, so any name-based mapping uses that
     * spelling.
     */
    private String cotent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCotent() {
        return cotent;
    }

    public void setCotent(String cotent) {
        this.cotent = cotent;
    }
}
