/*
 * Holds account details: available and frozen amounts, an Alipay account, and the bank name,
 * account, holder and branch address, each with a getter and setter. Every value, amounts
 * included, is a String, so a caller must parse an amount before doing arithmetic with it.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 账户信息
 */
public class PocketEntity extends BaseEntity {
    /**
     * 可用总金额
     */
    private String allMoney;
    /**
     * 冻结金额
     */
    private String freezeMoney;
    /**
     * 支付宝账户
     */
    private String alipayAccount;
    /**
     * 开户行名称
     */
    private String bankName;
    /**
     * 银行卡账户
     */
    private String bankAccount;
    /**
     * 持卡人
     */
    private String bankCardHolder;
    /**
     * 开户行地址
     */
    private String bankLocation;

    /**
     * Private, so code outside this class cannot create an instance with new; every field starts
     * null.
     */
    private PocketEntity() {

    }

    public void setAllMoney(String allMoney){
        this.allMoney = allMoney;
    }

    public void setAlipayAccount(String alipayAccount){
        this.alipayAccount = alipayAccount;
    }

    public void setBankName(String bankName){
        this.bankName = bankName;
    }

    public void setBankAccount(String bankAccount){
        this.bankAccount = bankAccount;
    }

    public void setBankCardHolder(String bankCardHolder){
        this.bankCardHolder = bankCardHolder;
    }

    public void setBankLocation(String bankLocation){
        this.bankLocation = bankLocation;
    }

    /**
     * Returns the raw String, which is null if setAllMoney was never called.
     */
    public String getAllMoney(){
        return allMoney;
    }

    public String getAlipayAccount(){
        return alipayAccount;
    }

    public String getBankName(){
        return bankName;
    }

    public String getBankAccount(){
        return bankAccount;
    }

    public String getBankCardHolder(){
        return bankCardHolder;
    }

    public String getBankLocation(){
        return bankLocation;
    }

    /**
     * The frozen amount is stored apart from allMoney; nothing in this class links or checks the
     * two.
     */
    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    /**
     * allMoney is printed without quotes while the other fields are quoted, so a null amount shows
     * as allMoney=null.
     */
    @Override
    public String toString() {
        return "PocketEntity{" +
                "allMoney=" + allMoney +
                ", freezeMoney='" + freezeMoney + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", bankCardHolder='" + bankCardHolder + '\'' +
                ", bankLocation='" + bankLocation + '\'' +
                '}';
    }
}
