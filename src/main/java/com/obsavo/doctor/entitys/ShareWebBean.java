package com.obsavo.doctor.entitys;

/**
 * 网页 share 事件的参数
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
