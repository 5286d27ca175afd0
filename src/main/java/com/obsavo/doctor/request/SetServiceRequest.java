/*
 * Carries one doctor service's settings as a request body: the ids, duration, price, phone,
 * address, an on/off int and a list of child price items. Gson maps each field to a JSON key with
 * the same name, so the capitalised field names are the wire keys, and renaming a field changes
 * the request.
 */
package com.obsavo.doctor.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetServiceRequest {

    /**
     * Id : 1
     * DoctorId : 2
     * ServiceId : 11
     * ServiceDuration : 30
     * Price : 120.0
     * Address : 测试地址
     * Switch : 1
     * DoctorChildServices : [{"Items":1,"Price":"1"},{"Items":2,"Price":"2"}]
     */

    private int Id;
    private int DoctorId;
    private int ServiceId;
    private int ServiceDuration;
    /**
     * Price is a float, so a value such as 120.0 fits, but some decimal amounts such as 0.1 are
     * not stored exactly.
     */
    private float Price;
    private String Phone;
    private String Address;
    private int Switch;
    /**
     * An unset list stays null, and Gson by default leaves null fields out, so no
     * DoctorChildServices key is written at all rather than an empty array.
     */
    private List<DoctorChildServicesBean> DoctorChildServices;

    public int getServiceDuration() {
        return ServiceDuration;
    }

    public void setServiceDuration(int serviceDuration) {
        ServiceDuration = serviceDuration;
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

    public void setSwitch(int aSwitch) {
        Switch = aSwitch;
    }

    public List<DoctorChildServicesBean> getDoctorChildServices() {
        return DoctorChildServices;
    }

    public void setDoctorChildServices(List<DoctorChildServicesBean> doctorChildServices) {
        DoctorChildServices = doctorChildServices;
    }

    /**
     * One child price entry; unlike the outer Price, this price is an int and cannot hold a
     * fractional amount.
     */
    public static class DoctorChildServicesBean {
        /**
         * Items : 1
         * Price : 1
         */

        private int Items;
        /**
         * The annotation keeps the JSON key as Price while the Java field is PriceX; without it
         * Gson would use the key PriceX.
         */
        @SerializedName("Price")
        private int PriceX;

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
