/*
 * Holds the one Url string returned for an uploaded file; it is null when the reply has none.
 */
package com.obsavo.doctor.response;

/**
 * 上传文件的结果：文件地址。
 */
public class FileBean {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
