/*
 * Wraps one phone number string, stored and returned exactly as given, with no format checks.
 */
package com.obsavo.doctor.request;

public class IdentifyingCodeRequest {
    private String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
