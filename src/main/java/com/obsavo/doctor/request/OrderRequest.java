/*
 * Gathers ten string values for an order: doctor id, start and end times, amount, subsidies
 * amount, address, kind, order number, consultant id and consultant phone. Every field is a
 * String, so nothing here parses numbers or times, and each field stays null until its setter
 * runs.
 */
package com.obsavo.doctor.request;

public class OrderRequest {
    private String DoctorId;
    /**
     * The start and end times are independent strings; nothing here checks that the end comes
     * after the start.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Amounts are text, so a value like "12.50" is kept exactly as given, and any arithmetic needs
     * the caller to parse it first.
     */
    private String Amount;
    private String SubsidiesAmount;
    private String Address;
    private String Kind;
    private String OrderNumber;
    private String ConsultantID;
    private String ConsultantPhone;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getSubsidiesAmount() {
        return SubsidiesAmount;
    }

    public void setSubsidiesAmount(String subsidiesAmount) {
        SubsidiesAmount = subsidiesAmount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getConsultantID() {
        return ConsultantID;
    }

    /**
     * The ID suffix differs in case from its neighbours, and the accessor names follow it, so
     * getConsultantID and setConsultantID are the ones to call.
     */
    public void setConsultantID(String consultantID) {
        ConsultantID = consultantID;
    }

    public String getConsultantPhone() {
        return ConsultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        ConsultantPhone = consultantPhone;
    }
}
