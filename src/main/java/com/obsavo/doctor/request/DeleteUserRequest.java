/*
 * Wraps a single doctor-patient id, held here as a String rather than the int used by
 * ConfirmationRequest.
 */
package com.obsavo.doctor.request;

public class DeleteUserRequest {

    private String DoctorPatientId;

    public String getDoctorPatientId() {
        return DoctorPatientId;
    }

    public void setDoctorPatientId(String doctorPatientId) {
        DoctorPatientId = doctorPatientId;
    }
}
