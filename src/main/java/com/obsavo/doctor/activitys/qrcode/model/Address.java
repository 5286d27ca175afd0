/*
 * Holds one saved location entry as Jackson reads it from JSON, mapping the capitalized keys
 * BespeakGuid, ServerAddress and DoctorGuid onto three plain string fields with getters and
 * setters.
 */
package com.obsavo.doctor.activitys.qrcode.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class Address {
    @JsonProperty("BespeakGuid")
    private String bespeakGuid;

    /**
     * The JSON key is ServerAddress while the Java accessors are getAddress and setAddress.
     */
    @JsonProperty("ServerAddress")
    private String address;

    @JsonProperty("DoctorGuid")
    private String doctorGuid;

    public String getBespeakGuid() {
        return bespeakGuid;
    }

    public void setBespeakGuid(String bespeakGuid) {
        this.bespeakGuid = bespeakGuid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }
}
