/*
 * Tests one patient's record screens end to end against the test server: the patient page and its
 * edit form, new records with diagnosis, complaint and photo, inspection results, the photo
 * viewer, the dossier list, and the symptom and medication charts. Screens are built with
 * Robolectric, and the shared helpers from PatientManageTest move from screen to screen and pass
 * results back. Uploads, saved records and dossiers are checked through PatientRoutes and
 * ApiRoutes. Storage and camera permissions are granted up front so the photo paths run without a
 * permission prompt.
 */
package com.obsavo.doctor;

import static com.obsavo.doctor.PatientManageTest.answer;
import static com.obsavo.doctor.PatientManageTest.count;
import static com.obsavo.doctor.PatientManageTest.next;
import static com.obsavo.doctor.PatientManageTest.returnResult;
import static com.obsavo.doctor.PatientManageTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.obsavo.doctor.activitys.patient.DiagnosticResultsActivity;
import com.obsavo.doctor.activitys.patient.PhotoWatchActivity;
import com.obsavo.doctor.activitys.patient.AddDossierActivity;
import com.obsavo.doctor.activitys.patient.ComplainedEditActivity;
import com.obsavo.doctor.activitys.patient.ComplainedIllnessActivity;
import com.obsavo.doctor.activitys.patient.CoreSymptomChartActivity;
import com.obsavo.doctor.activitys.patient.DiagnosticResultsListActivity;
import com.obsavo.doctor.activitys.patient.DossierActivity;
import com.obsavo.doctor.activitys.patient.InspectionResultActivity;
import com.obsavo.doctor.activitys.patient.MedicationChartActivity;
import com.obsavo.doctor.activitys.patient.PatientDetailsActivity;
import com.obsavo.doctor.activitys.patient.UserInformationActivity;
import com.obsavo.doctor.activitys.patient.UserInformationAddorModifyRemarksActivity;
import com.obsavo.doctor.activitys.patient.UserInformationEditorAddActivity;
import com.obsavo.doctor.activitys.patient.ViewPagerActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.response.RecordIDBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.album.ImagePickerActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.server.ApiRoutes;
import stubs.server.PatientRoutes;

/** A patient's records: details, remarks, records with complaints and photos, charts, dossier. */
@RunWith(RobolectricTestRunner.class)
public class PatientRecordsTest extends ServerTestBase {

    /**
     * Server-side patient data for this test's port, read back to check what the screens saved.
     */
    private PatientRoutes routes;

