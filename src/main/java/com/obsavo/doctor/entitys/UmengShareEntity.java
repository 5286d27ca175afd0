/*
 * Both fields are ints, so title holds a resource id rather than display text, and an unset field
 * stays 0.
 */
package com.obsavo.doctor.entitys;

/**
 * 分享平台：名称资源与图标资源
 */
public class UmengShareEntity {
    private int title;
    private int imgId;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
