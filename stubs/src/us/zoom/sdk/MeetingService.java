/*
 * Stand-in for the Zoom SDK's meeting service (us.zoom.sdk.MeetingService), see ZoomSDK. Meetings
 * can't be joined here: joinMeeting tells every listener the meeting failed and returns
 * MEETING_ERROR_UNAVAILABLE.
 */
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    /** MeetingEvent.MEETING_FAILED: the meeting could not be joined. */
    public static final int MEETING_EVENT_FAILED = 3;
    /** Returned by joinMeeting: no meeting service here. */
    public static final int MEETING_ERROR_UNAVAILABLE = 1;

    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, String password,
                           JoinMeetingOptions options) {
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingEvent(MEETING_EVENT_FAILED, MEETING_ERROR_UNAVAILABLE, 0);
        }
        return MEETING_ERROR_UNAVAILABLE;
    }
}
