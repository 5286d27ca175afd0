/*
 * Holds a user name, an old password and a new password as three strings, each null until set and
 * returned exactly as stored.
 */
package com.obsavo.doctor.request;

public class ChangePasswordRequest {
    private String UserName;
    private String OldPassword;
    private String NewPassword;

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment reaches the
     * field without this.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
