/*
 * Bundles a doctor user id, a patient user id and an open flag as ints, with a toString that
 * renders all three values.
 */
package com.obsavo.doctor.request;

public class ChangeChatRequest {
    private int DoctorUserId;
    private int PatientUserId;
    /**
     * Any int is accepted here; nothing limits it to particular values.
     */
    private int IsOpen;

    public int getDoctorUserId() {
        return DoctorUserId;
    }

    public void setDoctorUserId(int doctorUserId) {
        DoctorUserId = doctorUserId;
    }

    public int getPatientUserId() {
        return PatientUserId;
    }

    public void setPatientUserId(int patientuserid) {
        PatientUserId = patientuserid;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    /**
     * Produces text such as ChangeChatRequest{DoctorUserId=3, PatientUserId=7, IsOpen=1}. All
     * three fields show 0 when they were never set.
     */
    @Override
    public String toString() {
        return "ChangeChatRequest{" +
                "DoctorUserId=" + DoctorUserId +
                ", PatientUserId=" + PatientUserId +
                ", IsOpen=" + IsOpen +
                '}';
    }
}
