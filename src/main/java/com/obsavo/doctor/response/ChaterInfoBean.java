/*
 * Plain getter-and-setter holder for a chat session's server-side state, covering its status code
 * and label, order number, both party ids, a personal flag and an end time.
 */
package com.obsavo.doctor.response;

/**
 * 会话信息：Status 0 已结束，1 进行中；Extension 为订单号。
 */
public class ChaterInfoBean {
    /**
     * Codes other than 0 and 1 are not interpreted here. StatusName carries the display text
     * separately.
     */
    private int Status;
    private String StatusName;
    private String Extension;
    /**
     * Both ids are primitive ints, so an id the reply omits reads as 0 rather than null.
     */
    private int DoctorId;
    private int PatientId;
    /**
     * Defaults to false when the reply has no such field.
     */
    private boolean Personal;
    /**
     * Kept as the reply's string; nothing here parses it into a date.
     */
    private String EndTime;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        this.Extension = extension;
    }

    public int getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(int doctorId) {
        this.DoctorId = doctorId;
    }

    public int getPatientId() {
        return PatientId;
    }

    public void setPatientId(int patientId) {
        this.PatientId = patientId;
    }

    public boolean isPersonal() {
        return Personal;
    }

    public void setPersonal(boolean personal) {
        this.Personal = personal;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }
}
