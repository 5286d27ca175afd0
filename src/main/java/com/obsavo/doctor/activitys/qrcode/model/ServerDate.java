/*
 * Carries the serverdate string from queryDate; QrCodeModel parses it as yyyy/M/dd HH:mm:ss.
 */
package com.obsavo.doctor.activitys.qrcode.model;

public class ServerDate {
    private String serverdate;

    public String getServerdate() {
        return serverdate;
    }

    public void setServerdate(String serverdate) {
        this.serverdate = serverdate;
    }
}
