/*
 * Stand-in for the Tencent AV SDK wrapper (QavsdkControl over the QAV SDK), which can't be had.
 * A plain one: startContext needs an identifier and signature, keeps the context and reports
 * "com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE" (int extra av_error_result, 0 = success) by
 * broadcast later, as the SDK does; exitRoom leaves any room. No audio or video is carried.
 */
package tencent.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class QavsdkControl {
    public static final String ACTION_START_CONTEXT_COMPLETE = "com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE";
    /** Code the SDK gives a start without identifier or signature. */
    public static final int ERR_INVALID_ARGUMENT = 1004;

    private final Context context;
    private String identifier;
    private boolean inRoom;

    public QavsdkControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasAVContext() {
        return identifier != null;
    }

    /** The demo's default app id and user are the only ones this build knows. */
    public boolean isDefaultAppid() {
        return true;
    }

    public boolean isDefaultUid() {
        return true;
    }

    public int startContext(String identifier, String sig) {
        if (identifier == null || identifier.isEmpty() || sig == null || sig.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        this.identifier = identifier;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent(ACTION_START_CONTEXT_COMPLETE).putExtra("av_error_result", 0));
            }
        });
        return 0;
    }

    public void exitRoom() {
        inRoom = false;
    }
}
