/*
 * Drives LoginActivity by typing into its two fields and tapping the button. Bad input must show a
 * toast and start nothing. A right password must finish the screen, start MainActivity and store
 * the account, the doctor GUID and the certified flag in preferences. A wrong password must show
 * the server's message. server, waitFor and latestToast come from ServerTestBase.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.config.ConfigData;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login through UserAction, UserServiceImpl and HttpHelper against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {

    /**
     * Each attempt builds a fresh screen, so text typed for an earlier case never carries over;
     * the click runs the form's checks at once.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void formRefusesEmptyOrMalformedInput() {
        // Three refused cases in turn: an empty account, a seven-digit account, and a password
        // that is a single space.
        login("", "123456");
        assertEquals("请输入用户名。", latestToast());
        login("1380000", "123456");
        assertEquals("手机号码格式输入有误。", latestToast());
        LoginActivity activity = login("13800000000", " ");
        assertEquals("请输入密码。", latestToast());
        // No started activity shows that validation stopped the attempt before any login went
        // ahead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordStoresTheDoctorAndOpensMain() throws Exception {
        final LoginActivity activity = login("13800000000", "123456");
        // The reply is handled later, so the test waits until the screen is finishing and only
        // then reads what it started and stored.
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", PreferencesUtils.getStringValues(activity, ConfigData.USERID));
        assertEquals("6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10", PreferencesUtils.getStringValues(activity, ConfigData.DOCTORGUID));
        assertTrue(PreferencesUtils.getBooleanValues(activity, ConfigData.ISCERTIF));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity activity = login("13800000000", "654321");
        // The expected toast is the server's error text, so its appearance shows the reply was
        // shown as-is and no screen was opened.
        waitFor(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
