/*
 * Holds a web share event's title, description, link and picture; this class has no setters, so
 * the values are only exposed through its getters.
 */
package com.obsavo.doctor.entitys;

/**
 * 网页 share 事件的数据：分享的标题、描述、链接与图片
 */
public class ShareWebBean {
    private String title;
    private String describe;
    private String url;
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getPicture() {
        return picture;
    }
}
