/*
 * Carries one patient's case record: personal details, kind codes with their display names, city,
 * diagnosis time and results, label strings, follow-up records and diagnosis labels. Every field
 * is plain state behind a getter and setter, with no checks. The record and both nested types are
 * Serializable with fixed serialVersionUID values. Java serialization of a record therefore writes
 * its follow-up and label lists along with it, and each list must be a serializable
 * implementation.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class CaseInfoBean implements Serializable {


    private static final long serialVersionUID = 3146505919301931923L;

    /**
     * BirthDate, CreateTime and DiagnosisTime are strings, so no date parsing or format check
     * happens here.
     */
    private String BirthDate;
    private String PatientKindName;
    private String Phone;
    private String CreateTime;
    private String NameFL;
    private String Remark;
    private long Id;
    private String Name;
    private String AvatarUrl;
    private int Gender;
    /**
     * Age is a String in this class, while CaseChildBean.ItemBean holds Age as an int, so
     * converting between them needs explicit parsing.
     */
    private String Age;
    private String DPKindName;
    private String PatientRemark;
    /**
     * Each FollowInfo carries its own DoctorPatientId, and nothing here checks that it equals this
     * one.
     */
    private long DoctorPatientId;
    private String DiagnosisTime;
    private String SessionNumber;//唯一编号
    private int CityId;
    private String TPKindName;
    private String CityName;
    private int RegisterKind;
    /**
     * The accessors for this flag are isPersonal and setPersonal, so bean introspection names the
     * property personal, not IsPersonal.
     */
    private boolean IsPersonal;
    /**
     * PatientKind and TPKind are int codes stored beside their display names PatientKindName and
     * TPKindName; setting a code does not update its name, or the reverse.
     */
    private int PatientKind;
    private int TPKind;
    private List<String> PatientLabels;
    /**
     * These lists are typed by interface, so serializing a record throws NotSerializableException
     * if a list set here is not a Serializable implementation.
     */
    private List<FollowInfo> PatientFollow;
    /**
     * Holds Integer values, so elements can be null, and unboxing a null element into an int
     * throws NullPointerException.
     */
    private List<Integer> DiagnosisResult;
    private List<DiagnosisLabelsBean> DiagnosisLabels;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Declared apart from the other fields and typed int, while Id and DoctorPatientId are long.
     */
    private int PatientUserId;

    public int getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(int patientUserId) {
        PatientUserId = patientUserId;
    }

    public boolean isPersonal() {
        return IsPersonal;
    }

    public void setPersonal(boolean personal) {
        IsPersonal = personal;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getPatientKindName() {
        return PatientKindName;
    }

    public void setPatientKindName(String patientKindName) {
        PatientKindName = patientKindName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public List<String> getPatientLabels() {
        return PatientLabels;
    }

    public void setPatientLabels(List<String> patientLabels) {
        PatientLabels = patientLabels;
    }

    public long getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(long doctorPatientId) {
        DoctorPatientId = doctorPatientId;
    }

    public String getSessionNumber() {
        return SessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        SessionNumber = sessionNumber;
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

    public List<FollowInfo> getPatientFollow() {
        return PatientFollow;
    }

    public void setPatientFollow(List<FollowInfo> patientFollow) {
        PatientFollow = patientFollow;
    }

    public int getPatientKind() {
        return PatientKind;
    }

    public void setPatientKind(int patientKind) {
        PatientKind = patientKind;
    }

    public String getDPKindName() {
        return DPKindName;
    }

    public void setDPKindName(String DPKindName) {
        this.DPKindName = DPKindName;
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

    /**
     * The this prefix is required because the parameter shares the field's name.
     */
    public void setTPKind(int TPKind) {
        this.TPKind = TPKind;
    }

    public String getTPKindName() {
        return TPKindName;
    }

    public void setTPKindName(String TPKindName) {
        this.TPKindName = TPKindName;
    }

    public String getNameFL() {
        return NameFL;
    }

    public void setNameFL(String nameFL) {
        NameFL = nameFL;
    }

    public List<Integer> getDiagnosisResult() {
        return DiagnosisResult;
    }

    public void setDiagnosisResult(List<Integer> diagnosisResult) {
        DiagnosisResult = diagnosisResult;
    }

    public List<DiagnosisLabelsBean> getDiagnosisLabels() {
        return DiagnosisLabels;
    }

    public void setDiagnosisLabels(List<DiagnosisLabelsBean> diagnosisLabels) {
        DiagnosisLabels = diagnosisLabels;
    }

    /**
     * An inner, non-static class, so each FollowInfo holds a reference to the CaseInfoBean that
     * created it. It needs an outer instance to be made, and serializing it also writes that
     * enclosing record.
     */
    public class FollowInfo implements Serializable {
        /**
         * Fixed separately from the outer serialVersionUID; each class checks its own value when
         * read back.
         */
        private static final long serialVersionUID = -8735464151148898009L;
        private long Id;
        private long DoctorPatientId;
        private String Content;
        private String FollowDate;
        /**
         * An int code stored with no range check.
         */
        private int FollowKind;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public long getDoctorPatientId() {
            return DoctorPatientId;
        }

        public void setDoctorPatientId(long doctorPatientId) {
            DoctorPatientId = doctorPatientId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getFollowDate() {
            return FollowDate;
        }

        public void setFollowDate(String followDate) {
            FollowDate = followDate;
        }

        public int getFollowKind() {
            return FollowKind;
        }

        public void setFollowKind(int followKind) {
            FollowKind = followKind;
        }
    }

    /**
     * Static nested, so label entries carry no link to a CaseInfoBean and can be built and
     * serialized on their own.
     */
    public static class DiagnosisLabelsBean implements Serializable {

        private static final long serialVersionUID = -6981232550920992683L;
        private int LabelId;
        private String LabelName;
        /**
         * An int stored as given; nothing here ties it to a group object.
         */
        private int GroupId;

        public int getLabelId() {
            return LabelId;
        }

        public void setLabelId(int labelId) {
            LabelId = labelId;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
    }
}
