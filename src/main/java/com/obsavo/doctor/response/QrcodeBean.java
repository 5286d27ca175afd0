/*
 * Holds one QrCode string, null until setQrCode stores a value.
 */
package com.obsavo.doctor.response;

public class QrcodeBean {

    private String QrCode;

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }
}
