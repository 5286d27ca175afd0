/*
 * Mutable order holder extending BaseEntity, with a plain getter and setter per property and no
 * validation.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 订单
 */
public class OrderEntity extends BaseEntity {
    private String patientName;
    /**
     * Start and end times are plain strings; no format is enforced and nothing checks their order.
     */
    private String startTime;
    private String endTime;
    /**
     * Status is free text here; no constant set restricts it.
     */
    private String status;
    private String location;
    /**
     * costPee and returnPee are doubles that default to 0.0 when unset.
     */
    private double costPee;
    private double returnPee;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getCostPee() {
        return costPee;
    }

    public void setCostPee(double costPee) {
        this.costPee = costPee;
    }

    public double getReturnPee() {
        return returnPee;
    }

    public void setReturnPee(double returnPee) {
        this.returnPee = returnPee;
    }
}
