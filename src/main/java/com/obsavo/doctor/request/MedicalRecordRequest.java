/*
 * Holds a patient user id, a date string and a list of integer assessments. The date is stored as
 * text, with no format enforced here.
 */
package com.obsavo.doctor.request;

import java.util.List;

public class MedicalRecordRequest {

    private int PatientUserId;
    private String Date;
    /**
     * This stays null until set. The getter and setter share the caller's list object rather than
     * copying it.
     */
    private List<Integer> Assessments;

    public int getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(int patientUserId) {
        PatientUserId = patientUserId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<Integer> getAssessments() {
        return Assessments;
    }

    public void setAssessments(List<Integer> assessments) {
        Assessments = assessments;
    }
}
