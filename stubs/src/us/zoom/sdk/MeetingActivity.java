/*
 * Stand-in for the Zoom SDK's meeting screen (us.zoom.sdk.MeetingActivity), see ZoomSDK. An empty
 * screen; there is no meeting to record, so the cloud-recording calls do nothing.
 */
package us.zoom.sdk;

import android.app.Activity;
import android.os.Bundle;

public class MeetingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startCloudRecord() {
    }

    public void stopCloudRecord() {
    }
}
