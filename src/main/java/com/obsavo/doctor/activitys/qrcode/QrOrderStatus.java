/*
 * Holds a QR code's state as one of three enum values, starting at Unpay, alongside a separate
 * free-form order status string.
 */
package com.obsavo.doctor.activitys.qrcode;

public class QrOrderStatus {

    public enum Status {
        Unpay, // 未支付
        Paid,  // 已支付
        Invalid;
    }

    private Status qrStatus = Status.Unpay;
    private String orderStatus;

    public Status getQrStatus() {
        return qrStatus;
    }

    public void setQrStatus(Status qrStatus) {
        this.qrStatus = qrStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
