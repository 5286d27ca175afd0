/*
 * Checks the app's web screens under Robolectric: the H5 screen's JavaScript bridge, the training
 * video page, the side-effect scale list and two simple screens. storedLogin writes a signed-in
 * user into preferences before each test, so screens that read the current user find one without a
 * server login. pageDispatches finds the bridge object the H5 screen registered on its WebView and
 * calls its dispatchEvent by reflection, as page script would, then runs the main looper so posted
 * work has landed before the assertions.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.obsavo.doctor.activitys.FreeConsultationActivity;
import com.obsavo.doctor.activitys.H5WebActivity;
import com.obsavo.doctor.activitys.NewerGuideActivity;
import com.obsavo.doctor.activitys.TrainVideoDetailsActivity;
import com.obsavo.doctor.activitys.order.OrderActivity;
import com.obsavo.doctor.activitys.patient.SideEffectActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** Web pages: the H5 page's JS bridge, the training video page and the side-effect scales. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ServerTestBase {

    @Before
    public void storedLogin() {
        // Preferences are filled directly instead of logging in, and the stored personal info
        // supplies the name and id that the userInfo event later sends to the page.
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(ctx, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(ctx, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        PreferencesUtils.saveString(ctx, SingletonInfoUtils.PERSONAL_INFO,
                "{\"UserId\":1001,\"Name\":\"张明\",\"Phone\":\"13800000000\",\"AvatarUrl\":\"\"}");
    }

    /**
     * Builds H5WebActivity from url and title extras; the tests then read the url back as the
     * WebView's last loaded URL.
     */
    private static H5WebActivity openH5(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "活动");
        return Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
    }

    /** Calls nativeInterface.dispatchEvent(args) on the object the screen registered, as the page's script does. */
    private static void pageDispatches(H5WebActivity page, String... args) throws Exception {
        WebView webView = page.findViewById(R.id.web_view);
        Object bridge = shadowOf(webView).getJavascriptInterface("nativeInterface");
        // dispatchEvent is looked up by arity, one String parameter per argument, so one-argument
        // and two-argument calls need matching methods, and a missing one fails with
        // NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method dispatch = bridge.getClass().getMethod("dispatchEvent", types);
        // setAccessible lets the call go through even if the bridge class itself is not public.
        dispatch.setAccessible(true);
        dispatch.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOpensNativeScreenByType() throws Exception {
        H5WebActivity page = openH5("https://h5.example/#/active");
        assertEquals("https://h5.example/#/active", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The type field in the JSON selects the native screen: this one starts OrderActivity, and
        // the web screen finishes after starting it.
        pageDispatches(page, "openActive", "{\"type\":\"ys-wddd\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void userInfoReachesOnlyTheAppsOwnPages() throws Exception {
        H5WebActivity page = openH5("https://h5.example/#/me");
        pageDispatches(page, "userInfo");
        // The reply goes back by loading a javascript: URL, so the last loaded URL is the script
        // sent to the page, carrying the stored user's name and id.
        String script = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:h5.dispatchEvent(\"userInfo\",{"));
        assertTrue(script, script.contains("\"userName\":\"张明\"") && script.contains("\"id\":1001"));

        // On a page outside the app's own host the same event loads nothing, so the last URL is
        // still the page itself.
        H5WebActivity other = openH5("https://pages.other.example/#/me");
        pageDispatches(other, "userInfo");
        assertEquals("https://pages.other.example/#/me", shadowOf((WebView) other.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void trainVideoLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainVideoDetailsActivity.class);
        intent.putExtra("url", "https://video.example/train/7");
        Activity video = Robolectric.buildActivity(TrainVideoDetailsActivity.class, intent).setup().get();
        // Runs posted work before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView has no id; it is found as the container's first child.
        WebView webView = (WebView) ((FrameLayout) video.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("https://video.example/train/7", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sideEffectListsScalesAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SideEffectActivity.class);
        intent.putExtra("id", 2001);
        SideEffectActivity scales = Robolectric.buildActivity(SideEffectActivity.class, intent).setup().get();
        ListView list = scales.findViewById(R.id.side_effect_list);
        // For this id the server returns two scales.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The click on position 1 must start an H5 page whose URL ends in the number that row
        // carries, /602 here.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(scales).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/602"));
    }

    /** The newer-user guide closes on 知道了; the free consultation page opens with its views bound. */
    @Test
    public void newerGuideClosesOnKnowAndFreeConsultationOpens() {
        NewerGuideActivity guide = Robolectric.buildActivity(NewerGuideActivity.class).setup().get();
        // The click finishes the guide right away, so no looper run is needed before the check.
        guide.findViewById(R.id.img_know1).performClick();
        assertTrue(guide.isFinishing());
        FreeConsultationActivity free = Robolectric.buildActivity(FreeConsultationActivity.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the page must have inflated and shown its layout.
        assertTrue(free.findViewById(R.id.free_question_view).isShown());
    }
}
