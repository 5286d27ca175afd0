package com.obsavo.doctor.entitys;

/**
 * 网页 openPage 事件的参数：在新的网页界面打开的地址与标题
 */
public class OpenPageWebBean {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
