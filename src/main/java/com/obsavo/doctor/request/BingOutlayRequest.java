/*
 * Carries one record of nine values, an int id, an int pay kind and seven strings. The getters and
 * setters store and return each value exactly as given, without validation.
 */
package com.obsavo.doctor.request;

public class BingOutlayRequest {

    /**
     * The int fields start at 0 and the string fields at null until their setters run.
     */
    private int Id;
    private String CityName;
    private String Remark;
    private String AccountId;
    private String ReceiveName;
    private String ReceiveAccount;
    private int PayKind;
    private String PayName;
    /**
     * This is kept as a String rather than a boolean, so any text passed to setIsVaild is stored
     * unchanged.
     */
    private String IsVaild;

    public int getId() {
        return Id;
    }

    /**
     * The parameters here share the field names, so this. is required. Without it, each parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public void setReceiveName(String ReceiveName) {
        this.ReceiveName = ReceiveName;
    }

    public String getReceiveAccount() {
        return ReceiveAccount;
    }

    public void setReceiveAccount(String ReceiveAccount) {
        this.ReceiveAccount = ReceiveAccount;
    }

    public int getPayKind() {
        return PayKind;
    }

    public void setPayKind(int PayKind) {
        this.PayKind = PayKind;
    }

    public String getPayName() {
        return PayName;
    }

    public void setPayName(String PayName) {
        this.PayName = PayName;
    }

    public String getIsVaild() {
        return IsVaild;
    }

    public void setIsVaild(String IsVaild) {
        this.IsVaild = IsVaild;
    }
}
