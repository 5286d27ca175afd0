/*
 * Holds one medical record as plain state: the record, patient and doctor ids, date and creation
 * time as text, objective and subjective notes, a doctor summary, assessment labels and two image
 * lists. Every member is a field with a matching getter and setter and no logic. Values come back
 * exactly as set, and unset ones keep Java defaults: 0 for ints and null for strings, lists and
 * the doctor. The four static nested types give the shapes of the doctor object and the list
 * elements, and because they are static each can be created without an outer record.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class MedicalRecordBean {

    /**
     * Numeric ids default to 0 when never set, so reading these fields alone cannot tell a 0 apart
     * from a missing value.
     */
    private int Id;
    private int PatientUserId;
    private int DoctorUserId;
    /**
     * Date and CreateTime are kept as raw strings and nothing here parses or checks their format,
     * so a caller that compares or sorts them must parse them first.
     */
    private String Date;
    private String Objective;
    private String Subjective;
    /**
     * Doctor stays null until setDoctor is called, and DoctorUserId is a separate field that is
     * not kept in step with Doctor.getUserId().
     */
    private DoctorBean Doctor;
    private String CreateTime;
    private List<AssessmentLabelsBean> AssessmentLabels;
    /**
     * ObjectiveImagesInfoBean and SubjectiveImagesInfoBean have identical fields but are separate
     * types, so a list of one cannot be passed to the other's setter.
     */
    private List<ObjectiveImagesInfoBean> ObjectiveImagesInfo;
    private List<SubjectiveImagesInfoBean> SubjectiveImagesInfo;

    public static class DoctorBean {

        private int UserId;
        private String Name;
        private String Hospital;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getHospital() {
            return Hospital;
        }

        public void setHospital(String hospital) {
            Hospital = hospital;
        }
    }

    public static class AssessmentLabelsBean {

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    public static class ObjectiveImagesInfoBean {
        private String Url;
        private String ThumUrl;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getThumUrl() {
            return ThumUrl;
        }

        public void setThumUrl(String thumUrl) {
            ThumUrl = thumUrl;
        }
    }

    public static class SubjectiveImagesInfoBean {

        private String Url;
        private String ThumUrl;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getThumUrl() {
            return ThumUrl;
        }

        public void setThumUrl(String thumUrl) {
            ThumUrl = thumUrl;
        }
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(int patientUserId) {
        PatientUserId = patientUserId;
    }

    public int getDoctorUserId() {
        return DoctorUserId;
    }

    public void setDoctorUserId(int doctorUserId) {
        DoctorUserId = doctorUserId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getObjective() {
        return Objective;
    }

    public void setObjective(String objective) {
        Objective = objective;
    }

    public String getSubjective() {
        return Subjective;
    }

    public void setSubjective(String subjective) {
        Subjective = subjective;
    }

    public DoctorBean getDoctor() {
        return Doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        Doctor = doctor;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns the very list that was set, not a copy, so changes made through it show up in this
     * record. It is null when never set.
     */
    public List<AssessmentLabelsBean> getAssessmentLabels() {
        return AssessmentLabels;
    }

    public void setAssessmentLabels(List<AssessmentLabelsBean> assessmentLabels) {
        AssessmentLabels = assessmentLabels;
    }

    public List<ObjectiveImagesInfoBean> getObjectiveImagesInfo() {
        return ObjectiveImagesInfo;
    }

    public void setObjectiveImagesInfo(List<ObjectiveImagesInfoBean> objectiveImagesInfo) {
        ObjectiveImagesInfo = objectiveImagesInfo;
    }

    public List<SubjectiveImagesInfoBean> getSubjectiveImagesInfo() {
        return SubjectiveImagesInfo;
    }

    public void setSubjectiveImagesInfo(List<SubjectiveImagesInfoBean> subjectiveImagesInfo) {
        SubjectiveImagesInfo = subjectiveImagesInfo;
    }

}
