/*
 * One withdrawal record on top of BaseEntity: date, type, account and amount, all stored as
 * strings with plain accessors.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

/**
 * 提现记录
 */
public class WithdrawEntity extends BaseEntity {
    private String datestr;
    private String type;
    private String account;
    /**
     * The amount is a String, so any number formatting or arithmetic happens wherever it is read.
     */
    private String money;

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
