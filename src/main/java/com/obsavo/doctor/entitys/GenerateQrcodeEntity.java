/*
 * Mutable holder extending BaseEntity: strings for qrUrl, orderGuid, date, times and location, and
 * doubles for price and offer, each with a plain getter and setter.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 收款二维码订单
 */
public class GenerateQrcodeEntity extends BaseEntity {
    private String qrUrl;
    private String orderGuid;
    /**
     * Date and times stay strings; nothing here parses them or checks that start precedes end.
     */
    private String date;
    private String startTime;
    private String endTime;
    private String location;
    /**
     * Both amounts are doubles with no unit or currency attached, and they default to 0.0 when
     * unset.
     */
    private double price;
    private double offer;

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getOrderGuid() {
        return orderGuid;
    }

    public void setOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOffer() {
        return offer;
    }

    public void setOffer(double offer) {
        this.offer = offer;
    }
}
