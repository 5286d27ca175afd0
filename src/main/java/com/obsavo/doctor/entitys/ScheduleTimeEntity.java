/*
 * Describes one schedule slot: start and end times, three date strings, a type, a sort key, an
 * address, a price, the doctor's id and name, and both an int and a String schedule id. Every
 * value except schedulingID is a String. The class does no parsing or checking, so each format is
 * whatever the setter received. SchedulingEntity groups a list of these under one date.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class ScheduleTimeEntity extends BaseEntity {

   /**
    * Start and end are separate Strings; nothing here checks that startTime comes before endTime.
    */
   private String endTime;
    private String startTime;

    /**
     * 排班id
     */
    private int schedulingID;
    /***
     * 医生guid
     */
    private String doctorGuid;


    /****
     * 排班类型
     */
    private String type;
    /**
     * 排序
     */
    private String sort;
    /**
     * Like the two time fields it has no doc comment; it is null until setAddress is called.
     */
    private String address;

    /**
     * 日期字符串
     */
    private String dateStr;
    /***
     * 价格
     */
    private String price;
    /**
     * 排班guid
     */
    private String schedulingGuID;
    /**
     * 医生姓名
     */
    private String doctorName;

    /**
     * 备用字段
     */
    private String backUpStr;

    /**
     * 月-日格式的日期
     */
    private String dateMonth;
    /**
     * 短日期字符串
     */
    private String shortDateStr;



    /**
     * The int id defaults to 0 until it is set. schedulingGuID is a separate String, and this
     * class does not keep the two in step.
     */
    public int getSchedulingID() {
        return schedulingID;
    }

    public void setSchedulingID(int schedulingID) {
        this.schedulingID = schedulingID;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getBackUpStr() {
        return backUpStr;
    }

    public void setBackUpStr(String backUpStr) {
        this.backUpStr = backUpStr;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * sort is a String: compared as text, "10" comes before "9", so parse it first to order slots
     * by number.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDateMonth() {
        return dateMonth;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    /**
     * price is a String, so a caller must parse it before summing or comparing amounts.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSchedulingGuID() {
        return schedulingGuID;
    }

    public void setSchedulingGuID(String schedulingGuID) {
        this.schedulingGuID = schedulingGuID;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getShortDateStr() {
        return shortDateStr;
    }

    public void setShortDateStr(String shortDateStr) {
        this.shortDateStr = shortDateStr;
    }
}
