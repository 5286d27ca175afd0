/*
 * Drives the doctor app's account screens under Robolectric against the test server from
 * ServerTestBase. Each test builds activities, types into their fields and clicks, then waits for
 * the server's reply to appear as a finishing activity, a toast or changed text. open follows the
 * intent the previous screen started, so each click that starts a screen is paired with an open.
 * SMS codes come from the server stub through code, and logsIn checks a password by trying a fresh
 * login screen. Before each test the preferences hold a signed-in user.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.SystemSettingActivity;
import com.obsavo.doctor.activitys.main.ForgetActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.activitys.TrainVedioDetailsActivity;
import com.obsavo.doctor.activitys.main.MyWebviewActivity;
import com.obsavo.doctor.activitys.main.PhoneRegisterActivity;
import com.obsavo.doctor.activitys.main.PhoneResetPWDActivity;
import com.obsavo.doctor.activitys.main.RegisterActivity;
import com.obsavo.doctor.activitys.main.ResetPWDActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorEditActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorVerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorSecurityActivity;
import com.obsavo.doctor.activitys.mycenter.EditActivity;
import com.obsavo.doctor.activitys.mycenter.FanKuictivity;
import com.obsavo.doctor.activitys.mycenter.MyInfoActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedEditMaxActivity;
import com.obsavo.doctor.activitys.mycenter.XieyiActivity;
import com.obsavo.doctor.activitys.mycenter.ZhichengActivity;
import com.obsavo.doctor.config.ConfigData;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.pullrefresh.library.PullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stubs.server.AccountOps;
import stubs.server.ApiRoutes;

/** Register, password reset, settings, logout, feedback and profile edits from MyInfo. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {

    /**
     * Runs before every test, so screens that read the user id and doctor GUID from preferences
     * act as this signed-in doctor; the second-doctor test overwrites both values.
     */
    @Before
    public void signIn() {
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
    }

    /**
     * Setting the text fires the field's text watchers as typing would; the id must belong to an
     * EditText or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that activity started, asserted to be of the given class and set up. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // opened only once; if nothing was started the intent is null and getComponent throws
        // before the assert. The new activity is built from that intent and taken through setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Reads, from the stub on this test's server port, the code it issued for the phone, so a test
     * can type the right code or choose a different one.
     */
    private static String code(String phone) {
        return AccountOps.forPort(server.port()).smsCode(phone);
    }

    /**
     * Returns true when the login screen finishes and false when the wrong-credentials toast
     * appears. The toast log is cleared first so an earlier toast can't end the wait at once.
     */
    private static boolean logsIn(String phone, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() || "用户名或密码错误".equals(latestToast()));
        return login.isFinishing();
    }

    /**
     * Registers a new phone and checks that the account is stored and routed to verification, then
     * follows the Mine tab to the doctor verification screen.
     */
    @Test
    public void registerOpensVerificationAndTheNewAccountLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_register).performClick();
        RegisterActivity register = open(login, RegisterActivity.class);
        type(register, R.id.et_user, "13700000001");
        register.findViewById(R.id.id_bt_register).performClick();
        // The code button turning disabled is taken as the sign that the code request went out, so
        // the stub has a code to hand back below.
        waitFor(() -> !register.findViewById(R.id.id_bt_register).isEnabled());
        type(register, R.id.et_password, "abc123");
        // On this screen the field named et_confirm_password receives the SMS code.
        type(register, R.id.et_confirm_password, code("13700000001"));
        ((CheckBox) register.findViewById(R.id.cbTerms)).setChecked(true);
        register.findViewById(R.id.id_bt_doctor_regist).performClick();
        waitFor(register::isFinishing);

        // The intent the register screen started is fed to a real MainActivity below, and that
        // activity's own start of VerifiedActivity shows the flag is acted on.
        Intent main = shadowOf(register).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("gotoAccountVerifiedActivity", false));
        assertEquals("13700000001", PreferencesUtils.getStringValues(register, ConfigData.USERID));
        open(Robolectric.buildActivity(MainActivity.class, main).setup().get(), VerifiedActivity.class);
        assertTrue(logsIn("13700000001", "abc123"));

        // Mine → 认证 → 医生认证
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = home.getSupportFragmentManager().findFragmentById(R.id.fragmentMine).getView();
        // Waits until the Mine fragment displays the new phone, which means its data has loaded,
        // before clicking through.
        waitFor(() -> "13700000001".equals(((TextView) mine.findViewById(R.id.my_tel)).getText().toString()));
        mine.findViewById(R.id.my_renzheng).performClick();
        VerifiedActivity chooser = open(home, VerifiedActivity.class);
        chooser.findViewById(R.id.my_doctor).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click re-enables the next one on the looper
        assertEquals(DoctorVerifiedActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerFormRefusesAnEmptyPhoneAndTheServerAWrongCode() throws Exception {
        // The empty-phone check needs no server: its toast is asserted right after the click, with
        // no wait.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.id_bt_register).performClick();
        assertEquals("请输入手机号码", latestToast());
        type(register, R.id.et_user, "13700000002");
        register.findViewById(R.id.id_bt_register).performClick();
        waitFor(() -> !register.findViewById(R.id.id_bt_register).isEnabled());
        type(register, R.id.et_password, "abc123");
        // Chooses a code that can't match the issued one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(register, R.id.et_confirm_password, "000000".equals(code("13700000002")) ? "111111" : "000000");
        ((CheckBox) register.findViewById(R.id.cbTerms)).setChecked(true);
        register.findViewById(R.id.id_bt_doctor_regist).performClick();
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(register.isFinishing());
        // The refused registration created no account, so a login with the same details fails.
        assertFalse(logsIn("13700000002", "abc123"));
    }

    /**
     * A wrong code must first leave the reset screen open. The issued code then replaces the
     * password, after which the earlier password 123456 is refused and the new one accepted.
     */
    @Test
    public void forgottenPasswordIsReplacedAndTheOldOneRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forget_pwd).performClick();
        ForgetActivity forget = open(login, ForgetActivity.class);
        type(forget, R.id.et_user, "13900000000");
        forget.findViewById(R.id.id_bt_register).performClick();
        waitFor(() -> !forget.findViewById(R.id.id_bt_register).isEnabled());
        type(forget, R.id.et_code, "000000".equals(code("13900000000")) ? "111111" : "000000");
        type(forget, R.id.et_password, "new456");
        forget.findViewById(R.id.id_bt_doctor_regist_ok).performClick();
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(forget.isFinishing());

        // The same submit is retried on the still-open screen, this time with the issued code.
        type(forget, R.id.et_code, code("13900000000"));
        forget.findViewById(R.id.id_bt_doctor_regist_ok).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", latestToast());
        assertFalse(logsIn("13900000000", "123456"));
        assertTrue(logsIn("13900000000", "new456"));
    }

    @Test
    public void newerPhoneScreensOpenTheRegisterFormAndResetThePassword() throws Exception {
        // PhoneRegisterActivity passes the phone on to RegisterActivity, which must open with the
        // phone already filled in.
        PhoneRegisterActivity newcomer = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        type(newcomer, R.id.et_user, "13700000003");
        newcomer.findViewById(R.id.SumbitCode).performClick();
        // peekNextStartedActivity leaves the intent queued, so open can still take it.
        waitFor(() -> shadowOf(newcomer).peekNextStartedActivity() != null);
        assertEquals("13700000003", text(open(newcomer, RegisterActivity.class), R.id.et_user));

        PhoneResetPWDActivity phone = Robolectric.buildActivity(PhoneResetPWDActivity.class).setup().get();
        type(phone, R.id.et_user, "13800000000");
        phone.findViewById(R.id.SumbitCode).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        ResetPWDActivity reset = open(phone, ResetPWDActivity.class);
        // On ResetPWDActivity too, the et_confirm_password field takes the SMS code.
        type(reset, R.id.et_confirm_password, code("13800000000"));
        type(reset, R.id.et_password, "pass789");
        reset.findViewById(R.id.id_bt_doctor_regist).performClick();
        waitFor(reset::isFinishing);
        assertTrue(logsIn("13800000000", "pass789"));
    }

    @Test
    public void homeBannerAndTrainingVideoPagesLoadTheirAddresses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = main.findViewById(R.id.guideViewPager);
        // Banner pages arrive from the server, so the first page is clicked on each check until a
        // click has started an activity.
        waitFor(() -> {
            if (banners.getChildCount() > 0) {
                banners.getChildAt(0).performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        MyWebviewActivity web = open(main, MyWebviewActivity.class);
        assertEquals(server.rootUrl().replace("/api/doctorapi/GetData", "/h5/welcome"),
                shadowOf(((PullToRefreshWebView) web.findViewById(R.id.web_view)).getRefreshableView()).getLastLoadedUrl());
        web.findViewById(R.id.btnRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The page's share call comes on its bridge thread; a location request waits for the user.
        WebView page = ((PullToRefreshWebView) web.findViewById(R.id.web_view)).getRefreshableView();
        // The share dialog is dismissed first, so the isShowing check after award can only pass on
        // a dialog shown by that call.
        ShadowDialog.getLatestDialog().dismiss();
        // The bridge is the object registered on the WebView as jsInterface. award is looked up by
        // reflection because its class isn't visible here, and getMethod only finds it if it is
        // public.
        Object bridge = shadowOf(page).getJavascriptInterface("jsInterface");
        Method award = bridge.getClass().getMethod("award");
        award.setAccessible(true);
        // An exception on the other thread would not fail the test by itself, so it is kept in
        // this array and asserted null after join.
        Throwable[] failure = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                award.invoke(bridge);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        js.start();
        js.join();
        // Runs whatever the bridge thread posted to the main thread, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // answer[0] records that the permission callback was invoked; answer[1] records the allow
        // value it received.
        boolean[] answer = new boolean[2];
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example",
                (origin, allow, retain) -> { answer[0] = true; answer[1] = allow; });
        // The callback has not run yet: the prompt waits for the user's choice.
        assertFalse(answer[0]);
        // Pressing the negative button answers the prompt. Once the looper runs, the callback has
        // been invoked with allow set to false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0] && !answer[1]);

        // The training video page must load the url extra it is given unchanged.
        Intent vedio = new Intent(RuntimeEnvironment.getApplication(), TrainVedioDetailsActivity.class).putExtra("url", "http://127.0.0.1/vedio/1");
        TrainVedioDetailsActivity video = Robolectric.buildActivity(TrainVedioDetailsActivity.class, vedio).setup().get();
        assertEquals("http://127.0.0.1/vedio/1",
                shadowOf(((PullToRefreshWebView) video.findViewById(R.id.web_view)).getRefreshableView()).getLastLoadedUrl());
    }

    /**
     * Each settings item is clicked and then checked with open, which consumes that started intent
     * before the next item is clicked.
     */
    @Test
    public void settingsPagesOpenAndFeedbackReachesTheServer() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.account_security).performClick();
        open(settings, ForgetActivity.class);
        settings.findViewById(R.id.service_protocol).performClick();
        open(settings, XieyiActivity.class);
        settings.findViewById(R.id.doctor_security).performClick();
        open(settings, DoctorSecurityActivity.class);

        settings.findViewById(R.id.feedback).performClick();
        FanKuictivity feedback = open(settings, FanKuictivity.class);
        // An empty submission is rejected on the device side, so its toast is asserted without a
        // wait.
        feedback.findViewById(R.id.id_tv_submit).performClick();
        assertEquals("请输入你的宝贵意见！", latestToast());
        type(feedback, R.id.id_et_jianyi, "希望增加夜间排班");
        feedback.findViewById(R.id.id_tv_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("感谢你的宝贵意见！", latestToast());
        // The stub server keeps each feedback body it receives; the first body's Content field
        // must equal the typed text.
        assertEquals("希望增加夜间排班", ApiRoutes.forPort(server.port()).feedbacks().get(0)
                .getAsJsonObject().get("Content").getAsString());
    }

    /**
     * Logging out finishes settings, starts the login screen and leaves both stored ids as empty
     * strings.
     */
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        waitFor(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferencesUtils.getStringValues(settings, ConfigData.USERID));
        assertEquals("", PreferencesUtils.getStringValues(settings, ConfigData.DOCTORGUID));
    }

    @Test
    public void fieldsEditedFromMyInfoShowWhenItReloads() throws Exception {
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = controller.get();
        // Waits for the profile from the server to fill the name line before any field is edited.
        waitFor(() -> text(info, R.id.tvName).equals("姓名：张明"));

        info.findViewById(R.id.tvEmail).performClick();
        EditActivity edit = open(info, EditActivity.class);
        type(edit, R.id.edData, "zhang@example.com");
        edit.findViewById(R.id.btnTvRight).performClick();
        waitFor(edit::isFinishing);
        // The test relies on a pause and resume of the still-open MyInfo screen to make it load
        // the profile again, so the saved email can appear.
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvEmail).equals("邮箱：zhang@example.com"));

        // the job title goes through the frame/net envelope (ZhichengActivity.submit)
        info.findViewById(R.id.tvJobTitle).performClick();
        ZhichengActivity title = open(info, ZhichengActivity.class);
        ((RadioGroup) title.findViewById(R.id.id_rg)).getChildAt(1).performClick();
        waitFor(title::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvJobTitle).equals("职称：副高"));

        // the bio goes through the newer api layer and reads back through queryMyDoctor
        info.findViewById(R.id.tvProfile).performClick();
        DoctorEditActivity doctorEdit = open(info, DoctorEditActivity.class);
        doctorEdit.findViewById(R.id.introduction_view).performClick();
        // The request intent is peeked before open consumes it, because receiveResult needs that
        // same intent to pair the result with its request.
        Intent request = shadowOf(doctorEdit).peekNextStartedActivity();
        VerifiedEditMaxActivity bio = open(doctorEdit, VerifiedEditMaxActivity.class);
        type(bio, R.id.edit_message, "从事精神科临床工作十年");
        // Saving the bio sets that screen's result. Robolectric does not pass results between
        // separately built activities, so the result is delivered to DoctorEditActivity by hand
        // before that screen saves.
        shadowOf(bio).clickMenuItem(R.id.action_save);
        shadowOf(doctorEdit).receiveResult(request, shadowOf(bio).getResultCode(), shadowOf(bio).getResultIntent());
        shadowOf(doctorEdit).clickMenuItem(R.id.action_save);
        waitFor(doctorEdit::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvProfile).equals("个人简介：从事精神科临床工作十年"));
    }

    @Test
    public void jobTitlePickedByTheSecondDoctorShowsInItsOwnInfo() throws Exception {
        // Replaces the ids stored by signIn with a second doctor's, so the job-title edit must
        // land on this doctor's own profile.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13900000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "0b7e5d3a-8c41-4f6a-b2d9-5e1f7a3c6d24");
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = controller.get();
        // Waiting for this doctor's name confirms that MyInfo loaded the profile for the second
        // stored GUID, not the one from signIn.
        waitFor(() -> text(info, R.id.tvName).equals("姓名：李静"));
        info.findViewById(R.id.tvJobTitle).performClick();
        ZhichengActivity title = open(info, ZhichengActivity.class);
        ((RadioGroup) title.findViewById(R.id.id_rg)).getChildAt(2).performClick();
        waitFor(title::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvJobTitle).equals("职称：中级"));
    }
}
