/*
 * Adds the server-issued results of QR code generation to the inherited request fields: an offer
 * amount, the code URL, an order id and a status.
 */
package com.obsavo.doctor.activitys.qrcode.model;

import java.io.Serializable;

public class QrCodeResponse extends QrCodeRequest implements Serializable {
    private float offer;
    private String qrUrl;
    private String orderGuid;
    private String status;

    public float getOffer() {
        return offer;
    }

    public void setOffer(float offer) {
        this.offer = offer;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sums the inherited price and the offer, so a price of 100 with an offer of 20.5 yields
     * 120.5.
     */
    public float getRevenue() {
        return price + offer;
    }

    /**
     * Only the presence of qrUrl decides validity.
     */
    public boolean valid() {
        return qrUrl != null && true;
    }

    @Override
    public String toString() {
        // Prints only offer, qrUrl and orderGuid, leaving out status and the inherited fields.
        return "QrCodeResponse{" +
                "offer=" + offer +
                ", qrUrl='" + qrUrl + '\'' +
                ", orderGuid='" + orderGuid + '\'' +
                '}';
    }
}
