/*
 * Holds one patient row in a doctor's list: the doctor-patient link id, the doctor and patient
 * user ids, the patient's nickname and PatientNickNameFL, gender, registration kind, age, creation
 * time, remark and avatar URL. It also keeps a local index that is set through setIndex.
 * TagGroupBean and TagsContentBean both hold lists of it.
 */
package com.obsavo.doctor.response;

public class TagListItemBean {
    /**
     * The three ids are longs, unlike the int ids in ReportsListBean, so copying them into those
     * beans would need narrowing.
     */
    private long DoctorPatientId;
    private long DoctorUserId;
    private long PatientUserId;
    private String PatientNickName;
    private String PatientNickNameFL;//姓氏的缩写字母
    private int Gender;
    private int RegisterKind;
    /**
     * Age is an int here, while ReportsListBean.ItemsBean stores age as a String.
     */
    private int Age;
    private String CreateTime;
    private String PatientRemark;
    private String PatientAvatarUrl;

    /**
     * index is the only lowercase field and stays 0 until setIndex is called; no other method in
     * this class sets it.
     */
    private int index;

    /**
     * Only the ids, PatientNickName, PatientNickNameFL and the avatar URL are printed; Gender,
     * RegisterKind, Age, CreateTime, PatientRemark and index are left out.
     */
    @Override
    public String toString() {
        return "TagListItemBean{" +
                "DoctorPatientId=" + DoctorPatientId +
                ", DoctorUserId=" + DoctorUserId +
                ", PatientUserId=" + PatientUserId +
                ", PatientNickName='" + PatientNickName + '\'' +
                ", PatientNickNameFL='" + PatientNickNameFL + '\'' +
                ", PatientAvatarUrl='" + PatientAvatarUrl + '\'' +
                '}';
    }

    public String getPatientAvatarUrl() {
        return PatientAvatarUrl;
    }

    public void setPatientAvatarUrl(String patientAvatarUrl) {
        PatientAvatarUrl = patientAvatarUrl;
    }

    public long getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(long doctorPatientId) {
        DoctorPatientId = doctorPatientId;
    }

    public long getDoctorUserId() {
        return DoctorUserId;
    }

    public void setDoctorUserId(long doctorUserId) {
        DoctorUserId = doctorUserId;
    }

    public long getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(long patientUserId) {
        PatientUserId = patientUserId;
    }

    public String getPatientNickName() {
        return PatientNickName;
    }

    public void setPatientNickName(String patientNickName) {
        PatientNickName = patientNickName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getRegisterKind() {
        return RegisterKind;
    }

    public void setRegisterKind(int registerKind) {
        RegisterKind = registerKind;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPatientRemark() {
        return PatientRemark;
    }

    public void setPatientRemark(String patientRemark) {
        PatientRemark = patientRemark;
    }

    public String getPatientNickNameFL() {
        return PatientNickNameFL;
    }

    public void setPatientNickNameFL(String patientNickNameFL) {
        PatientNickNameFL = patientNickNameFL;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
