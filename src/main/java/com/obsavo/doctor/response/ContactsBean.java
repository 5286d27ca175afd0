/*
 * One address-book group: a label name plus its patients. Each patient carries three separate int
 * ids: the doctor-patient link, the doctor's user and the patient's user. It also carries a
 * nickname, avatar url and phone. The class only has getters and setters and keeps no invariants
 * of its own.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 通讯录的一个分组（标签）及其患者。
 */
public class ContactsBean {
    private String LabelName;
    /**
     * Stays null until set, so code iterating it has to handle a missing list.
     */
    private List<PatientsBean> Patients;

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        this.LabelName = labelName;
    }

    public List<PatientsBean> getPatients() {
        return Patients;
    }

    public void setPatients(List<PatientsBean> patients) {
        this.Patients = patients;
    }

    /**
     * Static nested class, so it needs no enclosing instance. GroupObjBean in the same package
     * also declares a PatientsBean, so each has to be named through its outer class when both are
     * used.
     */
    public static class PatientsBean {
        /**
         * Primitive ints, so an id the reply omits reads as 0.
         */
        private int DoctorPatientId;
        private int DoctorUserId;
        private int PatientUserId;
        private String PatientNickName;
        private String PatientAvatarUrl;
        private String PatientPhone;

        public int getDoctorPatientId() {
            return DoctorPatientId;
        }

        public void setDoctorPatientId(int doctorPatientId) {
            this.DoctorPatientId = doctorPatientId;
        }

        public int getDoctorUserId() {
            return DoctorUserId;
        }

        public void setDoctorUserId(int doctorUserId) {
            this.DoctorUserId = doctorUserId;
        }

        public int getPatientUserId() {
            return PatientUserId;
        }

        public void setPatientUserId(int patientUserId) {
            this.PatientUserId = patientUserId;
        }

        public String getPatientNickName() {
            return PatientNickName;
        }

        public void setPatientNickName(String patientNickName) {
            this.PatientNickName = patientNickName;
        }

        public String getPatientAvatarUrl() {
            return PatientAvatarUrl;
        }

        public void setPatientAvatarUrl(String patientAvatarUrl) {
            this.PatientAvatarUrl = patientAvatarUrl;
        }

        public String getPatientPhone() {
            return PatientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.PatientPhone = patientPhone;
        }
    }
}
