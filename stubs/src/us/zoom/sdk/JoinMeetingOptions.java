/*
 * Stand-in for the Zoom SDK's join options (us.zoom.sdk.JoinMeetingOptions), see ZoomSDK; the app
 * sets none.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {
}
