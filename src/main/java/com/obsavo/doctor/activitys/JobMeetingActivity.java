/*
 * Meeting screen from the imported SDK. It starts cloud recording once the base onCreate has run
 * and stops it after the base onDestroy.
 */
package com.obsavo.doctor.activitys;

import android.os.Bundle;

import us.zoom.sdk.MeetingActivity;

public class JobMeetingActivity extends MeetingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开始视频录制
        startCloudRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束视频录制
        stopCloudRecord();
    }
}
