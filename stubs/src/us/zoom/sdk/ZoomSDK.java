/*
 * Stand-in for the Zoom video-meeting SDK (us.zoom.sdk.ZoomSDK), which can't be had here. Only the
 * members the app calls: initialising reports success to the listener and hands out one
 * MeetingService; no meeting is ever held.
 */
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private boolean initialized;
    private final MeetingService meetingService = new MeetingService();

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey, String appSecret, String webDomain,
                           ZoomSDKInitializeListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onZoomSDKInitializeResult(0, 0);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The meeting service once initialised, else null (as the SDK does). */
    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }
}
