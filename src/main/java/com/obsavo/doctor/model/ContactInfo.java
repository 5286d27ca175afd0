/*
 * Read-only profile of a chat partner. With no setters and no constructor arguments, its fields
 * can be filled from outside the class only by reflection, and any field left unfilled reads as
 * null.
 */
package com.obsavo.doctor.model;

/**
 * 聊天对方（患者）的资料：云信账号、姓名、电话、头像
 */
public class ContactInfo {
    private String Account;
    private String Name;
    private String Phone;
    private String Avatar;

    public String getAccount() {
        return Account;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAvatar() {
        return Avatar;
    }
}
