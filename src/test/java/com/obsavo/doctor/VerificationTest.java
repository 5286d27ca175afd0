/*
 * Drives the verification screens end to end under Robolectric against the local HTTP server that
 * ServerTestBase starts, then reads the server's stored profile through ApiRoutes to check what
 * each flow submitted. Each test begins signed in, because signIn runs LoginActivity first.
 * Screens are chained by hand: open takes the next started intent from the launching activity and
 * builds that activity, and returnResult passes the child's result code and intent back to the
 * parent. A form therefore sees a picker's choice only after returnResult runs. Server replies
 * arrive asynchronously, so list counts, dialogs and next screens are awaited with waitFor rather
 * than asserted right away.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.activitys.mycenter.CitySelectActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorVerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorVerifiedPhotoActivity;
import com.obsavo.doctor.activitys.mycenter.HospitalSearchActivity;
import com.obsavo.doctor.activitys.mycenter.HospitalSelectActivity;
import com.obsavo.doctor.activitys.mycenter.LabelMarkSelectActivity;
import com.obsavo.doctor.activitys.mycenter.MyInfoActivity;
import com.obsavo.doctor.activitys.mycenter.ProvinceSelectActivity;
import com.obsavo.doctor.activitys.mycenter.PsychologistEditActivity;
import com.obsavo.doctor.activitys.mycenter.PsychologistVerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.RealVerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedEditActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedEditMaxActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedSuccessActivity;
import com.tortenor.applibrary.album.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.server.ApiRoutes;

/** Doctor, psychologist and real-name verification, and the profile editors they feed. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends ServerTestBase {

    /** The unverified seed doctor signs in (the api/* routes then act for this doctor). */
    @Before
    public void signIn() throws Exception {
        // Storage and camera are granted before any screen is built, so the photo rows used by
        // pickPhoto can start the image picker, which pickPhoto asserts is the next started
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // setup() runs create, start, resume and visible, so the login views exist and their
        // listeners are bound before any text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // Login goes over the network, so the login screen finishing is taken as the end of a
        // successful sign-in; waitFor fails with an AssertionError after 15 seconds.
        waitFor(login::isFinishing);
        shadowOf(login).getNextStartedActivity(); // Main, not needed here
    }

    /**
     * A click, then the main looper runs what it posted: ButterKnife's click listeners take one tap
     * and post the re-enable of the next one.
     */
    private static void tap(View view) {
        view.performClick();
        // Without this idle the posted re-enable never runs, so a later tap on a guarded control
        // would go unanswered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A route helper is built on each call from the port read at class start, because the server
     * binds to whatever free port start(0) chose.
     */
    private static JsonObject profile() {
        return ApiRoutes.forPort(server.port()).profile();
    }

    /**
     * The id must name a TextView or a subclass of it such as EditText; a missing id gives a
     * NullPointerException that fails the test at this step.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that from started last, asserted to be of the given class and set up. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peeking lets the class check run before the intent is consumed; getNextStartedActivity
        // below then removes it, so the next open sees the following start, and no started
        // activity at all ends in a NullPointerException.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The child is built from the very intent the parent sent, so any extras the parent put on
        // it reach the child.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Hands the result child set back to the activity that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        // receiveResult finds the request code by matching the child's intent against the parent's
        // startActivityForResult calls, then delivers the child's result code and data to the
        // parent's onActivityResult; the child must already have set its result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the row at position of a list drawn by a RecyclerView (laid out first). */
    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, and under Robolectric nothing is
        // laid out unless asked, so without this pass findViewHolderForAdapterPosition returns
        // null; a position outside the 480 by 2000 area still yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps row, types text into the single-line editor it opens and saves it back. */
    private static void edit(Activity form, int row, String value) {
        tap(form.findViewById(row));
        VerifiedEditActivity editor = open(form, VerifiedEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit_message)).setText(value);
        // The save is expected to set the editor's result, and returnResult below hands whatever
        // result it set to the form.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        returnResult(form, editor);
    }

    /** Taps the area row and picks province, then city, in the two list screens. */
    private static void pickArea(Activity form, int provincePosition, int cityPosition) throws Exception {
        // The real-name form uses its own container id for the area row, while every other form
        // passed here uses add_view.
        tap(form.findViewById(form instanceof RealVerifiedActivity ? R.id.real_verified_city_container : R.id.add_view));
        ProvinceSelectActivity provinces = open(form, ProvinceSelectActivity.class);
        RecyclerView list = provinces.findViewById(R.id.city_list);
        // Provinces come from the server, so the test waits for all four rows before tapping; the
        // indexes therefore follow the server's order. For example, (2, 0) in the doctor test
        // later shows up in ProvinceCityName.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tapRow(list, provincePosition);
        // The city list is tapped without waiting, so its rows must already be present once the
        // screen has been set up.
        CitySelectActivity cities = open(provinces, CitySelectActivity.class);
        tapRow(cities.findViewById(R.id.city_list), cityPosition);
        // A single city pick has to close both list screens.
        assertTrue(cities.isFinishing() && provinces.isFinishing());
    }

    /** Taps the photo row and returns a picked picture file to it. */
    private static void pickPhoto(Activity form, int row) throws Exception {
        tap(form.findViewById(row));
        // Consuming the picker intent here lets it be handed back below as the request intent that
        // receiveResult matches.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        // A small non-empty file is written so the upload has some content to send; it is not a
        // full image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The picker's reply is mimicked by carrying the file path in the path_result extra.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path_result", photo.getPath()));
    }

    /** Picks the item at position from the list dialog (DialogBuilder.setItems) on screen. */
    private static void pickFromDialog(int position) {
        // The latest dialog must be a MaterialDialog; its items sit in a RecyclerView, so the
        // layout-then-tap helper works on it as well.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), position);
    }

    @Test
    public void doctorVerificationGoesThroughEveryPickerAndPutsTheDoctorUnderReview() throws Exception {
        // Order: avatar, name, area, hospital, title, expertise tags and bio on the form, then the
        // credential photo screen, then the success screen, after which each result is passed back
        // up the chain and the stored profile is checked.
        VerifiedActivity chooser = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        tap(chooser.findViewById(R.id.my_doctor));
        DoctorVerifiedActivity form = open(chooser, DoctorVerifiedActivity.class);

        // Pressing next with nothing filled must be refused with a toast, and the avatar is the
        // item filled right after.
        shadowOf(form).clickMenuItem(R.id.action_next);
        assertEquals("请选择头像", latestToast());
        pickPhoto(form, R.id.head_view);
        edit(form, R.id.name_view, "李静");
        // Province index 2 and city index 0; the address field shows only the city, while the
        // profile below stores province and city joined.
        pickArea(form, 2, 0);
        assertEquals("长沙市", text(form, R.id.address));

        tap(form.findViewById(R.id.mechanism_view));
        HospitalSelectActivity hospitals = open(form, HospitalSelectActivity.class);
        // The rows mix the server's hospitals with letter headings: 7 hospitals and 4 headings
        // make 11 rows, so position 10 is the last row.
        ListView hospitalList = hospitals.findViewById(R.id.hospital_list_view);
        waitFor(() -> hospitalList.getAdapter().getCount() == 7 + 4); // hospitals + letter headings
        hospitalList.performItemClick(null, 10, 0); // Z heading, then 中南大学湘雅二医院
        // The chosen hospital reaches the form only once the hospital screen's result is delivered
        // here.
        returnResult(form, hospitals);
        assertEquals("中南大学湘雅二医院", text(form, R.id.mechanism));

        tap(form.findViewById(R.id.title_view));
        // The title row opens a list dialog, and index 2 must hold the title asserted next.
        pickFromDialog(2);
        assertEquals("主治医师", text(form, R.id.title));

        tap(form.findViewById(R.id.mail_view));
        LabelMarkSelectActivity labels = open(form, LabelMarkSelectActivity.class);
        ViewGroup groups = labels.findViewById(R.id.mark_view);
        // The server supplies two tag groups; a tag is toggled by tapping its title view, here the
        // first and third tags of the first group.
        waitFor(() -> groups.getChildCount() == 2);
        ViewGroup tags = groups.getChildAt(0).findViewById(R.id.passionFlowLayout);
        tap(tags.getChildAt(0).findViewById(R.id.title));
        tap(tags.getChildAt(2).findViewById(R.id.title));
        shadowOf(labels).clickMenuItem(R.id.action_save);
        returnResult(form, labels);
        // Each selected tag is followed by an ideographic space (U+3000), the last one included,
        // which gives two entries and a trailing separator, matching the two DoctorExpertise
        // entries checked later.
        assertEquals("抑郁症\u3000失眠\u3000", text(form, R.id.mail));

        tap(form.findViewById(R.id.introduction_view));
        VerifiedEditMaxActivity bio = open(form, VerifiedEditMaxActivity.class);
        ((EditText) bio.findViewById(R.id.edit_message)).setText("擅长抑郁、焦虑的诊治");
        // This is the same save-and-return pattern as edit, but it uses the multi-line editor.
        shadowOf(bio).clickMenuItem(R.id.action_save);
        returnResult(form, bio);

        shadowOf(form).clickMenuItem(R.id.action_next);
        // With every field filled, next opens the credential photo screen instead of showing a
        // toast.
        DoctorVerifiedPhotoActivity photo = open(form, DoctorVerifiedPhotoActivity.class);
        tap(photo.findViewById(R.id.search_icon)); // the sample credential, by the numeric id the code keeps
        // The sample is passed as a res:/ URI built from the mipmap id, the form Fresco uses for
        // bundled resources.
        assertEquals("res:/" + R.mipmap.icon_verified_example, shadowOf(photo).getNextStartedActivity().getStringExtra("path"));
        tap(photo.findViewById(R.id.next_verified));
        // Going on without a credential photo must be refused with a toast.
        assertEquals("请先拍照", latestToast());
        pickPhoto(photo, R.id.verified_photo);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress dialog
        tap(photo.findViewById(R.id.next_verified));
        // Submitting is a network call, so the success screen appears only after the reply;
        // waiting with peek leaves the intent in place for open to consume.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        VerifiedSuccessActivity done = open(photo, VerifiedSuccessActivity.class);
        tap(done.findViewById(R.id.go_verified));
        // Results climb one level at a time, from success to photo, photo to form and form to
        // chooser, and the chooser must end up finishing with RESULT_OK.
        returnResult(photo, done);
        returnResult(form, photo);
        returnResult(chooser, form);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        // The avatar and credential photo were uploaded, so the profile holds links on the test
        // server and its file route rather than local paths.
        JsonObject p = profile();
        assertEquals("李静", p.get("Name").getAsString());
        assertEquals("湖南省长沙市", p.get("ProvinceCityName").getAsString());
        assertEquals("中南大学湘雅二医院", p.get("Hospital").getAsString());
        assertEquals("主治医师", p.get("JobPost").getAsString());
        assertEquals(2, p.getAsJsonArray("DoctorExpertise").size());
        assertTrue(p.get("AvatarUrl").getAsString().startsWith("http://127.0.0.1"));
        assertTrue(p.getAsJsonArray("Credentials").get(0).getAsJsonObject().get("PhotoUrl").getAsString().contains("/file/get/"));

        // Mine (stack A) shows the same record: under review
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity loads the profile by itself, so the under-review marker is awaited instead
        // of being checked straight after setup.
        waitFor(() -> main.findViewById(R.id.renzheng_ing).getVisibility() == View.VISIBLE);
    }

    /**
     * This is the psychologist branch of the same chooser: institution and email are typed through
     * the single-line editor instead of picked, and next submits at once with no photo screen.
     */
    @Test
    public void psychologistVerificationThenTheBioIsEditedFromMyInfo() throws Exception {
        VerifiedActivity chooser = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        tap(chooser.findViewById(R.id.my_psychologist));
        PsychologistVerifiedActivity form = open(chooser, PsychologistVerifiedActivity.class);
        pickPhoto(form, R.id.head_view);
        edit(form, R.id.name_view, "李静");
        // Province index 3 and city index 1 produce the province and city checked in
        // ProvinceCityName below.
        pickArea(form, 3, 1);
        edit(form, R.id.mechanism_view, "静心心理工作室");
        tap(form.findViewById(R.id.title_view));
        pickFromDialog(1);
        edit(form, R.id.mail_view, "li@example.com");
        shadowOf(form).clickMenuItem(R.id.action_next);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        open(form, VerifiedSuccessActivity.class);
        JsonObject p = profile();
        // This record uses other key names than the doctor's (status and jobTitle), and it stores
        // status as a string.
        assertEquals("1", p.get("status").getAsString());
        assertEquals("国家二级心理咨询师", p.get("jobTitle").getAsString());
        assertEquals("广东省深圳市", p.get("ProvinceCityName").getAsString());

        // a psychologist's profile row opens the psychologist editor (UserApi.updateUserInfo)
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = controller.get();
        // The email line is filled from the server, so its prefixed text is awaited before the
        // profile row is tapped.
        waitFor(() -> text(info, R.id.tvEmail).equals("邮箱：li@example.com"));
        tap(info.findViewById(R.id.tvProfile));
        PsychologistEditActivity editor = open(info, PsychologistEditActivity.class);
        assertEquals("静心心理工作室", text(editor, R.id.mechanism));
        tap(editor.findViewById(R.id.introduction_view));
        VerifiedEditMaxActivity bio = open(editor, VerifiedEditMaxActivity.class);
        ((EditText) bio.findViewById(R.id.edit_message)).setText("青少年情绪问题咨询");
        shadowOf(bio).clickMenuItem(R.id.action_save);
        returnResult(editor, bio);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The editor's save is awaited through the editor finishing.
        waitFor(editor::isFinishing);
        // A pause and resume of MyInfoActivity is what brings the new bio onto the screen here,
        // without rebuilding the activity.
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tvProfile).equals("个人简介：青少年情绪问题咨询"));
    }

    /**
     * Real-name verification happens on one screen: fields are typed directly, the job comes from
     * a bottom sheet, and success is a panel on the same activity rather than a new screen.
     */
    @Test
    public void realNameVerificationRefusesAMissingNameThenShowsItsSuccessPanel() throws Exception {
        RealVerifiedActivity form = Robolectric.buildActivity(RealVerifiedActivity.class).setup().get();
        tap(form.findViewById(R.id.real_verified_submit));
        // Submitting with everything empty is refused with the name toast.
        assertEquals("请输入姓名", latestToast());
        ((EditText) form.findViewById(R.id.real_verified_name)).setText("李静");
        // Index 0 and 0 gives an area whose ProvinceCityName below is a single name rather than a
        // province and city pair.
        pickArea(form, 0, 0);
        ((EditText) form.findViewById(R.id.real_verified_org)).setText("北京安定医院");
        tap(form.findViewById(R.id.real_verified_job_container));
        // The job sheet does not appear at once, so it is awaited; its RecyclerView has no known
        // id, so findRecycler searches the dialog's view tree for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView jobs = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tapRow(jobs, 1);
        assertEquals("副主任医师", text(form, R.id.real_verified_job));
        ((EditText) form.findViewById(R.id.real_verified_email)).setText("li@example.com");
        tap(form.findViewById(R.id.real_verified_submit));
        waitFor(() -> form.findViewById(R.id.real_verified_success_container).getVisibility() == View.VISIBLE);

        JsonObject p = profile();
        // Here Status is read as a number, unlike the psychologist flow's string status.
        assertEquals(1, p.get("Status").getAsInt());
        assertEquals("北京安定医院", p.get("workUnit").getAsString());
        assertEquals("北京市", p.get("ProvinceCityName").getAsString());
        // Finishing from the success panel closes the whole activity.
        tap(form.findViewById(R.id.real_verified_success_finish));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aHospitalNotFoundIsEnteredByHand() throws Exception {
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("仁爱");
        // A search with no match shows the no-result view, whose button leads to manual entry.
        waitFor(() -> search.findViewById(R.id.search_no_view).getVisibility() == View.VISIBLE);
        tap(search.findViewById(R.id.search_no_go));
        VerifiedEditActivity manual = open(search, VerifiedEditActivity.class);
        shadowOf(manual).clickMenuItem(R.id.action_save);
        // Saving an empty name is refused, and the editor stays open.
        assertFalse(manual.isFinishing());
        ((EditText) manual.findViewById(R.id.edit_message)).setText("仁爱医院");
        shadowOf(manual).clickMenuItem(R.id.action_save);
        returnResult(search, manual);
        // The typed name passes straight through: the search screen finishes and returns it under
        // the name extra.
        assertTrue(search.isFinishing());
        assertEquals("仁爱医院", shadowOf(search).getResultIntent().getStringExtra("name"));
    }

    /**
     * Searches depth first, children in index order, counting the root itself, and returns the
     * first RecyclerView it finds, or null when there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
