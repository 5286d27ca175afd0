/*
 * Plain data holder for one training video, built on BaseEntity. It keeps the title, introduction,
 * teacher name, picture and video URLs, a creation date stored as text and an integer vedioType.
 * Every accessor just reads or writes its field.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 培训视频
 */
public class TrainVedioEntity extends BaseEntity {
    private String title;
    private String introduction;
    private String teacherName;
    private String pictureUrl;
    private String httpUrl;
    /**
     * Kept as a String, so no date parsing or formatting happens in this class.
     */
    private String createDate;
    /**
     * An int whose values are not interpreted here; it stays 0 when never set.
     */
    private int vedioType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getVedioType() {
        return vedioType;
    }

    public void setVedioType(int vedioType) {
        this.vedioType = vedioType;
    }
}
