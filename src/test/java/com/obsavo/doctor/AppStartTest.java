/*
 * Checks application startup and the welcome screen's routing without a server. routeFromWelcome
 * confirms that nothing starts before three seconds of main-looper time pass, then returns the
 * intent the finishing welcome screen started. Preference flags set beforehand choose the target:
 * the guide on a first run, login when the guide was seen but no user is stored, and main when a
 * user id exists.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsavo.doctor.activitys.GuideActivity;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.WelcomeActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.config.ConfigData;
import com.tortenor.applibrary.base.BaseApplication;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** App start: the application is created and the splash routes after its 3 s delay. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent routeFromWelcome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // Advances the main looper's clock by 3 s, which runs the delayed routing task queued when
        // the welcome screen was set up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Destroying the screen before the delay ends must stop the pending route, so idling past
        // 3 s starts nothing.
        welcome.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void applicationStartsWithContextAndImageLoader() {
        // Robolectric creates the app's application class, which must also be BaseApplication's
        // context and must have initialised the image loader.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DDXLApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getAppContext());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void firstRunGoesToGuide() {
        // Robolectric gives each test fresh preferences, so with no guide flag the first-run route
        // is taken.
        assertEquals(GuideActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }

    @Test
    public void guideSeenWithoutUserGoesToLogin() {
        PreferencesUtils.saveBooleanValues(RuntimeEnvironment.getApplication(), "guide", true);
        assertEquals(LoginActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }

    @Test
    public void storedUserGoesToMain() {
        PreferencesUtils.saveBooleanValues(RuntimeEnvironment.getApplication(), "guide", true);
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        Intent next = routeFromWelcome();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
