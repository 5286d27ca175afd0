/*
 * Robolectric tests that drive the doctor app's payment-code and QR-appointment screens, plus the
 * invite, about, feedback and QR-card screens, against the stub server that ServerTestBase runs.
 * Before each test, storedLogin saves a signed-in, certified doctor in preferences and fixes the
 * server clock. Tests either build an activity directly or follow the intent an earlier screen
 * started through next. QrCodeOps and ApiRoutes, bound to server.port(), let a test act as the
 * paying patient or read what the server recorded. Asynchronous results are awaited with the
 * inherited waitFor, which polls a condition, sometimes idling the main looper so that delayed
 * callbacks run.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.mycenter.AboutActivity;
import com.obsavo.doctor.activitys.mycenter.FeedbackActivity;
import com.obsavo.doctor.activitys.mycenter.MyInfoActivity;
import com.obsavo.doctor.activitys.mycenter.MyQrCodeActivity;
import com.obsavo.doctor.activitys.mycenter.MyShareActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.activitys.qrcode.QrCodeActivity;
import com.obsavo.doctor.activitys.qrcode.QrCodeResultActivity;
import com.obsavo.doctor.activitys.qrcode.QrCodeSubmitActivity;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeResponse;
import com.obsavo.doctor.activitys.sacncode.MyPaymentCodeActivity;
import com.obsavo.doctor.activitys.sacncode.OrderStatusActivity;
import com.obsavo.doctor.activitys.sacncode.PaymentCodeActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.GenerateQrcodeEntity;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.server.ApiRoutes;
import stubs.server.QrCodeOps;

/** Payment codes, QR appointment orders, sharing, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeTest extends ServerTestBase {

    /**
     * A client is built from server.port() on every call, so it always targets the port of the
     * server that is running at that moment.
     */
    private QrCodeOps ops() {
        return QrCodeOps.forPort(server.port());
    }

    /**
     * Runs before every test so each screen starts as a certified doctor. The fixed clock makes
     * the forms' prefilled times predictable: with the clock at 09:30 the payment form shows 09:30
     * to 10:30, one hour later.
     */
    @Before
    public void storedLogin() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(ctx, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(ctx, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        PreferencesUtils.saveBooleanValues(ctx, ConfigData.ISCERTIF, true);
        // The clock is set after the login values are saved; tests that need a later time call
        // setClock again partway through a flow.
        ops().setClock("2030/06/15 09:30:00");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next start.
     * Building the activity from that same intent hands over its extras, such as the order data
     * the code screens read.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The message names the expected screen, so a failure shows which navigation never
        // happened.
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Works for EditText and Button too, because both extend TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The payment-code form once the server date has come in. */
    private static MyPaymentCodeActivity paymentForm() throws Exception {
        // The date button stays empty until the server's time arrives, so waiting for it keeps the
        // cost from being typed into a form that is still loading.
        MyPaymentCodeActivity form = Robolectric.buildActivity(MyPaymentCodeActivity.class).setup().get();
        waitFor(() -> !text(form, R.id.btnDate).isEmpty());
        return form;
    }

    /** Fills cost and address, taps 生成收款码 and opens the code screen it starts. */
    private static PaymentCodeActivity makeCode(MyPaymentCodeActivity form, String cost) throws Exception {
        ((EditText) form.findViewById(R.id.edCost)).setText(cost);
        ((EditText) form.findViewById(R.id.edAddress)).setText("朝阳区第一诊所");
        // peekNextStartedActivity leaves the intent in place, so next can still take it after the
        // wait.
        form.findViewById(R.id.btnNext).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return next(form, PaymentCodeActivity.class);
    }

    /**
     * The code screen gets the generated order as the serializable codeData extra; its guid is
     * what the stub server pays or queries.
     */
    private static String orderGuid(Activity a) {
        return ((GenerateQrcodeEntity) a.getIntent().getSerializableExtra("codeData")).getOrderGuid();
    }

    /**
     * The expected totals are 10% above the typed cost in both flows: 200 gives 220.00元 here, and
     * 300 gives 330.0元 in the appointment flow.
     */
    @Test
    public void paymentCodeFromHomeIsPaidByThePatient() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnScan).performClick();
        // The intent is only checked, not built; paymentForm opens its own form without it.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPaymentCodeActivity.class.getName(), open.getComponent().getClassName());

        MyPaymentCodeActivity form = paymentForm();
        assertEquals("2030/06/15", text(form, R.id.btnDate));
        assertEquals("09:30", text(form, R.id.btnStartTime));
        assertEquals("10:30", text(form, R.id.btnEndTime));

        PaymentCodeActivity code = makeCode(form, "200");
        assertEquals("200.0元", text(code, R.id.tvCost));
        assertEquals("朝阳区第一诊所", text(code, R.id.tvAddress));
        assertTrue(((ImageView) code.findViewById(R.id.ivCode)).getDrawable() instanceof BitmapDrawable);
        assertTrue(ops().pay(orderGuid(code))); // the patient scans and pays before the service ends
        // Each poll idles the main looper for one second so callbacks posted with a delay can run
        // and let the screen notice the payment.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(code).peekNextStartedActivity() != null;
        });
        // Both screens are expected to finish, so leaving the status screen does not return to a
        // code that is already paid.
        assertTrue(code.isFinishing());
        assertTrue(form.isFinishing());
        OrderStatusActivity paid = next(code, OrderStatusActivity.class);
        assertEquals("预支付成功", text(paid, R.id.tvTitle));
        assertEquals("220.00元", text(paid, R.id.tvTotalCost));
    }

    /**
     * Backing out of a code is expected to cancel its order on the server: qrStatus reads 2, and a
     * later payment attempt is refused.
     */
    @Test
    public void backOnTheCodeGivesItUp() throws Exception {
        PaymentCodeActivity code = makeCode(paymentForm(), "80.5");
        String guid = orderGuid(code);
        code.findViewById(R.id.btnBack).performClick();
        waitFor(code::isFinishing);
        assertEquals(2, ops().status(guid).get("qrStatus").getAsInt());
        assertFalse(ops().pay(guid));
    }

    /**
     * Both forms clamp the cost to 5000 but show different toasts. A lone "." is kept, and the
     * appointment form cuts decimals to two places: 3.456 becomes 3.45, not 3.46.
     */
    @Test
    public void costOver5000IsCappedByTheForms() throws Exception {
        MyPaymentCodeActivity form = paymentForm();
        ((EditText) form.findViewById(R.id.edCost)).setText("6000");
        // setText runs the text watchers at once, so the clamped value can be read without
        // waiting.
        assertEquals("5000", text(form, R.id.edCost));
        assertEquals("费用最多只能输入5000", latestToast());
        ((EditText) form.findViewById(R.id.edCost)).setText(".");
        assertEquals(".", text(form, R.id.edCost));

        QrCodeSubmitActivity submit = Robolectric.buildActivity(QrCodeSubmitActivity.class).setup().get();
        EditText cost = submit.findViewById(R.id.editTextCost);
        cost.setText("6000");
        assertEquals("5000", cost.getText().toString());
        assertEquals("单次诊疗费不能超过5000", ShadowToast.getTextOfLatestToast());
        cost.setText("3.456");
        assertEquals("3.45", cost.getText().toString());
    }

    /** The view under root showing text (the form's 下一步 has no id: its layout wires onNextStep). */
    private static View byText(View root, String text) {
        // contentEquals compares against the CharSequence directly; an exact match on the whole
        // text is required.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first in child order and returns the first match. It returns null
        // when nothing matches, and the caller's performClick then throws.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the date field has been filled from the server, for the same reason as
     * paymentForm.
     */
    private static QrCodeSubmitActivity appointmentForm() throws Exception {
        QrCodeSubmitActivity form = Robolectric.buildActivity(QrCodeSubmitActivity.class).setup().get();
        waitFor(() -> !text(form, R.id.editTextDate).isEmpty());
        return form;
    }

    /**
     * The started activity is only peeked, not taken, so the caller decides whether to open it
     * with next or leave it.
     */
    private static void submit(QrCodeSubmitActivity form, String cost, String address) throws Exception {
        ((EditText) form.findViewById(R.id.editTextCost)).setText(cost);
        ((EditText) form.findViewById(R.id.editTextAddress)).setText(address);
        byText(form.getWindow().getDecorView(), "下一步").performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
    }

    /**
     * The appointment form is expected to show times one minute past the server clock, unlike the
     * payment form. Paying after the service has ended leads to 支付成功, not the 预支付成功 of the payment
     * flow.
     */
    @Test
    public void qrAppointmentFlowEndsOnThePaidResult() throws Exception {
        QrCodeSubmitActivity form = appointmentForm();
        assertEquals("2030/06/15", text(form, R.id.editTextDate));
        assertEquals("09:31", text(form, R.id.editTextTimeStart));
        assertEquals("10:31", text(form, R.id.editTextTimeEnd));
        submit(form, "300", "海淀区门诊部");

        QrCodeActivity code = next(form, QrCodeActivity.class);
        assertEquals("330.0元", text(code, R.id.textViewRevenue));
        String guid = ((QrCodeResponse) code.getIntent().getSerializableExtra("QrCodeResponse")).getOrderGuid();
        // Moving the clock past the end time before paying is what selects the post-service
        // result.
        ops().setClock("2030/06/15 11:00:00"); // paid after the service ended
        assertTrue(ops().pay(guid));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(code).peekNextStartedActivity() != null;
        });
        QrCodeResultActivity result = next(code, QrCodeResultActivity.class);
        // The code screen is only expected to finish after the result screen starts, so this waits
        // rather than asserting at once.
        waitFor(code::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("支付成功", text(result, R.id.tvTitle));
        assertEquals("330.0元", text(result, R.id.textViewRevenue));
    }

    /**
     * The first submit saves the address on the server. A fresh form lists it, tapping the row
     * fills the field, and deleting the row must shrink the list both on screen and after a
     * reload.
     */
    @Test
    public void addressHistoryIsPickedAndRemoved() throws Exception {
        // The intent this submit starts is never opened; only the saved address matters here.
        submit(appointmentForm(), "100", "西城区社区医院");
        QrCodeSubmitActivity form = appointmentForm();
        RecyclerView list = form.findViewById(R.id.recyclerViewAddress);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("西城区社区医院", ((TextView) row.findViewById(R.id.textViewAddress)).getText().toString());
        row.performClick();
        assertEquals("西城区社区医院", text(form, R.id.editTextAddress));

        // The count is taken before deleting, because the list may hold other addresses.
        int before = list.getAdapter().getItemCount();
        row.findViewById(R.id.viewDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        // A newly built form reloads the list, which shows the deletion reached the server and did
        // not only change the adapter.
        QrCodeSubmitActivity again = appointmentForm();
        RecyclerView reloaded = again.findViewById(R.id.recyclerViewAddress);
        waitFor(() -> reloaded.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void shareScreenShowsTheInviteCodeAndOpensTheShareSheet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_ll_yaoqin).performClick(); // Mine → 邀请
        MyShareActivity share = next(main, MyShareActivity.class);
        // Waiting for a six-character code shows the invite data has loaded.
        waitFor(() -> text(share, R.id.tv_my_share_code).length() == 6);
        assertEquals("0", text(share, R.id.tv_share_num));
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_share_none).getVisibility());

        share.findViewById(R.id.btn_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = sheet.findViewById(R.id.gridShare);
        // The share sheet's grid is expected to offer exactly two targets, with WeChat first.
        assertEquals(2, grid.getAdapter().getCount());
        View wechat = grid.getAdapter().getView(0, null, grid);
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.tvShareName)).getText().toString());
        // performItemClick calls the grid's item listener as a tap would; choosing a target must
        // close the sheet.
        grid.performItemClick(wechat, 0, 0);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndEightFastTapsTheBuild() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(about, R.id.tvAboutInfo).contains("V1.0"));
        View icon = about.findViewById(R.id.about_icon);
        // The eight clicks run back to back with no time passing, so they count as fast taps.
        for (int i = 0; i < 8; i++) {
            icon.performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("版本编译时间:2017-06-01"));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.id_et_suggestion)).setText("   ");
        feedback.findViewById(R.id.id_tv_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, ApiRoutes.forPort(server.port()).feedbacks().size());
    }

    /** The address the QR card encodes for the doctor signed in, once MyInfo has cached the profile. */
    private static String qrCardUrl(String account, String guid, String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(app, ConfigData.USERID, account);
        PreferencesUtils.saveString(app, ConfigData.DOCTORGUID, guid);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The label is the 姓名： prefix followed by the name, so an exact match shows this doctor's
        // profile has loaded.
        waitFor(() -> text(info, R.id.tvName).equals("姓名：" + name));
        MyQrCodeActivity card = Robolectric.buildActivity(MyQrCodeActivity.class,
                new Intent(app, MyQrCodeActivity.class).putExtra(MyQrCodeActivity.noIdentificationKey, false)).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_qrcode_img)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with ARGB ints, using the width as the stride.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into brightness, and HybridBinarizer turns that
        // into black and white modules.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only an unrotated code. decode throws if
        // no code is found, which fails the test.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /**
     * The "null" suffix checks catch a missing field joined into the address, because Java prints
     * null as that text. The first card must carry the WeChat QR prefix, and the second must
     * differ from it.
     */
    @Test
    public void eachDoctorsQrCardEncodesItsOwnAddress() throws Exception {
        String first = qrCardUrl("13800000000", "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10", "张明");
        // The second call overwrites the stored login before any screen opens, so each card
        // reflects its own doctor.
        String second = qrCardUrl("13900000000", "0b7e5d3a-8c41-4f6a-b2d9-5e1f7a3c6d24", "李静");
        assertTrue(first, first.startsWith("http://weixin.qq.com/q/") && !first.endsWith("null"));
        assertFalse(second.endsWith("null") || second.equals(first));
    }

    /**
     * The profile is put straight into preferences, so no server round trip is awaited.
     * noIdentificationKey set to true must show the verification prompt, whose submit leads to
     * VerifiedActivity.
     */
    @Test
    public void myQrCardShowsTheDoctorOrSendsTheUnverifiedToVerification() {
        Context app = RuntimeEnvironment.getApplication();
        // The card is expected to read Name and Qualification.JobPost from this JSON and to build
        // its code from the QRContent field.
        PreferencesUtils.saveString(app, SingletonInfoUtils.PERSONAL_INFO,
                "{\"Name\":\"张明\",\"Status\":0,\"QRContent\":\"abc\",\"Qualification\":{\"JobPost\":\"主任医师\"}}");
        MyQrCodeActivity card = Robolectric.buildActivity(MyQrCodeActivity.class,
                new Intent(app, MyQrCodeActivity.class).putExtra(MyQrCodeActivity.noIdentificationKey, false)).setup().get();
        assertEquals("张明", ((TextView) card.findViewById(R.id.my_name_tv)).getText().toString());
        assertEquals("主任医师", ((TextView) card.findViewById(R.id.my_job_tv)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_qrcode_img)).getDrawable()).getBitmap());

        MyQrCodeActivity unverified = Robolectric.buildActivity(MyQrCodeActivity.class,
                new Intent(app, MyQrCodeActivity.class).putExtra(MyQrCodeActivity.noIdentificationKey, true)).setup().get();
        assertEquals(View.VISIBLE, unverified.findViewById(R.id.qrcode_no_identification).getVisibility());
        unverified.findViewById(R.id.submit).performClick();
        assertEquals(VerifiedActivity.class.getName(),
                shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
    }
}
