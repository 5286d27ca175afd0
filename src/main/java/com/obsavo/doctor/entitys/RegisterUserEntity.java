/*
 * Carries the guid string that a successful registration returns, through a plain getter and
 * setter.
 */
package com.obsavo.doctor.entitys;

/**
 * 注册成功返回的医生标识
 */
public class RegisterUserEntity {
    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
