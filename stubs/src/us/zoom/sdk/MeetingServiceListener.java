/*
 * Stand-in for the Zoom SDK's meeting event callback (us.zoom.sdk.MeetingServiceListener), see
 * ZoomSDK.
 */
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode);
}
