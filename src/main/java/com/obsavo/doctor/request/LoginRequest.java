/*
 * Holds a user name, a password and a remember-me value, all as strings that stay null until set.
 */
package com.obsavo.doctor.request;

public  class LoginRequest {
    private String UserName;
    private String Password;
    /**
     * This is a String rather than a boolean, so whatever text is passed in, such as "true", is
     * kept unchanged.
     */
    private String RememberMe;

    public String getRememberMe() {
        return RememberMe;
    }

    public void setRememberMe(String rememberMe) {
        RememberMe = rememberMe;
    }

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
}
