/*
 * Holds the figures for one order: a url, doctor and consultant ids, a kind code, start and end
 * times as strings, amount and subsidy as floats, an address, an order number and a consultant
 * phone. It implements Serializable with a fixed id and adds a toString that prints every field.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
    /**
     * The explicit serial id keeps previously serialized instances readable after compatible
     * changes, and altering it stops them from being read.
     */
    private static final long serialVersionUID = -6921079096371455315L;

    private String Url;
    private int DoctorId;
    private int Kind;
    private String StartTime;
    private String EndTime;
    /**
     * Amount and SubsidiesAmount are independent floats, and nothing subtracts one from the other.
     */
    private float Amount;
    private float SubsidiesAmount;
    private String Address;
    private String OrderNumber;
    /**
     * The getter and setter keep the upper-case ID spelling, getConsultantID, unlike getDoctorId.
     */
    private int ConsultantID;
    private String ConsultantPhone;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(int doctorId) {
        DoctorId = doctorId;
    }

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        Kind = kind;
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

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public float getSubsidiesAmount() {
        return SubsidiesAmount;
    }

    public void setSubsidiesAmount(float subsidiesAmount) {
        SubsidiesAmount = subsidiesAmount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getConsultantID() {
        return ConsultantID;
    }

    public void setConsultantID(int consultantID) {
        ConsultantID = consultantID;
    }

    public String getConsultantPhone() {
        return ConsultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        ConsultantPhone = consultantPhone;
    }

    @Override
    public String toString() {
        // Joins all eleven fields in declaration order. String fields are wrapped in single
        // quotes, so a null prints as 'null'. Floats go through Float.toString, so an Amount set
        // to 100 prints as Amount=100.0.
        return "OrderInfoBean{" +
                "Url='" + Url + '\'' +
                ", DoctorId=" + DoctorId +
                ", Kind=" + Kind +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Amount=" + Amount +
                ", SubsidiesAmount=" + SubsidiesAmount +
                ", Address='" + Address + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", ConsultantID=" + ConsultantID +
                ", ConsultantPhone='" + ConsultantPhone + '\'' +
                '}';
    }
}
