/*
 * Holds one payout account record: the owning account id, the receiver's name and account, the pay
 * kind, two series numbers, an amount, a status with its remark, a validity flag and a bound
 * account id. Each method only stores or returns one field.
 */
package com.obsavo.doctor.response;

public class OutlayBean {

    /**
     * The account id is text here, while the list item in OutlayListBean holds AccountId as an
     * int.
     */
    private String AccountId;//卖家账户号
    private String ReceiveName;
    private String ReceiveAccount;
    private int PayKind;
    private String ReceiveSeriesNumber;
    /**
     * The amount is kept as text, so any arithmetic needs a parse first, and a blank or
     * non-numeric value fails at that parse.
     */
    private String Amount;//可用额度
    private String SeriesNumber;
    /**
     * The status can only be compared as a number. The remark below carries the matching text, and
     * nothing here sets the two together.
     */
    private int Status;//当前状态。0表示正常、1表示存在异常。数值越大表示异常越大
    private int Id;
    private String PayName;
    private String Remark;//备注或异常信息
    /**
     * The field name is spelled IsVaild, and so are its getter and setter. It reads as false when
     * unset.
     */
    private boolean IsVaild;
    private String BingOutlayAccountId; //默认买家账户ID。如果支付钻石，支取所需钻石，以此账户为准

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

    public String getReceiveSeriesNumber() {
        return ReceiveSeriesNumber;
    }

    public void setReceiveSeriesNumber(String ReceiveSeriesNumber) {
        this.ReceiveSeriesNumber = ReceiveSeriesNumber;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getSeriesNumber() {
        return SeriesNumber;
    }

    public void setSeriesNumber(String SeriesNumber) {
        this.SeriesNumber = SeriesNumber;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPayName() {
        return PayName;
    }

    public void setPayName(String PayName) {
        this.PayName = PayName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public boolean isIsVaild() {
        return IsVaild;
    }

    public void setIsVaild(boolean IsVaild) {
        this.IsVaild = IsVaild;
    }

    public String getBingOutlayAccountId() {
        return BingOutlayAccountId;
    }

    public void setBingOutlayAccountId(String BingOutlayAccountId) {
        this.BingOutlayAccountId = BingOutlayAccountId;
    }


}
