/*
 * Describes a patient with string ids, name, birth date, phone and remark, plus an int gender and
 * an int patient group id. The string fields stay null until set, the ints default to 0, and every
 * setter stores its argument without checks.
 */
package com.obsavo.doctor.request;

public class PatientUserRequest {
    private String Id;
    private String DoctorId;
    private String UserId;
    private String Name;
    /**
     * Any int is accepted here; nothing limits gender to a particular set of codes.
     */
    private int Gender;
    /**
     * This is kept as text, so no date format is enforced before it is read back.
     */
    private String BirthDate;
    private String Phone;
    private String Remark;
    /**
     * Unlike Id, DoctorId and UserId, the group id is an int, so an unset group reads as 0.
     */
    private int PatientGroupId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getPatientGroupId() {
        return PatientGroupId;
    }

    public void setPatientGroupId(int patientGroupId) {
        PatientGroupId = patientGroupId;
    }
}
