package com.obsavo.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/**
 * Starts the stand-in server on a free loopback port and points the app at it before the
 * application is created; waitFor runs the main looper until a background request has come back.
 */
public abstract class ServerTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        System.setProperty(DDXLApplication.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /** Volley's queue outlives a test: a reply still under way must not reach the next test's screens. */
    @After
    public void cancelPendingRequests() {
        DDXLApplication.getQueue().cancelAll(request -> true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(DDXLApplication.SERVER_PROPERTY);
    }

    /** Text of the latest toast, plain or the library's CustomToast view. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view != null) {
            return ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
