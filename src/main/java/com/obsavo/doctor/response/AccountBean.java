/*
 * Carries account figures for one user, an outlay amount and an unused amount held as floats,
 * together with identity fields and a Kind code. It implements Serializable so instances can be
 * written through Java serialization.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;

public class AccountBean implements Serializable {

    /**
     * Fixed so that streams written with this same value still deserialize after compatible field
     * changes; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4576349700158774870L;

    private float OutlayAmount;

    private int UserId;

    private String UserName;

    private String UserPhone;

    private String IDCard;

    public float getOutlayAmount() {
        return OutlayAmount;
    }

    public void setOutlayAmount(float outlayAmount) {
        OutlayAmount = outlayAmount;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        // The this prefix is needed because the parameter has the field's name.
        this.IDCard = IDCard;
    }

    private int Kind;

    private float UnUsedAmount;

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        Kind = kind;
    }

    public float getUnUsedAmount() {
        return UnUsedAmount;
    }

    public void setUnUsedAmount(float unUsedAmount) {
        UnUsedAmount = unUsedAmount;
    }
}
