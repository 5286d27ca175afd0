/*
 * Holds a user name, password, phone number and code as four strings for a registration, each null
 * until set and returned exactly as stored.
 */
package com.obsavo.doctor.request;

public class RegisterRequest {
    private String UserName;
    private String Password;
    private String PhoneNumber;
    /**
     * This is kept as a String, so a code with leading zeros survives unchanged.
     */
    private String Code;


    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
