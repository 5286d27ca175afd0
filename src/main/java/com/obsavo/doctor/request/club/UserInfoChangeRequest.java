/*
 * Holds the fields carried when a member's information is changed: name, phone, user id, gender,
 * birth date, remarks, patient and register kinds, diagnosis time and results, city, and the
 * doctor-patient id. Each accessor reads or writes one field directly with no checks, so values
 * are carried exactly as set.
 */
package com.obsavo.doctor.request.club;

import java.util.List;

/**
 * Describe: 修改会员信息时的请求体
 */
public class UserInfoChangeRequest {
    private String Name;
    private String Phone;
    private long UserId;
    /**
     * Gender is a long here, while UserManualRequest keeps it as an int, so copying from this
     * class into that one needs an explicit narrowing cast.
     */
    private long Gender;
    /**
     * The dates are plain Strings; this class applies no format, so the caller must supply the
     * format the receiver expects.
     */
    private String BirthDate;
    private String Remark;
    private int PatientKind;
    private String DiagnosisTime;
    private int CityId;
    private int TPKind;
    private String PatientRemark;
    private int RegisterKind;
    /**
     * These are boxed Integers, and an unset list stays null rather than empty.
     */
    private List<Integer> DiagnosisResult;

    /**
     * This is separate from UserId; both are longs that default to 0 when unset.
     */
    private long DoctorPatientId;

    public long getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(long doctorPatientId) {
        DoctorPatientId = doctorPatientId;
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

    public long getGender() {
        return Gender;
    }

    public void setGender(long gender) {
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

    public List<Integer> getDiagnosisResult() {
        return DiagnosisResult;
    }

    public void setDiagnosisResult(List<Integer> diagnosisResult) {
        DiagnosisResult = diagnosisResult;
    }
}
