/*
 * Holds a member's editable details, including full label objects. It mirrors the fields of
 * UserInfoChangeRequest, but it drops the doctor-patient id, adds a Labels list and a Kind int,
 * and stores Gender as an int. Setters store each value as given with no checks.
 */
package com.obsavo.doctor.request.club;

import com.obsavo.doctor.response.TagItemBean;

import java.util.List;

/**
 * Describe: 点击确定修改时，请求用户信息
 */
public class UserManualRequest {
    private String Name;
    private String Phone;
    private long UserId;
    private int Gender;
    private String BirthDate;
    private String Remark;
    /**
     * Labels are TagItemBean objects from the response package, so label objects read from a
     * response can be placed here directly, and any change to TagItemBean also changes this
     * request's shape.
     */
    private List<TagItemBean> Labels;
    private int PatientKind;
    private String DiagnosisTime;
    private int CityId;
    private int TPKind;
    private String PatientRemark;
    private int RegisterKind;
    /**
     * Kind is a separate int from PatientKind, TPKind and RegisterKind, and each of them defaults
     * to 0 when unset.
     */
    private int Kind;
    private List<Integer> DiagnosisResult;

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

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<TagItemBean> getLabels() {
        return Labels;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up in this request.
     */
    public void setLabels(List<TagItemBean> labels) {
        Labels = labels;
    }

    public int getPatientKind() {
        return PatientKind;
    }

    public void setPatientKind(int patientKind) {
        PatientKind = patientKind;
    }

    public String getDiagnosisTime() {
        return DiagnosisTime;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        DiagnosisTime = diagnosisTime;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getTPKind() {
        return TPKind;
    }

    public void setTPKind(int TPKind) {
        this.TPKind = TPKind;
    }

    public String getPatientRemark() {
        return PatientRemark;
    }

    public void setPatientRemark(String patientRemark) {
        PatientRemark = patientRemark;
    }

    public int getRegisterKind() {
        return RegisterKind;
    }

    public void setRegisterKind(int registerKind) {
        RegisterKind = registerKind;
    }

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        Kind = kind;
    }


    public List<Integer> getDiagnosisResult() {
        return DiagnosisResult;
    }

    /**
     * Replaces the whole result list; passing null leaves the field null rather than an empty
     * list.
     */
    public void setDiagnosisResult(List<Integer> diagnosisResult) {
        DiagnosisResult = diagnosisResult;
    }
}
