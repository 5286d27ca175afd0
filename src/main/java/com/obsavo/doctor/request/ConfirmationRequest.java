/*
 * Pairs a doctor-patient id with a status code, both ints that default to 0 until set, with no
 * range checks on either.
 */
package com.obsavo.doctor.request;

public class ConfirmationRequest {
    private  int DoctorPatientId;
    private  int Status;

    public int getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(int doctorPatientId) {
        DoctorPatientId = doctorPatientId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
