/*
 * Result of sending an invitation SMS: a success flag, and an Error text that stays null unless it
 * is set.
 */
package com.obsavo.doctor.response.patientManage;

/**
 * 邀请短信的发送结果。
 */
public class InviteSmsBean {
    private boolean Succeeded;
    private String Error;

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        this.Succeeded = succeeded;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        this.Error = error;
    }
}
