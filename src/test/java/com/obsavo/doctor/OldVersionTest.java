package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activity.LoginActivity;
import com.obsavo.doctor.activity.PatientDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.OldOps;

/**
 * The older version (activity/, fragment/) from its own root, activity/LoginActivity, through its
 * net/NetWorkRequest protocol against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest extends ServerTestBase {

    private Thread.UncaughtExceptionHandler jvmHandler;

    /** The older BaseActivity makes itself the process-wide crash handler (it exits): undo it after each test. */
    @Before
    public void keepHandler() {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Logs in as the app does and returns the older main screen it opens. */
    private static MainActivity login(String account, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    @Test
    public void loginOpensTheOlderMainWithItsHomeBookings() throws Exception {
        MainActivity main = login("13800000000", "123456");
        waitFor(() -> text(main, R.id.num).equals("2人"));
        assertEquals("首页", text(main, R.id.m_content));
        ListView list = main.findViewById(R.id.content_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10", DoctorApplication.getInstance().getId());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_account, "13800000000");
        type(login, R.id.et_login_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void bookingDetailConfirmsAndRefusesToCancelOnceConfirmed() throws Exception {
        MainActivity main = login("13800000000", "123456");
        ListView list = main.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        PatientDetailActivity detail = next(main, PatientDetailActivity.class);
        waitFor(() -> text(detail, R.id.status).equals("待确认"));
        assertEquals("男", text(detail, R.id.sex));
        assertTrue(text(detail, R.id.age).matches("\\d+"));
        assertEquals("李雷", text(detail, R.id.name));

        detail.findViewById(R.id.id_ll_ok).performClick();
        waitFor(() -> text(detail, R.id.status).equals("已确认"));
        detail.findViewById(R.id.id_ll_cancel).performClick();
        assertEquals("已确认不能取消", latestToast());
    }
}
