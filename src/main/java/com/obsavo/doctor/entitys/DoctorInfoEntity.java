/*
 * Profile data holder extending BaseEntity, with one string field and a getter and setter pair per
 * property. All values, status and sex included, are kept as plain strings, and nothing here
 * parses or validates them.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 医生信息；status为认证状态（邮箱的键为eMail，Jackson按访问器名会读作email，故注明）
 */
public class DoctorInfoEntity extends BaseEntity {
    /**
     * Stored as given; no check limits it to a known set of values.
     */
    private String status;
    private String personalIcon;
    private String realName;
    private String account;
    private String sex;
    /**
     * The field and accessors keep the mixed-case spelling eMail; only the annotations below tie
     * it to the JSON key.
     */
    private String eMail;
    private String province;
    private String city;
    private String workUnit;
    private String departmentName;
    private String jobTitle;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonalIcon() {
        return personalIcon;
    }

    public void setPersonalIcon(String personalIcon) {
        this.personalIcon = personalIcon;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Getter and setter carry the same name, so reading and writing use one key; dropping either
     * annotation would let the two directions disagree.
     */
    @JsonProperty("eMail")
    public String getEMail() {
        return eMail;
    }

    @JsonProperty("eMail")
    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
