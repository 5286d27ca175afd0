/*
 * Runs a callback once every requested runtime permission is held. If all are already granted, the
 * callback fires at once. Otherwise the activity, request code and rationale are stored and the
 * system dialog is shown. The host must pass its onRequestPermissionsResult here, where only the
 * pending code is handled and then cleared.
 */
package com.tortenor.applibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * 运行时权限：已全部授予时立即回调 onPermissionGranted；否则向系统申请，
 * 结果经 onRequestPermissionsResult 转来，全部授予才回调，被拒时提示 rationale。
 */
public class PermissionHelper {

    public interface Callback {
        void onPermissionGranted(int requestCode);
    }

    private final Callback callback;
    private Activity activity;
    /**
     * -1 means no request is pending; results carrying any other code are ignored.
     */
    private int pendingCode = -1;
    /**
     * Text toasted when the user denies; null means no toast.
     */
    private String pendingRationale;

    public PermissionHelper(Callback callback) {
        this.callback = callback;
    }

    public void requestPermission(Activity activity, String permission, String rationale, int requestCode) {
        requestPermission(activity, new String[]{permission}, rationale, requestCode);
    }

    public void requestPermission(Activity activity, String[] permissions, String rationale, int requestCode) {
        // The loop stops at the first missing permission; an empty array counts as already
        // granted.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
            return;
        }
        // Only one request is tracked, so a second call before the result replaces the stored code
        // and rationale.
        this.activity = activity;
        this.pendingCode = requestCode;
        this.pendingRationale = rationale;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != pendingCode) {
            return;
        }
        // Cleared before evaluating, so a second delivery of the same result is ignored.
        pendingCode = -1;
        // An empty results array, which the system sends when the request is cancelled, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
        } else if (activity != null && pendingRationale != null) {
            Toast.makeText(activity, pendingRationale, Toast.LENGTH_SHORT).show();
        }
    }
}
