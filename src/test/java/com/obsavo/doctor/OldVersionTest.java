/*
 * Drives the older doctor app end to end under Robolectric, starting at its login screen and
 * following every screen the app launches, against the server that ServerTestBase provides. The
 * shared helpers start an activity from an Intent (start), take the intent the previous screen
 * launched and check its target class (next), and read or type into views by id. Replies arrive
 * asynchronously, so tests wait on a condition before asserting. Most tests log in first so later
 * screens run as that doctor, and some register fresh accounts with the SMS code before logging
 * in. Every test saves the default uncaught exception handler and restores it afterwards.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activity.BankActivity;
import com.obsavo.doctor.activity.ChatNewActivity;
import com.obsavo.doctor.activity.CheckActivity;
import com.obsavo.doctor.activity.CheckListActivity;
import com.obsavo.doctor.activity.CityActivity;
import com.obsavo.doctor.activity.CommonActivity;
import com.obsavo.doctor.activity.EditActivity;
import com.obsavo.doctor.activity.ForgetActivity;
import com.obsavo.doctor.activity.FuXuanActivity;
import com.obsavo.doctor.activity.LoginActivity;
import com.obsavo.doctor.activity.MyMoneyActivity;
import com.obsavo.doctor.activity.MyMoneyDetailActivity;
import com.obsavo.doctor.activity.MyMoneyListActivity;
import com.obsavo.doctor.activity.PatientDetaActivity;
import com.obsavo.doctor.activity.PatientDetailActivity;
import com.obsavo.doctor.activity.PatientFuWuActivity;
import com.obsavo.doctor.activity.PatientFuWuDetilActivity;
import com.obsavo.doctor.activity.PatientHistoryActivity;
import com.obsavo.doctor.activity.PatientHistoryEditActivity;
import com.obsavo.doctor.activity.QRCodeActivity;
import com.obsavo.doctor.activity.RegisterActivity;
import com.obsavo.doctor.activity.RuZhuActivity;
import com.obsavo.doctor.activity.RenZhengActivity;
import com.obsavo.doctor.activity.SelectDateActivity;
import com.obsavo.doctor.activity.SelectRiqiActivity;
import com.obsavo.doctor.activity.SystemSettingActivity;
import com.obsavo.doctor.activitys.mycenter.MyShareActivity;
import com.obsavo.doctor.fragment.AccountSecurityFragment;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import stubs.server.OldOps;

/**
 * The older version (activity/, fragment/) from its own root, activity/LoginActivity, through its
 * net/NetWorkRequest protocol against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest extends ServerTestBase {

    /**
     * Holds whatever default handler was installed before the test's activities were created, so
     * restoreHandler can put it back.
     */
    private Thread.UncaughtExceptionHandler jvmHandler;

    /** The older BaseActivity makes itself the process-wide crash handler (it exits): undo it after each test. */
    @Before
    public void keepHandler() {
        // Read in @Before, so it is captured before any activity in the test can replace it.
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        // JUnit runs @After after a failing test too, so the next test starts with the runner's
        // handler and not the app's.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible. A null
     * intent lets Robolectric build a default one. The controller is discarded, so the activity is
     * never destroyed during the test.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each launch can be consumed
        // once. A second next() for the same launch fails the assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Compares the full class name of the launched component before starting that same intent,
        // so the new screen gets every extra the previous one put in it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The returned activity is built fresh from the captured intent; nothing the app does
        // after launching it reaches this instance.
        return start(type, intent);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView; EditText and Button both pass
        // because they extend it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so any TextWatcher runs but no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Logs in as the app does and returns the older main screen it opens. */
    private static MainActivity login(String account, String password) throws Exception {
        // Started with a null intent, like a cold launch of the login screen.
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        // The main screen is launched only once the login reply has arrived, so the test waits for
        // the login screen to finish before it reads the next started intent.
        waitFor(login::isFinishing);
        // Also waits for the home carousel, so every caller gets a main screen whose first request
        // has finished.
        return homeLoaded(next(login, MainActivity.class));
    }

    /** The home tab's carousel request is back before a test moves on (a later reply would reach a detached tab). */
    private static MainActivity homeLoaded(MainActivity main) throws Exception {
        // The adapter is still null until the carousel reply has been handled, so a non-null
        // adapter marks that request as done.
        waitFor(() -> ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_image)).getAdapter() != null);
        return main;
    }

    @Test
    public void loginOpensTheOlderMainWithItsHomeBookings() throws Exception {
        MainActivity main = login("13800000000", "123456");
        // The booking count label is filled from its own reply, separately from the carousel, so
        // it needs its own wait.
        waitFor(() -> text(main, R.id.num).equals("2人"));
        assertEquals("首页", text(main, R.id.m_content));
        ListView list = main.findViewById(R.id.content_view);
        assertEquals(2, list.getAdapter().getCount());
        // The doctor's id from the login reply is kept on the application singleton, where later
        // screens in the same process read it.
        assertEquals("6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10", DoctorApplication.getInstance().getId());
        assertEquals("13800000000", PreferencesUtils.preferences(main).getString("login_user", null));
        // Checks every stored preference value, not one key, so the password is found under any
        // key.
        assertFalse(PreferencesUtils.preferences(main).getAll().containsValue("123456")); // no password kept
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_account, "13800000000");
        type(login, R.id.et_login_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        // The toast shows the server's message text exactly as it arrives, so the wait compares
        // the whole string.
        waitFor(() -> "用户名或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // Nothing was launched, which shows a failed login leaves the user on this screen and does
        // not move forward.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void bookingDetailConfirmsAndRefusesToCancelOnceConfirmed() throws Exception {
        MainActivity main = login("13800000000", "123456");
        ListView list = main.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Clicking the first booking row starts the detail screen; next() then reads its intent
        // from main.
        shadowOf(list).performItemClick(0);
        PatientDetailActivity detail = next(main, PatientDetailActivity.class);
        // The status label holds a placeholder until the detail reply arrives, so the test waits
        // on the expected status before checking the other fields.
        waitFor(() -> text(detail, R.id.status).equals("待确认"));
        assertEquals("男", text(detail, R.id.sex));
        // Only checks for digits, because the age is computed from a birth date and changes over
        // time.
        assertTrue(text(detail, R.id.age).matches("\\d+"));
        assertEquals("李雷", text(detail, R.id.name));

        detail.findViewById(R.id.id_ll_ok).performClick();
        waitFor(() -> text(detail, R.id.status).equals("已确认"));
        // The refusal is asserted right after the click with no wait, so it has to be shown
        // synchronously, from the status already on screen.
        detail.findViewById(R.id.id_ll_cancel).performClick();
        assertEquals("已确认不能取消", latestToast());
    }

    /** Registers account through the older RegisterActivity with the code the server sent. */
    private static RegisterActivity register(String account, String password) throws Exception {
        // Uses a fresh register screen each call, so two accounts in one test do not share state.
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.et_user, account);
        reg.findViewById(R.id.id_bt_register).performClick();
        // Clicking id_bt_register asks for an SMS code; the test waits until OldOps has one
        // recorded for this account before going on.
        waitFor(() -> OldOps.forPort(server.port()).codeSentTo(account) != null);
        // The code goes where the screen's labels ask for it: the older screen sends et_password as the code.
        assertEquals("请输入验证码", ((EditText) reg.findViewById(R.id.et_password)).getHint().toString());
        // The recorded code is read back through OldOps, so the test never hard-codes it.
        type(reg, R.id.et_password, OldOps.forPort(server.port()).codeSentTo(account));
        // et_confirm_password carries the new password on this screen.
        type(reg, R.id.et_confirm_password, password);
        reg.findViewById(R.id.id_bt_doctor_regist).performClick();
        // Returns without waiting so each caller picks its own condition, usually the screen
        // finishing.
        return reg;
    }

    @Test
    public void registerWithTheSmsCodeOpensAnAccountThatLogsIn() throws Exception {
        RegisterActivity reg = register("13811110001", "abc123");
        // The register screen finishes only after the server accepts the account, so this wait
        // marks success.
        waitFor(reg::isFinishing);
        MainActivity main = login("13811110001", "abc123");
        // A new account has no bookings, so the count label reads zero people.
        waitFor(() -> text(main, R.id.num).equals("0人"));

        RegisterActivity again = start(RegisterActivity.class, null);
        type(again, R.id.et_user, "13811110001");
        again.findViewById(R.id.id_bt_register).performClick();
        // A second code request for a number that is already registered is turned away with the
        // server's message.
        waitFor(() -> "该手机号已注册".equals(latestToast()));
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.et_user, "13811110002");
        reg.findViewById(R.id.id_bt_register).performClick();
        waitFor(() -> OldOps.forPort(server.port()).codeSentTo("13811110002") != null);
        // Types a code that cannot match: if the recorded code is 000000 it types 111111,
        // otherwise 000000.
        type(reg, R.id.et_password, "000000".equals(OldOps.forPort(server.port()).codeSentTo("13811110002")) ? "111111" : "000000");
        type(reg, R.id.et_confirm_password, "abc123");
        reg.findViewById(R.id.id_bt_doctor_regist).performClick();
        waitFor(() -> "验证码错误".equals(latestToast()));
        // The screen stays open after the refusal, so the user can try the code again.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgetSetsANewPasswordWithTheSmsCode() throws Exception {
        // The method reference's receiver, register(...), is evaluated once when the reference is
        // created, so registration runs first and the wait then polls that same activity.
        waitFor(register("13811110003", "abc123")::isFinishing);
        ForgetActivity forget = start(ForgetActivity.class, null);
        type(forget, R.id.et_user, "13811110003");
        // The forget screen uses the same button and field ids as the register screen: code
        // request, code field, new password field, submit.
        forget.findViewById(R.id.id_bt_register).performClick();
        waitFor(() -> OldOps.forPort(server.port()).codeSentTo("13811110003") != null);
        type(forget, R.id.et_password, OldOps.forPort(server.port()).codeSentTo("13811110003"));
        type(forget, R.id.et_confirm_password, "xyz789");
        forget.findViewById(R.id.id_bt_doctor_regist).performClick();
        waitFor(forget::isFinishing);
        assertEquals("修改成功", latestToast());
        // login() fails unless MainActivity is launched, so this call is the check that the new
        // password works.
        login("13811110003", "xyz789");
    }

    @Test
    public void cancelRefundsABookingNotYetConfirmed() throws Exception {
        login("13800000000", "123456");
        // Opens a booking straight from extras: guid picks the booking, and sex and age (nl) are
        // shown as passed, which is why the empty nl gives an empty age.
        Intent intent = new Intent().putExtra("guid", "b-2003").putExtra("sex", "男").putExtra("nl", "");
        PatientDetailActivity detail = start(PatientDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.status).equals("预约"));
        assertEquals("", text(detail, R.id.age));
        detail.findViewById(R.id.id_ll_cancel).performClick();
        // The status becomes the refund status once the server accepts the cancel.
        waitFor(() -> text(detail, R.id.status).equals("医生取消预约退款"));
        detail.findViewById(R.id.id_ll_ok).performClick();
        // Confirming a cancelled booking is refused at once with a local toast.
        assertEquals("无法确认订单", latestToast());
    }

    private static MainActivity tab(MainActivity main, int tab) {
        // The tab click posts its fragment change to the main looper, which Robolectric keeps
        // paused.
        main.findViewById(tab).performClick();
        // Running the queued tasks lets the tab's fragment attach before callers look up its
        // views.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    @Test
    public void patientListSearchesAndOpensDetailsWhoseLabelIsSavedOnBack() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_patient);
        assertEquals("患者", text(main, R.id.m_content));
        ListView list = main.findViewById(R.id.patient_list);
        // Waits for all three patients from the list reply before filtering them.
        waitFor(() -> list.getAdapter().getCount() == 3);
        type(main, R.id.search_et, "李");
        main.findViewById(R.id.id_tv_search).performClick();
        // Checked with no wait, so the search filters the rows already loaded without another
        // request.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        PatientDetaActivity deta = next(main, PatientDetaActivity.class);
        waitFor(() -> text(deta, R.id.name).equals("李雷"));
        // On this screen the order id shows the patient's occupation and status shows the label,
        // going by the values the test expects.
        assertEquals("工程师", text(deta, R.id.order));
        assertTrue(text(deta, R.id.age).matches("\\d+岁"));
        assertEquals("焦虑", text(deta, R.id.status));

        // The status field is editable here; its new text is saved when l_btn is clicked.
        type(deta, R.id.status, "焦虑 失眠");
        deta.findViewById(R.id.l_btn).performClick();
        waitFor(deta::isFinishing);
        // A new screen built with only the consultant id reads the label back from the server,
        // which shows the save happened there and not just on screen.
        PatientDetaActivity again = start(PatientDetaActivity.class, new Intent().putExtra("consultant_guid", "c-1001"));
        waitFor(() -> text(again, R.id.status).equals("焦虑 失眠"));
    }

    @Test
    public void caseHistoryIsEditedFromThePatientsDetails() throws Exception {
        login("13800000000", "123456");
        PatientDetaActivity deta = start(PatientDetaActivity.class, new Intent().putExtra("consultant_guid", "c-1001"));
        deta.findViewById(R.id.patient_info_bingli).performClick();
        PatientHistoryActivity history = next(deta, PatientHistoryActivity.class);
        ListView list = history.findViewById(R.id.list_view);
        // The history list for this patient holds one case entry.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        PatientHistoryEditActivity edit = next(history, PatientHistoryEditActivity.class);
        // The edit screen is opened with the selected entry's text in id_et.
        assertTrue(text(edit, R.id.id_et).startsWith("初诊"));
        type(edit, R.id.id_et, "复诊：睡眠好转，继续观察。");
        // r_text is the title bar's right-hand action, which saves the entry here.
        edit.findViewById(R.id.r_text).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", latestToast());

        PatientHistoryActivity reloaded = start(PatientHistoryActivity.class, new Intent().putExtra("consultant_guid", "c-1001"));
        ListView rows = reloaded.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // A ListView creates child views only during layout, so without measure and layout
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Reads the row's text view, confirming the saved text came back from the server after a
        // reload.
        assertEquals("复诊：睡眠好转，继续观察。", ((TextView) rows.getChildAt(0).findViewById(R.id.id_tv_num)).getText().toString());
    }

    @Test
    public void serviceHistoryListsThePatientsBookingsAndShowsOne() throws Exception {
        login("13800000000", "123456");
        // This patient has one ended booking, which fills the service list.
        PatientDetaActivity deta = start(PatientDetaActivity.class, new Intent().putExtra("consultant_guid", "c-1003"));
        deta.findViewById(R.id.patient_info_fuwu).performClick();
        PatientFuWuActivity fuwu = next(deta, PatientFuWuActivity.class);
        ListView list = fuwu.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        PatientFuWuDetilActivity one = next(fuwu, PatientFuWuDetilActivity.class);
        // The detail fields are filled from the row that was clicked, so they are checked without
        // waiting.
        assertEquals("王芳", text(one, R.id.id_tv_count_1));
        assertEquals("服务结束", text(one, R.id.id_tv_count_2));
        assertEquals("电话服务", text(one, R.id.id_tv_count_3));
        assertEquals("30元", text(one, R.id.id_tv_count_4));
        assertEquals("2017-02-12 08:00:00", text(one, R.id.id_tv_count_5));
    }

    @Test
    public void settingsShowTheVerificationAndOpenItsCommonPages() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        // The verification label comes from a reply, so the test waits on it; the invite row is
        // checked only after that.
        waitFor(() -> text(main, R.id.id_tv_stut).equals("已实名"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_yaoqin).getVisibility());

        main.findViewById(R.id.security).performClick();
        // Security, service history and customer service all open CommonActivity; the title tells
        // which page was loaded.
        CommonActivity security = next(main, CommonActivity.class);
        assertEquals("医生安全保障", text(security, R.id.m_content));
        assertTrue(text(security, R.id.doc_security_rule).startsWith("隐私权"));

        main.findViewById(R.id.my_evaluation).performClick();
        CommonActivity history = next(main, CommonActivity.class);
        assertEquals("服务历史", text(history, R.id.m_content));
        ListView list = history.findViewById(R.id.lv);
        // The service history page loads five bookings for this doctor.
        waitFor(() -> list.getAdapter().getCount() == 5);

        main.findViewById(R.id.connect_customer_service).performClick();
        // Each next() consumes the intent launched by the click just before it, so the three
        // clicks have to be checked in order.
        assertEquals("在线客服", text(next(main, CommonActivity.class), R.id.m_content));
    }

    @Test
    public void logoutFromSystemSettingsStaysLoggedOut() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        main.findViewById(R.id.system_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds the settings screen from the intent main launched, through its own controller.
        ActivityController<SystemSettingActivity> controller = Robolectric.buildActivity(SystemSettingActivity.class, intent).setup();
        SystemSettingActivity settings = controller.get();
        assertEquals("系统设置", text(settings, R.id.m_content));
        // Keeps the first page's view so its logout button can still be reached after about-us has
        // been opened and popped.
        View page = settings.findViewById(R.id.container);
        page.findViewById(R.id.about_us).performClick();
        // Running the looper carries out the fragment replacement, after which the title shows the
        // about page.
        shadowOf(settings.getMainLooper()).idle();
        assertEquals("关于我们", text(settings, R.id.m_content));
        // Back pops the about page and brings the first settings page back.
        settings.onBackPressed();
        shadowOf(settings.getMainLooper()).idle();

        page.findViewById(R.id.logout).performClick();
        // Logging out finishes settings with RESULT_OK and launches the login screen.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        LoginActivity login = next(settings, LoginActivity.class);
        shadowOf(login.getMainLooper()).idle();
        // The new login screen neither launches anything nor finishes, which shows it did not
        // forward straight to the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void certificationUploadsBothPhotosAndPutsTheDoctorUnderReview() throws Exception {
        // Reports external storage as mounted, so any storage check in the photo flow sees
        // MEDIA_MOUNTED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        waitFor(register("13811110004", "abc123")::isFinishing);
        MainActivity main = tab(login("13811110004", "abc123"), R.id.tab_setting);
        // A newly registered doctor shows as not verified.
        waitFor(() -> text(main, R.id.id_tv_stut).equals("未实名"));
        main.findViewById(R.id.id_ll_rz).performClick();
        RenZhengActivity renzheng = next(main, RenZhengActivity.class);

        renzheng.findViewById(R.id.id_iv_sfz).performClick();
        // Clicking the photo before an ID number is entered is refused at once, and no dialog
        // appears.
        assertEquals("请输入身份证号再上传照片", latestToast());
        type(renzheng, R.id.id_et_sfz, "330102199001011234");
        // Entering the ID first and then adding the photo makes the first upload go through.
        photo(renzheng, R.id.id_iv_sfz);
        waitFor(() -> "上传成功".equals(latestToast()));
        type(renzheng, R.id.id_et_zgz, "110330000012345");
        photo(renzheng, R.id.id_iv_zgz);
        // The second upload gets a different message: everything is in and the doctor now waits
        // for review.
        waitFor(() -> "上传成功，等待审核".equals(latestToast()));

        // A fresh main screen reloads the doctor's state; the settings tab then shows the review
        // status.
        MainActivity again = tab(homeLoaded(start(MainActivity.class, null)), R.id.tab_setting);
        waitFor(() -> text(again, R.id.id_tv_stut).equals("审核中"));
    }

    /** Picks "从相册选择" in the photo dialog; the gallery hands back a photo, the cropper writes the JPEG. */
    private static void photo(RenZhengActivity renzheng, int imageView) throws Exception {
        // The image view opens a dialog whose latest instance holds the gallery option.
        renzheng.findViewById(imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_file).performClick();
        Intent gallery = shadowOf(renzheng).getNextStartedActivity();
        // The gallery is launched through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // Gives back a content URI as the gallery result; the app answers it by launching the
        // cropper.
        shadowOf(renzheng).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(renzheng).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper's output is written to the Constant.PATH_TOUXIANG file, which the app reads
        // when the crop result comes in.
        File file = new File(com.obsavo.doctor.util.Constant.PATH_TOUXIANG);
        // A plain 500x300 RGB image; ImageIO.write returns false when no writer exists for the
        // format, hence the assert.
        BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
        assertTrue(ImageIO.write(image, "jpg", file));
        // The crop result has no data intent, so the image has to come from the file written
        // above.
        shadowOf(renzheng).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void incomeShowsBalancePricesAndTheEndedBookingsWithThePlatformShare() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        main.findViewById(R.id.my_revenue).performClick();
        MyMoneyActivity money = next(main, MyMoneyActivity.class);
        // The price labels and the payout account arrive in replies, so each one is waited on.
        waitFor(() -> text(money, R.id.id_tv_vedio).equals("80元/次"));
        waitFor(() -> text(money, R.id.id_tv_zfb).equals("zhangming@example.com"));

        money.findViewById(R.id.id_rl_money).performClick();
        MyMoneyListActivity list = next(money, MyMoneyListActivity.class);
        ListView rows = list.findViewById(R.id.lv);
        // The income list holds the two ended bookings.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(0);
        MyMoneyDetailActivity detail = next(list, MyMoneyDetailActivity.class);
        assertEquals("订单号：b-2004", text(detail, R.id.order_number_tv));
        assertEquals("80元", text(detail, R.id.cost_money_tv));
        // The platform share for an 80 booking shows as 8.0, a tenth of the cost, written as a
        // decimal.
        assertEquals("8.0元", text(detail, R.id.platform_money_tv));
        assertEquals("客户：李雷", text(detail, R.id.patient_name_tv));
    }

    @Test
    public void withdrawingTheBalanceToAlipayEmptiesIt() throws Exception {
        login("13800000000", "123456");
        MyMoneyActivity money = start(MyMoneyActivity.class, null);
        // The balance is shown as a decimal string, so 320.0 and not 320.
        waitFor(() -> text(money, R.id.id_tv_money).equals("320.0"));
        money.findViewById(R.id.id_tv_tixian).performClick();
        // The first option in the withdraw dialog is the Alipay payout.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_pop_1).performClick();
        waitFor(() -> "申请提现成功".equals(latestToast()));

        MyMoneyActivity again = start(MyMoneyActivity.class, null);
        // A reloaded screen reads the balance again, so zero shows the withdrawal happened on the
        // server.
        waitFor(() -> text(again, R.id.id_tv_money).equals("0.0"));
        again.findViewById(R.id.id_tv_tixian).performClick();
        // With a zero balance the withdraw click is refused locally, and no dialog is checked for.
        assertEquals("目前金额为0", latestToast());
    }

    @Test
    public void newDoctorsIncomeShowsZeroThenItsSavedCard() throws Exception {
        waitFor(register("13811110005", "abc123")::isFinishing);
        MainActivity main = tab(login("13811110005", "abc123"), R.id.tab_setting);
        main.findViewById(R.id.my_revenue).performClick();
        MyMoneyActivity money = next(main, MyMoneyActivity.class);
        waitFor(() -> text(money, R.id.id_tv_money).equals("0.0"));
        // Main is not the front activity, but Robolectric still lets its views be clicked, and
        // next(main, ...) reads main's own launches.
        main.findViewById(R.id.my_card).performClick();
        BankActivity card = next(main, BankActivity.class);
        type(card, R.id.id_et_yh, "建设银行");
        type(card, R.id.id_et_khh, "滨江支行");
        type(card, R.id.id_et_kh, "6217000000001234");
        card.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(card::isFinishing);
        MyMoneyActivity again = start(MyMoneyActivity.class, null);
        waitFor(() -> text(again, R.id.id_tv_yhk).equals("建设银行"));
        // Saving a card leaves the balance at 0.0.
        assertEquals("0.0", text(again, R.id.id_tv_money));
    }

    @Test
    public void bankCardFromSettingsAndPriceFromIncomeAreSaved() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        main.findViewById(R.id.my_card).performClick();
        BankActivity card = next(main, BankActivity.class);
        // Opened from settings, the card fields are visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.user_card_info_ll).getVisibility());
        type(card, R.id.id_et_yh, "工商银行");
        type(card, R.id.id_et_khh, "西湖支行");
        type(card, R.id.id_et_kh, "6222020000005678");
        card.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(card::isFinishing);
        assertEquals("修改成功", latestToast());

        MyMoneyActivity money = start(MyMoneyActivity.class, null);
        waitFor(() -> text(money, R.id.id_tv_yhk).equals("工商银行"));
        money.findViewById(R.id.id_rl_phone).performClick();
        // The price editor is the same BankActivity, opened from income with a different intent.
        Intent intent = shadowOf(money).getNextStartedActivity();
        BankActivity price = start(BankActivity.class, intent);
        type(price, R.id.user_info_et, "45");
        price.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(price::isFinishing);
        // Robolectric does not pass results between activities built apart from each other, so the
        // editor's result code and intent are handed to the income screen by hand.
        shadowOf(money).receiveResult(intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        // Checked with no wait: the result intent alone sets the label, so typing 45 shows as 45
        // per 10 minutes.
        assertEquals("45元/10分钟", text(money, R.id.id_tv_phone));
        MyMoneyActivity reloaded = start(MyMoneyActivity.class, null);
        // A fresh income screen shows the same price, which shows it was saved on the server.
        waitFor(() -> text(reloaded, R.id.id_tv_phone).equals("45元/10分钟"));
    }

    @Test
    public void qrCardShowsTheDoctorAndACode() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        main.findViewById(R.id.my_qr_code).performClick();
        QRCodeActivity qr = next(main, QRCodeActivity.class);
        waitFor(() -> text(qr, R.id.acc_name).equals("张明"));
        // The QR image is set asynchronously, so the test waits for a drawable.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable() != null);
    }

    /** The first view under root that is a TextView showing text (rows whose ids the code renumbers). */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CommonActivity schedule(MainActivity main) {
        // Each call opens a fresh schedule screen from main, so a reload always starts a new
        // request.
        main.findViewById(R.id.my_work_manager).performClick();
        return next(main, CommonActivity.class);
    }

    private static void pickTime(View field, int hour, int minute) {
        // Clicking a time field shows a TimePickerDialog; a ClassCastException here means the
        // latest dialog is something else.
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the positive button is what hands the hour and minute
        // to the app's listener.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aScheduledDaysSlotsAreEditedAndSaved() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        CommonActivity days = schedule(main);
        assertEquals("出诊时间", text(days, R.id.m_content));
        ListView list = days.findViewById(R.id.content_view);
        // Waits until the row for the fixed test day appears in the loaded schedule.
        waitFor(() -> dayRow(list, "2030-03-05") >= 0);
        shadowOf(list).performItemClick(dayRow(list, "2030-03-05"));
        SelectDateActivity day = next(days, SelectDateActivity.class);
        LinearLayout rows = day.findViewById(R.id.id_ll_date);
        // The day screen has four child rows for the day's slots and fields.
        assertEquals(4, rows.getChildCount());
        // Row 2 holds the address as editable text.
        assertEquals("杭州市西湖区文三路1号", ((EditText) withText(rows.getChildAt(2), "杭州市西湖区文三路1号")).getText().toString());
        // a save refused for a slot under an hour leaves the day's slots on the server
        pickTime(withText(rows.getChildAt(0), "11:00"), 9, 30);
        day.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(() -> "时间必须大于一小时".equals(latestToast()));
        ListView kept = schedule(main).findViewById(R.id.content_view);
        waitFor(() -> dayRow(kept, "2030-03-05") >= 0);
        // Reopening the schedule shows the day still has 2 slots, so the refused save changed
        // nothing on the server.
        assertEquals(2, ((JSONObject) kept.getAdapter().getItem(dayRow(kept, "2030-03-05"))).optInt("num"));
        // Puts 11:00 back so the next save passes the length check.
        pickTime(withText(rows.getChildAt(0), "09:30"), 11, 0);
        ((View) withText(rows.getChildAt(2), "删除").getParent()).performClick();
        day.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(() -> "保存成功".equals(latestToast()));

        CommonActivity again = schedule(main);
        ListView reloaded = again.findViewById(R.id.content_view);
        waitFor(() -> dayRow(reloaded, "2030-03-05") >= 0);
        // After a successful save the day has one slot left.
        assertEquals(1, ((JSONObject) reloaded.getAdapter().getItem(dayRow(reloaded, "2030-03-05"))).optInt("num"));
    }

    /** Position of the schedule row for date, or -1. */
    private static int dayRow(ListView list, String date) {
        // Assumes every adapter item is a JSONObject and compares its time field with the date;
        // returns the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (date.equals(((JSONObject) list.getAdapter().getItem(i)).optString("time"))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void newDatesFromTheCalendarGetSlotsOfAtLeastAnHour() throws Exception {
        MainActivity main = tab(login("13800000000", "123456"), R.id.tab_setting);
        CommonActivity days = schedule(main);
        days.findViewById(R.id.id_tv_chuzhen).performClick();
        SelectRiqiActivity calendar = next(days, SelectRiqiActivity.class);
        // Confirming before any date is picked is refused at once with a toast.
        calendar.findViewById(R.id.set_visit_time).performClick();
        assertEquals("请选择排班日期", latestToast());
        // Uses tomorrow so the date can be selected in the calendar.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        // Scrolls the calendar to that month and runs the looper, so its cells exist before they
        // are searched.
        picker.scrollToDate(tomorrow.getTime());
        shadowOf(calendar.getMainLooper()).idle();
        cell(picker, tomorrow).performClick();
        calendar.findViewById(R.id.set_visit_time).performClick();
        SelectDateActivity day = next(calendar, SelectDateActivity.class);

        LinearLayout row = (LinearLayout) ((LinearLayout) day.findViewById(R.id.id_ll_date)).getChildAt(0);
        // The first click fills the start with 10:00; the end field still reads 选择, so the second
        // click sets the end to 10:30.
        pickTime(withText(row, "选择"), 10, 0);
        pickTime(withText(row, "选择"), 10, 30);
        // Picks the phone service type for the slot.
        withText(row, "电话").performClick();
        day.findViewById(R.id.id_tv_baocun).performClick();
        // 10:00 to 10:30 is half an hour, so the save is refused.
        waitFor(() -> "时间必须大于一小时".equals(latestToast()));
        // Moving the end to 11:30 makes the slot 90 minutes, which is accepted.
        pickTime(withText(row, "10:30"), 11, 30);
        day.findViewById(R.id.id_tv_baocun).performClick();
        // Also waits for the main looper to be idle, so work queued after the save is done before
        // the schedule is reopened.
        waitFor(() -> "保存成功".equals(latestToast()) && shadowOf(Looper.getMainLooper()).isIdle());

        // Formatted yyyy-MM-dd to match the time field that dayRow compares.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());
        CommonActivity again = schedule(main);
        ListView reloaded = again.findViewById(R.id.content_view);
        waitFor(() -> dayRow(reloaded, date) >= 0);
    }

    /** The calendar's cell for day (the month shown first that holds it). */
    private static View cell(View root, Calendar day) {
        // isCurrentMonth skips the spill-over days of nearby months in a month grid, and isEnabled
        // skips days that cannot be selected, so only the real, selectable cell for that day
        // number matches.
        if (root instanceof CalendarCellView && ((CalendarCellView) root).isCurrentMonth()
                && String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(((CalendarCellView) root).getDayOfMonthTextView().getText().toString())
                && root.isEnabled()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every picker is opened with the same three string extras: title, the current value (count)
     * and a type code that it hands back.
     */
    private static Intent picker(String title, String count, String type) {
        return new Intent().putExtra("title", title).putExtra("count", count).putExtra("type", type);
    }

    @Test
    public void pickersHandBackTheChoiceWithItsType() throws Exception {
        // f and t label the two radio options; checking the second makes the result count equal to
        // t.
        CheckActivity check = start(CheckActivity.class, picker("性别", "男", "1").putExtra("f", "男").putExtra("t", "女"));
        ((RadioButton) check.findViewById(R.id.id_rb_2)).setChecked(true);
        check.findViewById(R.id.id_tv_baocun).performClick();
        assertEquals("女", shadowOf(check).getResultIntent().getStringExtra("count"));
        assertEquals("1", shadowOf(check).getResultIntent().getStringExtra("type"));

        FuXuanActivity level = start(FuXuanActivity.class, picker("医院等级", "三级甲等", "2"));
        RadioGroup group = level.findViewById(R.id.id_rg);
        // The option matching the incoming count starts out checked.
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        // This picker finishes as soon as a choice is checked; no save button is used.
        assertTrue(level.isFinishing());
        assertEquals("三乙以下", shadowOf(level).getResultIntent().getStringExtra("count"));

        CityActivity city = start(CityActivity.class, picker("城市", "", "5"));
        // The first list picks the province and the second picks a city in it; the result joins
        // the two with a hyphen.
        shadowOf((ListView) city.findViewById(R.id.listView)).performItemClick(2);
        shadowOf((ListView) city.findViewById(R.id.listView1)).performItemClick(1);
        assertEquals("浙江-宁波", shadowOf(city).getResultIntent().getStringExtra("count"));

        EditActivity edit = start(EditActivity.class, picker("姓名", "张明", "3"));
        // The edit screen starts with the incoming count as its text.
        assertEquals("张明", text(edit, R.id.id_et));
        type(edit, R.id.id_et, "张明明");
        edit.findViewById(R.id.id_tv_baocun).performClick();
        assertEquals("张明明", shadowOf(edit).getResultIntent().getStringExtra("count"));
    }

    @Test
    public void directionsPickerTakesAtMostThree() throws Exception {
        CheckListActivity list = start(CheckListActivity.class, picker("擅长方向", "心理医生", "4"));
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(5, rows.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Rows 0, 1 and 2 get checked; the click on row 3 is refused with the limit toast.
            shadowOf(rows).performItemClick(i);
        }
        assertEquals("最多可以勾选三项", latestToast());
        // Clicking row 1 again unchecks it, leaving rows 0 and 2, which the result joins with a #
        // sign.
        shadowOf(rows).performItemClick(1);
        list.findViewById(R.id.id_tv_baocun).performClick();
        assertEquals("抑郁障碍#睡眠障碍", shadowOf(list).getResultIntent().getStringExtra("count"));
        // Another incoming count still shows the same five directions.
        assertEquals(5, start(CheckListActivity.class, picker("擅长方向", "心理咨询师", "4"))
                .<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    @Test
    public void videoBookingInItsTimeOpensTheChatWhereMessagesAreSent() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // Moves booking b-2002 to start 10 minutes ago (600000 ms) and end 50 minutes from now
        // (3000000 ms), so it is running now; this has to happen before login, because the home
        // list loads at login.
        OldOps.forPort(server.port()).moveBooking("b-2002", f.format(now - 600000), f.format(now + 3000000));
        MainActivity main = login("13800000000", "123456");
        ListView list = main.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Opens the second row, which is the moved video booking.
        shadowOf(list).performItemClick(1);
        PatientDetailActivity detail = next(main, PatientDetailActivity.class);
        // The send button becomes visible only after the detail reply, for a booking in its time
        // slot.
        waitFor(() -> detail.findViewById(R.id.id_tv_send).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.id_tv_send).performClick();
        ChatNewActivity chat = next(detail, ChatNewActivity.class);
        // The chat title shows the patient's account.
        assertEquals("13900000002", text(chat, R.id.m_content));
        type(chat, R.id.chat_input, "您好，视频咨询马上开始");
        chat.findViewById(R.id.chat_send).performClick();
        ListView messages = chat.findViewById(R.id.chat_list);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        // Each sent message is listed as the sender's account, a full-width colon and the text.
        assertEquals("13800000000：您好，视频咨询马上开始", messages.getAdapter().getItem(0));
    }

    @Test
    public void fragmentsNothingOpensShowInTheirHosts() {
        // Needs no login: the page comes from the EXTRA_INDEX extra, and the test only checks the
        // title bar and a view in the fragment.
        CommonActivity revenue = start(CommonActivity.class, new Intent().putExtra(CommonActivity.EXTRA_INDEX, CommonActivity.INDEX_FRAGMENT_MY_REVENUE));
        assertEquals("我的收入", text(revenue, R.id.m_content));
        assertEquals("银行卡", text(revenue, R.id.r_text));
        assertNotNull(revenue.findViewById(R.id.total_revenue));

        SystemSettingActivity settings = start(SystemSettingActivity.class, null);
        // loadFragment commits a transaction that runs only once the looper is idled.
        settings.loadFragment(new AccountSecurityFragment());
        shadowOf(settings.getMainLooper()).idle();
        assertEquals("账号安全", text(settings, R.id.m_content));
        assertNotNull(settings.findViewById(R.id.account_num));
    }

    /** The carousel's page at position, brought on screen. */
    private static View shownPage(ViewPager pager, int position) {
        // Jumps without smooth scrolling and runs the looper, so the pager has finished laying
        // out.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager's child order need not follow page order, so the page on screen is the child
        // whose left edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void homeCarouselOpensTheInvitePageAndTheJoinPageWhichKnowsTheDoctorIsVerified() throws Exception {
        MainActivity main = login("13800000000", "123456");
        ViewPager pager = main.findViewById(R.id.vp_image);
        // Two indicator dots mean both carousel pages have been built.
        waitFor(() -> pager.getAdapter() != null && ((LinearLayout) main.findViewById(R.id.ll_points)).getChildCount() == 2);
        shownPage(pager, 0).performClick();
        // Checks only the launched class for the first page; the invite screen itself is not
        // started.
        assertEquals(MyShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shownPage(pager, 1).performClick();
        RuZhuActivity join = next(main, RuZhuActivity.class);
        shadowOf(join.getMainLooper()).idle();
        // The join page learns the doctor is verified from a reply, so each try clicks again until
        // the toast says so.
        waitFor(() -> {
            join.findViewById(R.id.id_iv_fenxiang).performClick();
            return "已经认证".equals(latestToast());
        });
    }
}
