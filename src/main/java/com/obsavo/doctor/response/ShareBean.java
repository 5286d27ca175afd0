/*
 * Holds the data for one share entry: ids, a share code, title, content, share URL, picture URL
 * and a share count, with toString printing every field for logging.
 */
package com.obsavo.doctor.response;

public class ShareBean  {

    private int Id;
    /**
     * DoctorId is a long while Id is an int, so the setters take different types and values must
     * not be narrowed when copied between them.
     */
    private long DoctorId;
    private String ShareCode;
    private String Title;
    private String Content;
    private String ShareUrl;
    /**
     * ShareCount is stored as given; no method here increments it.
     */
    private int ShareCount;
    private String PicUrl;

    public long getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(long doctorId) {
        DoctorId = doctorId;
    }


    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }


    public String getShareCode() {
        return ShareCode;
    }

    public void setShareCode(String ShareCode) {
        this.ShareCode = ShareCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not, so a null String prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "Id=" + Id +
                ", DoctorId=" + DoctorId +
                ", ShareCode='" + ShareCode + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", ShareCount=" + ShareCount +
                ", PicUrl='" + PicUrl + '\'' +
                '}';
    }
}
