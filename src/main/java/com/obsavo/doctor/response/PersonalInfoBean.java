/*
 * Holds a profile record as plain mutable data: scalar fields, one nested QualificationBean and
 * four lists of bean types declared inside this class. Nothing is computed or checked. Every
 * accessor reads or writes one field directly, so ids, codes and date strings keep whatever values
 * the caller or deserializer supplied. Nested objects are held by reference, so a list or bean
 * returned by a getter is the same instance the profile holds. Java serialization of the whole
 * profile works only while each reachable object is itself serializable, including the runtime
 * List instances.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoBean implements Serializable {

    /**
     * Fixed stream identifier compared on deserialization. Keeping it unchanged lets bytes written
     * before a field was added still load, with the new field left at its default.
     */
    private static final long serialVersionUID = -6987470337471101346L;

    /**
     * UserId and Id are independent ints that default to 0 until set. Nothing keeps them
     * consistent with each other or with the DoctorId fields of the nested beans.
     */
    private int UserId;
    private int Id;
    private String UserNumber;
    private String Name;
    /**
     * Stored as a raw int code with no range check. Any value passes through unchanged, including
     * 0 from a field that was never set.
     */
    private int Gender;
    /**
     * BirthDate is a String, so no parsing or format check happens here; any text, or null, is
     * stored as is.
     */
    private String BirthDate;
    private String Phone;
    private String Email;
    private int Status;
    /**
     * ApplyTime, CreateTime and UpdateTime are separate strings, and no ordering between them is
     * enforced.
     */
    private String ApplyTime;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Sequence is a plain int with no uniqueness or ordering check.
     */
    private int Sequence;
    /**
     * SourceId and SourceName are stored separately, and updating one does not update the other.
     */
    private int SourceId;
    private String SourceName;
    private int Kind;
    /**
     * Under JavaBeans naming, the pair isIsLocked/setIsLocked exposes this field as property
     * isLocked. IsInsurance, by contrast, is exposed as property insurance through
     * isInsurance/setInsurance.
     */
    private boolean IsLocked;
    /**
     * ProvinceId and CityId are not tied to ProvinceCityName, so changing an id leaves the stored
     * name as it was.
     */
    private int ProvinceId;
    private int CityId;
    /**
     * AssistantId and HospitalId default to 0 when absent, which this class cannot tell apart from
     * an explicit 0.
     */
    private int AssistantId;
    private String QRContent;
    private int HospitalId;
    private boolean IsInsurance;
    /**
     * QualificationBean is Serializable, so a non-null Qualification is serialized with the
     * profile.
     */
    private QualificationBean Qualification;
    private String ProvinceCityName;

    /**
     * AvatarUrl is kept as a plain string, and no URL parsing happens here.
     */
    private String AvatarUrl;

    /**
     * Returns the stored instance itself, so edits on the result change this profile. It is null
     * until setQualification is called or the field is filled in.
     */
    public QualificationBean getQualification() {
        return Qualification;
    }

    public void setQualification(QualificationBean qualification) {
        Qualification = qualification;
    }

    public String getProvinceCityName() {
        return ProvinceCityName;
    }

    public void setProvinceCityName(String provinceCityName) {
        ProvinceCityName = provinceCityName;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    /**
     * Each list field is null rather than empty until set, so callers must check for null before
     * iterating.
     */
    private List<EducationsBean> Educations;
    /**
     * Like Qualification, these element types implement Serializable, so a non-empty list is
     * serialized with the whole bean.
     */
    private List<CredentialsBean> Credentials;
    private List<DoctorFlowBean> DoctorFlow;
    /**
     * DoctorExpertise entries carry their own DoctorId, which nothing checks against this
     * profile's UserId or Id.
     */
    private List<DoctorExpertiseBean> DoctorExpertise;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String UserNumber) {
        this.UserNumber = UserNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String ApplyTime) {
        this.ApplyTime = ApplyTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public int getSourceId() {
        return SourceId;
    }

    public void setSourceId(int SourceId) {
        this.SourceId = SourceId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    public int getKind() {
        return Kind;
    }

    public void setKind(int Kind) {
        this.Kind = Kind;
    }

    public boolean isIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean IsLocked) {
        this.IsLocked = IsLocked;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public int getAssistantId() {
        return AssistantId;
    }

    public void setAssistantId(int AssistantId) {
        this.AssistantId = AssistantId;
    }

    public String getQRContent() {
        return QRContent;
    }

    public void setQRContent(String QRContent) {
        this.QRContent = QRContent;
    }

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int HospitalId) {
        this.HospitalId = HospitalId;
    }

    public boolean isInsurance() {
        return IsInsurance;
    }

    public void setInsurance(boolean insurance) {
        IsInsurance = insurance;
    }

    public List<EducationsBean> getEducations() {
        return Educations;
    }

    /**
     * Stores the given list reference without copying, as do the other list setters. Later changes
     * made through either reference are seen by both the caller and this bean.
     */
    public void setEducations(List<EducationsBean> Educations) {
        this.Educations = Educations;
    }

    public List<CredentialsBean> getCredentials() {
        return Credentials;
    }

    public void setCredentials(List<CredentialsBean> Credentials) {
        this.Credentials = Credentials;
    }

    public List<DoctorFlowBean> getDoctorFlow() {
        return DoctorFlow;
    }

    public void setDoctorFlow(List<DoctorFlowBean> DoctorFlow) {
        this.DoctorFlow = DoctorFlow;
    }

    public List<DoctorExpertiseBean> getDoctorExpertise() {
        return DoctorExpertise;
    }

    public void setDoctorExpertise(List<DoctorExpertiseBean> DoctorExpertise) {
        this.DoctorExpertise = DoctorExpertise;
    }

    /**
     * Qualification block nested in a profile. It has no serialVersionUID.
     */
    public static class QualificationBean implements Serializable {
        /**
         * Id and DoctorId are separate ints, both 0 when absent. Nothing here checks DoctorId
         * against the enclosing profile's UserId or Id.
         */
        private int Id;
        private int DoctorId;
        /**
         * JobKind is an unvalidated int code. It is stored beside the free-text JobPost and
         * JobPostTitle without any check that they agree.
         */
        private int JobKind;
        private String JobPost;
        private String JobPostTitle;
        private String Hospital;
        private String HospitalGrading;
        private String Department;
        private String Tag;
        private String Expertise;
        /**
         * OldExpertise and Expertise are independent strings, and setting one never updates the
         * other.
         */
        private String OldExpertise;
        private String Bio;
        private String ExpertiseBio;
        private String SocietyPluralismBio;
        private String WorkBio;
        private String ResultBio;
        /**
         * Experience and the Bio fields are free text kept exactly as set, including null or empty
         * values.
         */
        private String Experience;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(int DoctorId) {
            this.DoctorId = DoctorId;
        }

        public int getJobKind() {
            return JobKind;
        }

        public void setJobKind(int JobKind) {
            this.JobKind = JobKind;
        }

        public String getJobPost() {
            return JobPost;
        }

        public void setJobPost(String JobPost) {
            this.JobPost = JobPost;
        }

        public String getJobPostTitle() {
            return JobPostTitle;
        }

        public void setJobPostTitle(String JobPostTitle) {
            this.JobPostTitle = JobPostTitle;
        }

        public String getHospital() {
            return Hospital;
        }

        public void setHospital(String Hospital) {
            this.Hospital = Hospital;
        }

        public String getHospitalGrading() {
            return HospitalGrading;
        }

        public void setHospitalGrading(String HospitalGrading) {
            this.HospitalGrading = HospitalGrading;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getExpertise() {
            return Expertise;
        }

        public void setExpertise(String Expertise) {
            this.Expertise = Expertise;
        }

        public String getOldExpertise() {
            return OldExpertise;
        }

        public void setOldExpertise(String OldExpertise) {
            this.OldExpertise = OldExpertise;
        }

        public String getBio() {
            return Bio;
        }

        public void setBio(String Bio) {
            this.Bio = Bio;
        }

        public String getExpertiseBio() {
            return ExpertiseBio;
        }

        public void setExpertiseBio(String ExpertiseBio) {
            this.ExpertiseBio = ExpertiseBio;
        }

        public String getSocietyPluralismBio() {
            return SocietyPluralismBio;
        }

        public void setSocietyPluralismBio(String SocietyPluralismBio) {
            this.SocietyPluralismBio = SocietyPluralismBio;
        }

        public String getWorkBio() {
            return WorkBio;
        }

        public void setWorkBio(String WorkBio) {
            this.WorkBio = WorkBio;
        }

        public String getResultBio() {
            return ResultBio;
        }

        public void setResultBio(String ResultBio) {
            this.ResultBio = ResultBio;
        }

        public String getExperience() {
            return Experience;
        }

        public void setExperience(String Experience) {
            this.Experience = Experience;
        }
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class's members. Adding,
     * removing or retyping a member changes that value, and streams written earlier then fail with
     * InvalidClassException.
     */
    public static class EducationsBean implements Serializable {
        private int Id;
        private int DoctorId;
        /**
         * Degree is an int code stored as received, with no range check.
         */
        private int Degree;
        private String School;
        private String Major;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(int DoctorId) {
            this.DoctorId = DoctorId;
        }

        public int getDegree() {
            return Degree;
        }

        public void setDegree(int Degree) {
            this.Degree = Degree;
        }

        public String getSchool() {
            return School;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public String getMajor() {
            return Major;
        }

        public void setMajor(String Major) {
            this.Major = Major;
        }
    }

    /**
     * Like EducationsBean, it relies on a computed serialVersionUID, so changing its members
     * alters its stream identity.
     */
    public static class CredentialsBean implements Serializable {
        private int Id;
        private int DoctorId;
        /**
         * Kind is an unvalidated int code, and Number and PhotoUrl are plain strings with no
         * format check.
         */
        private int Kind;
        private String Number;
        private String PhotoUrl;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(int DoctorId) {
            this.DoctorId = DoctorId;
        }

        public int getKind() {
            return Kind;
        }

        public void setKind(int Kind) {
            this.Kind = Kind;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }
    }

    /**
     * Each entry holds one status record with its own Id, and its timestamps are kept as strings.
     * List order is whatever the setter received, because nothing here sorts entries.
     */
    public static class DoctorFlowBean implements Serializable {
        private int DoctorId;
        /**
         * Status is a raw int, and CheckUserId and CheckDate stay 0 and null unless set.
         */
        private int Status;
        private String Remark;
        private int CheckUserId;
        private String CheckDate;
        private int Id;
        private String CreateTime;
        private String UpdateTime;

        public int getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(int DoctorId) {
            this.DoctorId = DoctorId;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getCheckUserId() {
            return CheckUserId;
        }

        public void setCheckUserId(int CheckUserId) {
            this.CheckUserId = CheckUserId;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }

    /**
     * Links an ExpertiseId to a Name. Nothing relates these entries to the Expertise string in
     * QualificationBean.
     */
    public static class DoctorExpertiseBean implements Serializable {
        private int DoctorId;
        private int ExpertiseId;
        private String Name;

        public int getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(int DoctorId) {
            this.DoctorId = DoctorId;
        }

        public int getExpertiseId() {
            return ExpertiseId;
        }

        public void setExpertiseId(int ExpertiseId) {
            this.ExpertiseId = ExpertiseId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
