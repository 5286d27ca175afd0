/*
 * Stand-in for the Zoom SDK's initialisation callback (us.zoom.sdk.ZoomSDKInitializeListener), see
 * ZoomSDK.
 */
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
