/*
 * Describes one service a doctor offers: ids, name, price, contact details, an int Switch, a list
 * of week values, duration and count settings, an enable time, and a list of child pricing
 * options. It implements Serializable so that Java serialization can write it. That in turn needs
 * every object it holds to be Serializable, including each DoctorChildServicesBean. Getters and
 * setters store and return values without checks or conversion.
 */
package com.obsavo.doctor.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceAllBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible edits to the
     * fields.
     */
    private static final long serialVersionUID = 1136054440699445990L;

    private int Id;
    private int DoctorId;
    private int ServiceId;
    private int ServiceNumber;
    private String ServiceName;
    /**
     * Price is a float here, but PriceX in the child options is an int, so fractional prices are
     * kept only at this level.
     */
    private float Price;
    private String Phone;
    private String Address;
    /**
     * Switch is an int rather than a boolean, and its setter parameter is named mySwitch because
     * switch is a Java keyword.
     */
    private int Switch;
    /**
     * Weeks is a list of Integer values stored as given; nothing here checks their range or
     * removes duplicates.
     */
    private List<Integer> Weeks;
    private List<DoctorChildServicesBean> DoctorChildServices;
    private int ServiceDuration;
    private int Times;
    private String  EnableTime;

    public List<DoctorChildServicesBean> getDoctorChildServices() {
        return DoctorChildServices;
    }

    public void setDoctorChildServices(List<DoctorChildServicesBean> doctorChildServices) {
        DoctorChildServices = doctorChildServices;
    }

    public int getServiceDuration() {
        return ServiceDuration;
    }

    public void setServiceDuration(int serviceDuration) {
        ServiceDuration = serviceDuration;
    }

    public int  getTimes() {
        return Times;
    }

    public void setTimes(int  times) {
        Times = times;
    }

    public String getEnableTime() {
        return EnableTime;
    }

    public void setEnableTime(String enableTime) {
        EnableTime = enableTime;
    }

    public List<Integer> getWeeks() {
        return Weeks;
    }

    public void setWeeks(List<Integer> weeks) {
        Weeks = weeks;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(int doctorId) {
        DoctorId = doctorId;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public int getServiceNumber() {
        return ServiceNumber;
    }

    public void setServiceNumber(int serviceNumber) {
        ServiceNumber = serviceNumber;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getSwitch() {
        return Switch;
    }

    public void setSwitch(int mySwitch) {
        Switch = mySwitch;
    }

    /**
     * Only the first ten fields are printed: DoctorChildServices, ServiceDuration, Times and
     * EnableTime are left out, and Phone and Address appear without the quotes that ServiceName
     * gets.
     */
    @Override
    public String toString() {
        return "ServiceAllBean{" +
                "Id=" + Id +
                ", DoctorId=" + DoctorId +
                ", ServiceId=" + ServiceId +
                ", ServiceNumber=" + ServiceNumber +
                ", ServiceName='" + ServiceName + '\'' +
                ", Price=" + Price +
                ", Phone=" + Phone +
                ", Address=" + Address +
                ", Switch=" + Switch +
                ", Weeks=" + Weeks +
                '}';
    }

    /**
     * One child pricing option inside a service, Serializable for the same reason as the outer
     * class.
     */
    public static class DoctorChildServicesBean implements Serializable {

        private static final long serialVersionUID = 7884064403518624404L;

        /**
         * Gson reads and writes this field under the JSON key Price even though the Java field is
         * PriceX; renaming the field keeps the key, but changing the annotation value changes it.
         */
        @SerializedName(value = "Price")
        private int PriceX;
        private int Items;

        public int getPriceX() {
            return PriceX;
        }

        public void setPriceX(int priceX) {
            PriceX = priceX;
        }

        public int getItems() {
            return Items;
        }

        public void setItems(int items) {
            Items = items;
        }
    }
}
