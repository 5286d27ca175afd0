/*
 * Starts the app's launcher activity, prints its view tree and saves a screenshot, then does the
 * same for the activity that screen starts. It stops after two screens, or sooner if a screen
 * starts nothing. launch drives the loop, and dump walks each screen's views depth first.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * "Starts the app": with the stand-in server running, starts the manifest's launcher activity,
 * prints its screen and saves a PNG, then follows the screen it opens (after the splash's 3 s)
 * and does the same. Not run by a plain `mvn test` (the name matches no Surefire include); run
 * it with `mvn test -Prun-app`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends ServerTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the merged manifest;
        // a null result means none is declared, and the assert reports that.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        System.out.println("== stand-in server at " + server.rootUrl());
        // The loop is capped at two passes, so screens that keep starting the next one cannot run
        // on forever; each pass swaps in the intent that the current screen started.
        for (int screen = 0; screen < 2 && intent != null; screen++) {
            // buildActivity needs a Class, so the component's class name is loaded and narrowed to
            // Activity; asSubclass throws ClassCastException if the name is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work queued during create and resume, so the printed sizes and texts
            // reflect the laid-out screen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== started " + type.getName() + " (application " + app.getClass().getName() + ")");
            dump(activity.findViewById(android.R.id.content), "");
            System.out.println("== screenshot " + Screens.save(Screens.capture(activity.getWindow().getDecorView()),
                    "launch-" + screen + "-" + type.getSimpleName()));
            // Moves the main looper's clock forward 3 s, so a start that is delayed by up to that
            // long fires before the next started activity is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // A null result here ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Prints one line per view: its class, then its id name (or the raw id), the quoted text for a
     * TextView, and its width x height. Each child is printed two spaces deeper than its parent.
     */
    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that has no resource entry, such as one
                // set in code, so the number itself is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
