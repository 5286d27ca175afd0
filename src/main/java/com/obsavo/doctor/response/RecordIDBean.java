/*
 * Carries one record: PatientUserId and DoctorUserId ints, a Date string, Objective and Subjective
 * text, a nested DoctorBean, and three lists of label and image entries. Accessors only read or
 * write fields, so nothing parses Date or CreateTime. Nothing checks DoctorUserId against the
 * Doctor's UserId. Lists and the nested doctor are held by reference, so a getter's result is the
 * live object.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean for one record. Implements Serializable, as do its nested types.
 */
public class RecordIDBean implements Serializable{

    /**
     * Applies to the outer class only. DoctorBean below has no declared identifier, while the
     * other three nested types declare their own.
     */
    private static final long serialVersionUID = 6390784050496049316L;

    private int Id;
    private int PatientUserId;
    /**
     * DoctorUserId is stored separately from Doctor.UserId, and neither setter updates the other,
     * so the two may differ.
     */
    private int DoctorUserId;
    /**
     * Date is a plain String whose format is whatever the sender supplied.
     */
    private String Date;
    private String Objective;
    private String Subjective;
    /**
     * Null until set, and getDoctor returns this same instance.
     */
    private DoctorBean Doctor;
    private String CreateTime;
    /**
     * Each list is null rather than empty until set, so iterating needs a null check first.
     */
    private List<AssessmentLabelsBean> AssessmentLabels;
    private List<ObjectiveImagesInfoBean> ObjectiveImagesInfo;
    private List<SubjectiveImagesInfoBean> SubjectiveImagesInfo;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(int PatientUserId) {
        this.PatientUserId = PatientUserId;
    }

    public int getDoctorUserId() {
        return DoctorUserId;
    }

    public void setDoctorUserId(int DoctorUserId) {
        this.DoctorUserId = DoctorUserId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getObjective() {
        return Objective;
    }

    public void setObjective(String Objective) {
        this.Objective = Objective;
    }

    public String getSubjective() {
        return Subjective;
    }

    public void setSubjective(String Subjective) {
        this.Subjective = Subjective;
    }

    public DoctorBean getDoctor() {
        return Doctor;
    }

    public void setDoctor(DoctorBean Doctor) {
        this.Doctor = Doctor;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<AssessmentLabelsBean> getAssessmentLabels() {
        return AssessmentLabels;
    }

    public void setAssessmentLabels(List<AssessmentLabelsBean> AssessmentLabels) {
        this.AssessmentLabels = AssessmentLabels;
    }

    public List<ObjectiveImagesInfoBean> getObjectiveImagesInfo() {
        return ObjectiveImagesInfo;
    }

    public void setObjectiveImagesInfo(List<ObjectiveImagesInfoBean> ObjectiveImagesInfo) {
        this.ObjectiveImagesInfo = ObjectiveImagesInfo;
    }

    public List<SubjectiveImagesInfoBean> getSubjectiveImagesInfo() {
        return SubjectiveImagesInfo;
    }

    public void setSubjectiveImagesInfo(List<SubjectiveImagesInfoBean> SubjectiveImagesInfo) {
        this.SubjectiveImagesInfo = SubjectiveImagesInfo;
    }

    /**
     * The doctor as shown on a record. It is Serializable, like the other nested types in
     * this class.
     */
    public static class DoctorBean implements Serializable {
        /**
         * With no serialVersionUID, the runtime computes one from this class's members. Adding or
         * removing a field changes it, and older streams then fail to load with
         * InvalidClassException.
         */
        private int UserId;
        private String Name;
        private String Hospital;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHospital() {
            return Hospital;
        }

        public void setHospital(String hospital) {
            Hospital = hospital;
        }
    }

    public static class AssessmentLabelsBean implements Serializable {
        private static final long serialVersionUID = 4024337997230459501L;

        /**
         * Id and Name are stored unchecked, and duplicates in the AssessmentLabels list are kept
         * as given.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * Has the same fields as SubjectiveImagesInfoBean, but the two are distinct types with
     * distinct serialVersionUIDs. A list of one cannot be passed to the setter for the other.
     */
    public static class ObjectiveImagesInfoBean implements Serializable{
        private static final long serialVersionUID = -778593273428216039L;

        private String Url;
        /**
         * ThumUrl and Url are set independently, and nothing derives one from the other.
         */
        private String ThumUrl;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getThumUrl() {
            return ThumUrl;
        }

        public void setThumUrl(String ThumUrl) {
            this.ThumUrl = ThumUrl;
        }
    }

    public static class SubjectiveImagesInfoBean  implements Serializable{
        private static final long serialVersionUID = -1497643888242811285L;

        /**
         * Url and ThumUrl are strings, each null until set, in the same shape as the objective
         * image entry.
         */
        private String Url;
        private String ThumUrl;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getThumUrl() {
            return ThumUrl;
        }

        public void setThumUrl(String ThumUrl) {
            this.ThumUrl = ThumUrl;
        }
    }
}
