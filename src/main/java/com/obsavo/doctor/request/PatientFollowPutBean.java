/*
 * Carries the same content and follow date as PatientFollowBean, plus an int Id and an int
 * doctor-patient id, both defaulting to 0 when unset.
 */
package com.obsavo.doctor.request;

public class PatientFollowPutBean {
    /**
     * Zero cannot be told apart from an unset value, so an unset Id reads back as 0 rather than as
     * missing.
     */
    private int Id;
    private int DoctorPatientId;
    private String Content;
    private String FollowDate;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(int doctorPatientId) {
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
