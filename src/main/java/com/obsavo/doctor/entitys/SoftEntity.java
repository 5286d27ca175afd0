/*
 * Plain holder for an update notice: a description text and a download URL, each with a getter and
 * setter and no checks on the values.
 */
package com.obsavo.doctor.entitys;

/**
 * 软件更新信息
 */
public class SoftEntity {
    private String description;
    private String downloadUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