    /**
     * Uses the same login seeding as PatientManageTest, and also grants storage and camera
     * permissions so that the image picker path is not stopped by a runtime permission check.
     */
    @Before
    public void loggedIn() {
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), SingletonInfoUtils.PERSONAL_INFO, "{\"UserId\":1001,\"Status\":2}");
        // Granted on the application shadow, so every activity built in the test sees the
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        routes = PatientRoutes.forPort(server.port());
    }

    /**
     * Opens the patient page for a doctor-patient id, passed as a string extra, and returns only
     * once the header name is filled, which shows the patient fetch has finished.
     */
    private static UserInformationActivity patientPage(String doctorPatientId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInformationActivity.class)
                .putExtra("entry_patient_flag", doctorPatientId);
        UserInformationActivity page = Robolectric.buildActivity(UserInformationActivity.class, intent).setup().get();
        // The name field starts empty, so a non-empty name is the signal that the data arrived.
        waitFor(() -> ((TextView) page.findViewById(R.id.topView_name)).getText().length() > 0);
        return page;
    }

    /**
     * Reads the text of a TextView by id; the cast throws if the view is of another type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRemarkEditedFromThePatientPageIsSavedAndShown() throws Exception {
        UserInformationActivity page = patientPage("101");
        assertEquals("张伟", text(page, R.id.topView_name));
        assertEquals("每月复诊", text(page, R.id.userinfo_remark));
        page.findViewById(R.id.topVIew_EditItem).performClick();
        UserInformationEditorAddActivity edit = next(page, UserInformationEditorAddActivity.class);
        // The edit form starts with the stored visit date filled in.
        assertEquals("2026-10-08", text(edit, R.id.doctor_date));
        edit.findViewById(R.id.remark_view).performClick();
        answer(edit, new Intent().putExtra("name", "两周复诊一次"));
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The stored visit date goes back with the form although it was not picked again.
        waitFor(edit::isFinishing);
        // The server copy keeps the visit date unchanged even though only the remark was edited.
        JsonObject saved = routes.patient(101);
        assertEquals("两周复诊一次", saved.get("PatientRemark").getAsString());
        assertEquals("2026-10-08", saved.get("DiagnosisTime").getAsString());
        // Returning from the edit form makes the patient page reload and show the new remark.
        waitFor(() -> "两周复诊一次".equals(text(page, R.id.userinfo_remark)));
    }

    @Test
    public void aNewRecordNeedsADiagnosisThenGetsAComplaintWithAPhoto() throws Exception {
        UserInformationActivity page = patientPage("103");
        page.findViewById(R.id.information_start_interview_container).performClick();
        UserInformationAddorModifyRemarksActivity add = next(page, UserInformationAddorModifyRemarksActivity.class);
        // Submitting without a diagnosis only shows a toast and creates no record.
        shadowOf(add).clickMenuItem(R.id.action_submit);
        assertEquals("请选择诊断结果", latestToast());

        add.findViewById(R.id.record_view).performClick();
        DiagnosticResultsListActivity picker = next(add, DiagnosticResultsListActivity.class);
        ListView labels = picker.findViewById(R.id.diagnostic_list);
        waitFor(() -> count(labels) == 5);
        // Checking row 3 selects one diagnosis label in the multi-choice list.
        labels.setItemChecked(3, true); // 失眠症
        shadowOf(picker).clickMenuItem(R.id.action_sure);
        returnResult(add, picker);
        shadowOf(add).clickMenuItem(R.id.action_submit);
        waitFor(add::isFinishing);
        // The server stores records under a user id, not the doctor-patient id used to open the
        // page; exactly one record now exists.
        assertEquals(1, routes.recordsOf(2003).size());
        int recordId = routes.recordsOf(2003).get(0).get("Id").getAsInt();

        // The submit screen launched the record screen before finishing, so that intent is still
        // queued on it.
        ComplainedEditActivity record = next(add, ComplainedEditActivity.class);
        // The record screen fetches the new record, and the chosen diagnosis appears in its
        // summary text.
        waitFor(() -> text(record, R.id.remarksrText).contains("失眠症"));
        assertTrue(record.findViewById(R.id.complaine_view).isShown());
        record.findViewById(R.id.complaine_view).performClick();
        ComplainedIllnessActivity complaint = next(record, ComplainedIllnessActivity.class);
        ((EditText) complaint.findViewById(R.id.edit_illness)).setText("入睡困难一个月");
        RecyclerView grid = complaint.findViewById(R.id.recycle_view);
        // Row 0 is the add tile when the complaint has no photos.
        row(grid, 0).performClick(); // the add tile
        // Mimics the image picker's reply, which carries the chosen file paths under
        // "select_result".
        Intent picked = new Intent().putStringArrayListExtra("select_result", list(photo()));
        // peek leaves the request in place, so answer() below can still reply to it.
        assertEquals(ImagePickerActivity.class.getName(),
                shadowOf(complaint).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        answer(complaint, picked);
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo and the add tile
        shadowOf(complaint).clickMenuItem(R.id.action_save);
        waitFor(complaint::isFinishing);

        JsonObject saved = routes.record(recordId);
        assertEquals("入睡困难一个月", saved.get("Subjective").getAsString());
        assertEquals(1, saved.getAsJsonArray("SubjectiveImages").size());
        String url = saved.getAsJsonArray("SubjectiveImages").get(0).getAsString();
        // A non-null lookup for the saved URL shows that the photo file was actually uploaded, not
        // just referenced.
        assertNotNull(ApiRoutes.forPort(server.port()).uploaded(url));
        // The record screen reloads and shows the complaint with its photo.
        waitFor(() -> "入睡困难一个月".equals(text(record, R.id.complaine_content)));
        RecyclerView complaintPhotos = record.findViewById(R.id.complaine_recyler_view);
        // One photo in the record's complaint grid; the record screen has no add tile.
        assertEquals(1, complaintPhotos.getAdapter().getItemCount());
    }

    @Test
    public void anInspectionResultIsAddedToARecordAndAnEmptyOneIsRefused() throws Exception {
        // Opens the record screen directly for record 501, with the patient user id and doctor id
        // it needs for loading and saving.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainedEditActivity.class)
                .putExtra("id", 501).putExtra("PatientUserId", 2001).putExtra("doctor_id", 1001);
        ComplainedEditActivity record = Robolectric.buildActivity(ComplainedEditActivity.class, intent).setup().get();
        // Waits for the record to load, shown by its complaint text being filled.
        waitFor(() -> text(record, R.id.complaine_content).length() > 0);
        record.findViewById(R.id.inspection_result_view).performClick();
        InspectionResultActivity inspection = next(record, InspectionResultActivity.class);
        // Saving an empty inspection result is refused with a toast, and the screen stays open.
        shadowOf(inspection).clickMenuItem(R.id.action_save);
        assertEquals("请填写数据", latestToast());
        ((EditText) inspection.findViewById(R.id.edit_illness)).setText("HAMD 评分 18");
        shadowOf(inspection).clickMenuItem(R.id.action_save);
        waitFor(inspection::isFinishing);
        // The inspection text is saved to the record's Objective field.
        assertEquals("HAMD 评分 18", routes.record(501).get("Objective").getAsString());
        waitFor(() -> "HAMD 评分 18".equals(text(record, R.id.inspection_content)));
    }

    @Test
    public void photosAreViewedAndOneDeletedInTheViewerLeavesTheComplaint() throws Exception {
        // Builds two image entries pointing at the test server's file route, so the grid can load
        // them without network access beyond the test server.
        ArrayList<RecordIDBean.SubjectiveImagesInfoBean> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            RecordIDBean.SubjectiveImagesInfoBean image = new RecordIDBean.SubjectiveImagesInfoBean();
            image.setUrl("http://127.0.0.1:" + server.port() + "/api/app/file/get/0/" + name);
            images.add(image);
        }
        // The complaint screen takes its existing images, record id and text through extras
        // instead of loading them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainedIllnessActivity.class)
                .putExtra("list", images).putExtra("id", 501).putExtra("content", "情绪低落");
        ComplainedIllnessActivity complaint = Robolectric.buildActivity(ComplainedIllnessActivity.class, intent).setup().get();
        RecyclerView grid = complaint.findViewById(R.id.recycle_view);
        // Two images plus the add tile make three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 1 is the second image, so the viewer opens on pager index 1 and titles itself "2/2".
        row(grid, 1).performClick();
        ViewPagerActivity viewer = next(complaint, ViewPagerActivity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("2/2", viewer.getTitle().toString());
        // Deleting in the viewer updates both the viewer title and the complaint's grid, which
        // share the image list.
        shadowOf(viewer).clickMenuItem(R.id.action_del);
        assertEquals("1/1", viewer.getTitle().toString());
        // One image and the add tile remain.
        assertEquals(2, grid.getAdapter().getItemCount()); // a.jpg and the add tile
    }

    @Test
    public void aDossierEntryIsAddedAndListedAndNeedsATitle() throws Exception {
        PatientDetailsActivity details = Robolectric.buildActivity(PatientDetailsActivity.class).setup().get();
        details.findViewById(R.id.lineChartFile).performClick();
        // The dossier intent is taken as launched, without checking its class, so that any extras
        // the details screen added are passed on.
        Intent opened = shadowOf(details).getNextStartedActivity();
        // The controller is kept so that the screen can be paused and resumed later, which
        // triggers its reload.
        ActivityController<DossierActivity> controller = Robolectric.buildActivity(DossierActivity.class, opened).setup();
        DossierActivity dossier = controller.get();
        ListView list = dossier.findViewById(R.id.deleteList);
        // The list must show every dossier the server holds before the add flow starts.
        waitFor(() -> count(list) == routes.dossiers().size());

        dossier.findViewById(R.id.lineAddDossier).performClick();
        AddDossierActivity add = next(dossier, AddDossierActivity.class);
        // Saving without a title is refused with a toast.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入标题", latestToast());
        ((EditText) add.findViewById(R.id.edTitle)).setText("复诊记录");
        ((EditText) add.findViewById(R.id.edContent)).setText("睡眠好转");
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        // Returning to the dossier screen runs onResume, which reloads the list from the server.
        controller.pause().resume();
        // At least two entries shows the new one was added to an existing list that matches the
        // server.
        waitFor(() -> count(list) == routes.dossiers().size() && count(list) >= 2);
        // The newest entry is expected at position 0, so the view for that row is built directly
        // from the adapter.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tvDossierTitle);
        assertEquals("复诊记录", title.getText().toString());
    }

    @Test
    public void theTwoChartsShowTheServersSeries() throws Exception {
        Intent core = new Intent(RuntimeEnvironment.getApplication(), CoreSymptomChartActivity.class).putExtra("id", 2001);
        CoreSymptomChartActivity symptoms = Robolectric.buildActivity(CoreSymptomChartActivity.class, core).setup().get();
        LineChart chart = symptoms.findViewById(R.id.core_chart);
        // The chart has no data until the symptom series loads.
        waitFor(() -> chart.getData() != null);
        // A delta of 0 requires exact y values, in series order.
        assertArrayEquals(new float[]{3, 2, 1}, ys(chart.getData().getDataSetByIndex(0)), 0f);
        // The x-axis formatter turns the entry index into a date label, so index 1 gives the
        // second point's date.
        assertEquals("2026-11-16", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
        // The left-axis formatter maps the numeric level 3 to a severity word instead of showing
        // the number.
        assertEquals("重度", chart.getAxisLeft().getValueFormatter().getFormattedValue(3, chart.getAxisLeft()));

        Intent drugs = new Intent(RuntimeEnvironment.getApplication(), MedicationChartActivity.class).putExtra("id", 2001);
        MedicationChartActivity medication = Robolectric.buildActivity(MedicationChartActivity.class, drugs).setup().get();
        TabLayout tabs = medication.findViewById(R.id.medication_tab_layout);
        // Two tabs, one per drug in the server's medication data.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("阿普唑仑", tabs.getTabAt(1).getText().toString());
        // Waits until the first tab's fragment exists and has a view before reaching into it for
        // the chart.
        waitFor(() -> medication.getSupportFragmentManager().getFragments().size() >= 1
                && medication.getSupportFragmentManager().getFragments().get(0).getView() != null);
        LineChart first = medication.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.medication_chart);
        // The first drug's dosage series, in entry order.
        assertArrayEquals(new float[]{50, 100, 100}, ys(first.getData().getDataSetByIndex(0)), 0f);
    }

    /**
     * Copies each entry's y value in index order into an array, so that whole series can be
     * compared with assertArrayEquals.
     */
    private static float[] ys(ILineDataSet set) {
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = set.getEntryForIndex(i).getY();
        }
        return ys;
    }

    /**
     * Wraps one path in an ArrayList, the type putStringArrayListExtra needs.
     */
    private static ArrayList<String> list(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        return list;
    }

    /** A small photo file on the device. */
    private static String photo() throws Exception {
        // Writes to the app cache directory, so no storage path outside the app is needed.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 40 by 30 ARGB bitmap gives a small real PNG for the upload path to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The photo viewer shows the path it is given and closes without one; the diagnosis picker opens with its two lists. */
    @Test
    public void photoViewerNeedsAPathAndDiagnosisPickerOpens() {
        Context app = RuntimeEnvironment.getApplication();
        PhotoWatchActivity none = Robolectric.buildActivity(PhotoWatchActivity.class).setup().get();
        // With no "path" extra, the viewer finishes during setup.
        assertTrue(none.isFinishing());
        PhotoWatchActivity photo = Robolectric.buildActivity(PhotoWatchActivity.class,
                new Intent(app, PhotoWatchActivity.class).putExtra("path", "file:///sdcard/a.jpg")).setup().get();
        assertFalse(photo.isFinishing());
        DiagnosticResultsActivity diagnosis = Robolectric.buildActivity(DiagnosticResultsActivity.class).setup().get();
        // Both the search list and the selected list start with adapters that hold no items.
        assertEquals(0, ((ListView) diagnosis.findViewById(R.id.list_search)).getAdapter().getCount());
        assertEquals(0, ((ListView) diagnosis.findViewById(R.id.select_list_search)).getAdapter().getCount());
    }
}
