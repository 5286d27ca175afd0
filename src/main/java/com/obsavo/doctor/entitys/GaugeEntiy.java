/*
 * Two-string holder; H5TypeJson carries one as its data when the web page's yunxin event has type
 * url.
 */
package com.obsavo.doctor.entitys;

/**
 * 量表：标题与网址（H5 页面选中后经 EventMessage 交给聊天页发出）
 */
public class GaugeEntiy {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
