/*
 * Serializable holder for the payment QR code request fields, with plain getters and setters and
 * no checks on any value.
 */
package com.obsavo.doctor.activitys.qrcode.model;

import java.io.Serializable;

/**
 * 生成收款二维码的请求：日期、起止时间、地点、费用（作为 paras 发送，也是 QrCodeResponse 的前半部分）
 */
public class QrCodeRequest implements Serializable {
    private String date;
    private String startTime;
    private String endTime;
    private String location;
    /**
     * Protected rather than private, so subclasses can read and write it directly; as a float it
     * keeps fractional amounts.
     */
    protected float price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
