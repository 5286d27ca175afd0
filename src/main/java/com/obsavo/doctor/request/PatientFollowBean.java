/*
 * Holds a doctor-patient id, content and a follow date, all strings that are null until set.
 */
package com.obsavo.doctor.request;

public class PatientFollowBean {
    /**
     * This id is a String here, while PatientFollowPutBean keeps the same id as an int and adds
     * its own Id field.
     */
    private String DoctorPatientId;
    private String Content;
    private String FollowDate;

    public String getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(String doctorPatientId) {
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
}
