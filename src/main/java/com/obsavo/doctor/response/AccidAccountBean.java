/*
 * Groups the account fields for one user: a numeric user id, name, phone, an AccId string, a
 * numeric video id, an icon and a user number, plus a patient nickname and avatar URL. Each field
 * has only a plain getter and setter. The class does not implement Serializable and overrides no
 * toString, so logging an instance shows the default class-and-hash string.
 */
package com.obsavo.doctor.response;

public class AccidAccountBean {
    private String PatientNickName;
    private String PatientAvatarUrl;
    /**
     * A long here, so values beyond the int range fit; AccountBean keeps its UserId as an int.
     */
    private long UserId;
    private String Name;
    private String Phone;
    private String AccId;
    private long VideoUid;
    private String Icon;//头像
    private String UserNumber;//编号

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getAccId() {
        return AccId;
    }

    public void setAccId(String accId) {
        AccId = accId;
    }

    public long getVideoUid() {
        return VideoUid;
    }

    public void setVideoUid(long videoUid) {
        VideoUid = videoUid;
    }

    public String getPatientNickName() {
        return PatientNickName;
    }

    public void setPatientNickName(String patientNickName) {
        PatientNickName = patientNickName;
    }

    public String getPatientAvatarUrl() {
        return PatientAvatarUrl;
    }

    public void setPatientAvatarUrl(String patientAvatarUrl) {
        PatientAvatarUrl = patientAvatarUrl;
    }
}
