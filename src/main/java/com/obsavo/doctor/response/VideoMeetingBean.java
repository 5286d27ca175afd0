/*
 * Pairs a meeting id with a user name, both strings stored and returned by plain getters and
 * setters without checks.
 */
package com.obsavo.doctor.response;

public class VideoMeetingBean {

    private String UserName;
    private String MeetingId;

    public String getMeetingId() {
        return MeetingId;
    }

    public void setMeetingId(String meetingId) {
        MeetingId = meetingId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
