/*
 * Runs the patient-management screens end to end under Robolectric against the test server, then
 * checks the results both on screen and in the server state read through PatientRoutes. Each test
 * builds a starting activity and walks through the screens it opens. The helper next() takes the
 * intent the current screen started and builds that screen. The helpers returnResult() and
 * answer() feed results back to the screen that asked for them, so the order of calls follows the
 * order of the app's own startActivityForResult requests. Asynchronous loads are awaited with
 * waitFor before asserting. Several static helpers are package-visible and are reused by
 * PatientRecordsTest.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obsavo.doctor.activitys.patient.EditLabelNameActivity;
import com.obsavo.doctor.activitys.patient.GroupSendMsgActivity;
import com.obsavo.doctor.activitys.patient.GroupSendSearchActivity;
import com.obsavo.doctor.activitys.patient.LabelSelectActivity;
import com.obsavo.doctor.activitys.patient.MessageDetailsActivity;
import com.obsavo.doctor.activitys.mycenter.MyQrCodeActivity;
import com.obsavo.doctor.activitys.patient.MyPatientListActivity;
import com.obsavo.doctor.activitys.patient.PatientManageActivity;
import com.obsavo.doctor.activitys.patient.ReportedInfoActivity;
import com.obsavo.doctor.activitys.patient.SelectGroupSendObjActivity;
import com.obsavo.doctor.activitys.patient.TagDetailActivity;
import com.obsavo.doctor.activitys.patient.TagMemberActivity;
import com.obsavo.doctor.activitys.patient.TagSearchActivity;
import com.obsavo.doctor.activitys.patient.TemplateActivity;
import com.obsavo.doctor.activitys.patient.UserInformationActivity;
import com.obsavo.doctor.activitys.patient.UserInformationEditorAddActivity;
import com.obsavo.doctor.activitys.patient.UserReportedActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.PatientRoutes;

/** Patient management: tags, search, group messages, templates, reports, adding patients. */
@RunWith(RobolectricTestRunner.class)
public class PatientManageTest extends ServerTestBase {

    /**
     * Handle on the server's patient data for this test's port, rebuilt before each test so that
     * assertions read what the screens under test sent.
     */
    private PatientRoutes routes;

    /**
     * Seeds the shared preferences with a user id, a doctor GUID and a personal-info JSON blob
     * before each test, so the screens start in a logged-in state instead of redirecting or
     * failing on missing ids.
     */
    @Before
    public void loggedIn() {
        // Stored before the routes are created, so each activity built later reads these values
        // from preferences when it starts.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), SingletonInfoUtils.PERSONAL_INFO, "{\"UserId\":1001,\"Status\":2}");
        routes = PatientRoutes.forPort(server.port());
    }

    /** The activity the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so each
        // call moves on to the next launch; if nothing was started the intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early with a readable diff when the screen launched something other than the
        // expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The original intent, extras included, is passed on so the new screen sees exactly what
        // the app sent; setup() drives it through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    static void returnResult(Activity from, Activity finished) {
        // The caller must already have launched the finished screen through
        // startActivityForResult; that recorded request supplies the intent whose request code
        // routes the reply to onActivityResult.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Whatever result code and data the finished screen set before finishing are delivered
        // unchanged, so a screen that never called setResult gives a cancelled result with null
        // data.
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Clicks an action button on the most recent dialog; that dialog must be a MaterialDialog, or
     * the cast throws ClassCastException.
     */
    static void clickDialog(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    /** A list row, once the list has laid it out. */
    static View row(RecyclerView list, int position) throws Exception {
        // A RecyclerView has a holder for a position only after the adapter has data and a layout
        // pass has placed that row, so this waits rather than reading a null holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns 0 while no adapter is set, so polling loops can run before the data arrives without
     * a NullPointerException.
     */
    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * The tab count is three: the fixed first tab plus the two tags returned by the server.
     */
    @Test
    public void theHubTabsTheServersGroupsAChipJumpsToItsPageAndScanOpensTheQrCard() throws Exception {
        PatientManageActivity hub = Robolectric.buildActivity(PatientManageActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.content_view_pager);
        TabLayout tabs = hub.findViewById(R.id.tags_tab);
        // Waiting on the tab count means the server's tag list has loaded and the tabs were
        // rebuilt from it.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("焦虑症", tabs.getTabAt(2).getText().toString());

        // The chip panel lists the tags (not "全部"); the second chip jumps to the third page.
        hub.findViewById(R.id.tags_tab_more).performClick();
        // The chip panel holds only the tags, so chip index i maps to pager page i + 1; for
        // example, chip 1 selects page 2.
        ViewGroup chips = hub.findViewById(R.id.tags_all_flex_container);
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(1).performClick();
        // Page index 2 is the third tab, which is checked above to carry the second tag's name.
        assertEquals(2, pager.getCurrentItem());

        // The scan entry opens the QR card.
        hub.findViewById(R.id.action_scan_container).performClick();
        // Only the launched intent is checked; the QR screen itself is not built.
        Intent qr = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyQrCodeActivity.class.getName(), qr.getComponent().getClassName());
    }

    @Test
    public void aTagIsCreatedGetsMembersLosesOneAndIsDeleted() throws Exception {
        // The tag list screen is built first so that it stays alive and reloads as the child
        // screens save changes; the last step relies on that reload.
        LabelSelectActivity labels = Robolectric.buildActivity(LabelSelectActivity.class).setup().get();
        ListView labelList = labels.findViewById(R.id.label_list);
        // At least two existing tags must load before a new one is added, so the later count of at
        // least three shows the reload.
        waitFor(() -> count(labelList) >= 2);

        // Create: an empty name is refused by the form, a name is saved and handed back.
        shadowOf(labels).clickMenuItem(R.id.action_add_label);
        // Each step builds the next screen from the intent the previous one launched, so the
        // screens stay stacked as they would in the app.
        TagDetailActivity detail = next(labels, TagDetailActivity.class);
        detail.findViewById(R.id.tag_detail_name_container).performClick();
        EditLabelNameActivity edit = next(detail, EditLabelNameActivity.class);
        // Saving with an empty field must only show the toast, not finish the screen; the next
        // save is the one that succeeds.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals("分组名称不能为空", latestToast());
        ((EditText) edit.findViewById(R.id.tag_name_edit)).setText("随访新组");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The save goes to the server first and finishes the screen afterwards, so the result is
        // returned only once isFinishing turns true.
        waitFor(edit::isFinishing);
        returnResult(detail, edit);
        assertEquals("随访新组", ((TextView) detail.findViewById(R.id.tag_detail_name)).getText().toString());
        // Confirms that the tag exists on the server, not just in the returned intent.
        assertNotNull(routes.tagNamed("随访新组"));

        // Add members: pick two patients and save.
        detail.findViewById(R.id.tag_detail_add_container).performClick();
        TagMemberActivity picker = next(detail, TagMemberActivity.class);
        RecyclerView candidates = picker.findViewById(R.id.tag_member_list);
        // Both conditions are needed: the adapter count shows the data arrived, and the child
        // count shows the rows were laid out so that they can be clicked.
        waitFor(() -> candidates.getAdapter().getItemCount() >= 2 && candidates.getChildCount() >= 2);
        row(candidates, 0).performClick();
        row(candidates, 1).performClick();
        shadowOf(picker).clickMenuItem(R.id.action_save);
        waitFor(picker::isFinishing);
        // Server-side membership is read as the length of the tag's Members array.
        assertEquals(2, routes.tagNamed("随访新组").getAsJsonArray("Members").size());
        RecyclerView members = detail.findViewById(R.id.tag_detail_member_list);
        // The detail screen reloads its member list from the server after the picker finishes; the
        // test waits for both the data and the laid-out rows.
        waitFor(() -> members.getAdapter().getItemCount() == 2 && members.getChildCount() == 2);

        // Remove one member: long press, confirm.
        String removed = ((TextView) row(members, 0).findViewById(R.id.item_tag_name)).getText().toString();
        row(members, 0).performLongClick();
        clickDialog(DialogAction.POSITIVE);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        assertEquals(1, routes.tagNamed("随访新组").getAsJsonArray("Members").size());
        // Members holds patient ids, so the remaining id must differ from the removed patient's
        // DoctorPatientId.
        assertTrue(routes.tagNamed("随访新组").getAsJsonArray("Members").get(0).getAsLong()
                != routes.patientNamed(removed).get("DoctorPatientId").getAsLong());

        // Delete the group from the list, which reloaded after each change.
        waitFor(() -> count(labelList) >= 3);
        // Starts at -1 and takes the last row whose label name matches; the position then feeds
        // the long-click listener directly.
        int position = -1;
        for (int i = 0; i < count(labelList); i++) {
            if ("随访新组".equals(((TagGroupBean) labelList.getAdapter().getItem(i)).getLabelName())) {
                position = i;
            }
        }
        // The listener is invoked directly with a null view and uses the position as the id as
        // well, since the row views may not be laid out.
        labelList.getOnItemLongClickListener().onItemLongClick(labelList, null, position, position);
        clickDialog(DialogAction.POSITIVE);
        // Deletion is asserted only on the server: the tag lookup by name returns null once it is
        // gone.
        waitFor(() -> routes.tagNamed("随访新组") == null);
    }

    @Test
    public void searchFindsPatientsByNameOrByATagChip() throws Exception {
        TagSearchActivity search = Robolectric.buildActivity(TagSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.search_list);
        ViewGroup chips = search.findViewById(R.id.tags_all);
        // Two chips means the server's tag list has loaded; chip 1 is the second tag.
        waitFor(() -> chips.getChildCount() == 2);
        chips.getChildAt(1).performClick();
        // A chip click copies its tag name into the search box and searches by it.
        assertEquals("焦虑症", ((EditText) search.findViewById(R.id.title_edit)).getText().toString());
        // Searching by that tag gives two patients.
        waitFor(() -> results.getAdapter().getItemCount() == 2 && results.getChildCount() == 2);

        ((EditText) search.findViewById(R.id.title_edit)).setText("张伟");
        search.findViewById(R.id.title_search).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertEquals("张伟", ((TextView) row(results, 0).findViewById(R.id.case_child_name)).getText().toString());
        row(results, 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInformationActivity.class.getName(), opened.getComponent().getClassName());
        // The patient page gets the patient's id as a string extra, not as an int.
        assertEquals("101", opened.getStringExtra("entry_patient_flag"));
    }

    @Test
    public void aGroupMessageGoesToEachChosenPatientAndNeedsAReceiver() throws Exception {
        // Sending with text but no receivers must be refused with a toast before any request is
        // made.
        GroupSendMsgActivity send = Robolectric.buildActivity(GroupSendMsgActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.msgContentEt)).setText("请按时复诊");
        shadowOf(send).clickMenuItem(R.id.action_send);
        assertEquals("请选择发送对象", latestToast());

        send.findViewById(R.id.selectObjRl).performClick();
        SelectGroupSendObjActivity select = next(send, SelectGroupSendObjActivity.class);
        RecyclerView groups = select.findViewById(R.id.recycler);
        // Waits for at least the group header rows to be laid out.
        waitFor(() -> groups.getAdapter().getItemCount() >= 3 && groups.getChildCount() >= 3);
        // Clicking a header expands it, inserting its patient rows right after it.
        row(groups, 0).performClick(); // expand "全部患者"
        // Row 2 having the same view type as row 1 shows that both are patient rows from the
        // expanded group, not another header.
        waitFor(() -> groups.findViewHolderForAdapterPosition(2) != null
                && groups.getAdapter().getItemViewType(2) == groups.getAdapter().getItemViewType(1));
        row(groups, 1).performClick();
        row(groups, 2).performClick();
        // The counter shows the number of selected patients.
        assertEquals("2", ((TextView) select.findViewById(R.id.numTv)).getText().toString());

        // One more found by nickname.
        select.findViewById(R.id.rlSearch).performClick();
        ((EditText) select.findViewById(R.id.searchEt)).setText("王芳");
        // The search runs on the selection screen, and its results open in a separate screen.
        select.findViewById(R.id.searchTv).performClick();
        GroupSendSearchActivity search = next(select, GroupSendSearchActivity.class);
        ListView found = search.findViewById(R.id.rotate_header_list_view);
        // The search screen is checked at once without waiting, so its list is expected to be
        // filled when setup returns.
        assertEquals(1, count(found));
        found.performItemClick(null, 0, 0);
        shadowOf(search).clickMenuItem(R.id.action_sure);
        // The search result merges into the existing selection, raising the count from two to
        // three.
        returnResult(select, search);
        assertEquals("3", ((TextView) select.findViewById(R.id.numTv)).getText().toString());
        select.findViewById(R.id.sureTv).performClick();
        // The selection screen's result goes back to the send screen, which shows the count with a
        // suffix.
        returnResult(send, select);
        assertEquals("3个", ((TextView) send.findViewById(R.id.objNum)).getText().toString());

        // The server's sent-message list may already hold entries, so only entries past this index
        // belong to this send.
        int before = routes.sentMessages().size();
        shadowOf(send).clickMenuItem(R.id.action_send);
        waitFor(send::isFinishing);
        assertEquals("消息已发送", latestToast());
        // One message is recorded per receiver, three in all, each with the same content.
        assertEquals(before + 3, routes.sentMessages().size());
        List<Integer> receivers = new ArrayList<>();
        for (int i = before; i < before + 3; i++) {
            assertEquals("请按时复诊", routes.sentMessages().get(i).getAsJsonObject().get("MsgContent").getAsString());
            receivers.add(routes.sentMessages().get(i).getAsJsonObject().get("PatientUserId").getAsInt());
        }
        // The patient found by search must be among the receivers.
        assertTrue(receivers.contains(2003));
        // Three distinct receiver ids rule out one patient being counted twice.
        assertEquals(3, new java.util.HashSet<>(receivers).size());
    }

    @Test
    public void templatesFillTheMessageOrAttachAnArticle() throws Exception {
        GroupSendMsgActivity send = Robolectric.buildActivity(GroupSendMsgActivity.class).setup().get();
        // The template screen is opened twice in this test; each launch builds a new
        // TemplateActivity from its own intent.
        send.findViewById(R.id.message_muban).performClick();
        TemplateActivity templates = next(send, TemplateActivity.class);

        // 消息模板: a label, then a template in it, fills the message box.
        ListView labels = pageList(templates, 0);
        waitFor(() -> count(labels) == 2);
        labels.performItemClick(null, 0, 0);
        MessageDetailsActivity details = next(templates, MessageDetailsActivity.class);
        ListView items = details.findViewById(R.id.message_template_list_view);
        waitFor(() -> count(items) == 1);
        items.performItemClick(null, 0, 0);
        // The result from the detail screen reaches the template screen; the test then checks the
        // send screen's message box for the template text.
        returnResult(templates, details);
        assertEquals("您好，距离上次就诊已满一个月，请按时来院复诊。",
                ((EditText) send.findViewById(R.id.msgContentEt)).getText().toString());

        // 医学科普: an article is attached under the message.
        send.findViewById(R.id.message_muban).performClick();
        // Page 1 holds the article labels; choosing an article attaches it under the message
        // instead of replacing the text.
        TemplateActivity again = next(send, TemplateActivity.class);
        ListView articleLabels = pageList(again, 1);
        waitFor(() -> count(articleLabels) == 1);
        articleLabels.performItemClick(null, 0, 0);
        Activity articles = next(again, com.obsavo.doctor.activitys.patient.DiseaseTemplatListActivity.class);
        ListView articleList = articles.findViewById(R.id.disease_template_list);
        waitFor(() -> count(articleList) == 1);
        articleList.performItemClick(null, 0, 0);
        returnResult(again, articles);
        // The article block stays hidden until an article is attached, so VISIBLE shows that the
        // attachment arrived.
        assertEquals(View.VISIBLE, send.findViewById(R.id.wz_view).getVisibility());
        assertEquals("认识抑郁症", ((TextView) send.findViewById(R.id.wz_title)).getText().toString());
    }

    /** The list of the template screen's page (0 messages, 1 articles). */
    private static ListView pageList(TemplateActivity templates, int page) throws Exception {
        // Both pager fragments must be attached before indexing, since getFragments() lists them
        // by position.
        waitFor(() -> templates.getSupportFragmentManager().getFragments().size() == 2);
        // Both pages use the same list view id, so the fragment chosen by position decides which
        // list is returned.
        return templates.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.message_template_list_view);
    }

    @Test
    public void aReportedPatientIsAcceptedWithAChangedDiagnosisAnotherIsRefused() throws Exception {
        // This screen gets its list after a delay, so the main looper is advanced before polling.
        UserReportedActivity reports = Robolectric.buildActivity(UserReportedActivity.class).setup().get();
        ListView list = reports.findViewById(R.id.rotate_header_list_view);
        // idleFor moves the paused main looper's clock forward two seconds and runs any posted
        // work that falls due in that time.
        shadowOf(reports.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Two reported patients load, with the newest first.
        waitFor(() -> count(list) == 2);

        list.getAdapter().getView(0, null, list).performClick(); // 赵磊, newest
        ReportedInfoActivity first = next(reports, ReportedInfoActivity.class);
        waitFor(() -> "赵磊".equals(((TextView) first.findViewById(R.id.editName)).getText().toString()));
        // The field text is trimmed because the displayed diagnosis may carry surrounding
        // whitespace.
        assertEquals("双相情感障碍", ((TextView) first.findViewById(R.id.editNumber)).getText().toString().trim());
        first.findViewById(R.id.result_view).performClick();
        // The picker opens with the report's current diagnosis already checked.
        Activity picker = next(first, com.obsavo.doctor.activitys.patient.DiagnosticResultsListActivity.class);
        ListView labels = picker.findViewById(R.id.diagnostic_list);
        waitFor(() -> count(labels) == 5);
        assertTrue(labels.isItemChecked(2)); // the current diagnosis comes checked
        // Unchecking position 2 and checking position 0 replaces the diagnosis, so only the entry
        // from position 0 should reach the server.
        labels.setItemChecked(2, false);
        labels.setItemChecked(0, true);
        shadowOf(picker).clickMenuItem(R.id.action_sure);
        returnResult(first, picker);
        first.findViewById(R.id.agree).performClick();
        waitFor(first::isFinishing);
        // Accepting the report writes a Status of 1 and the changed diagnosis to the server.
        JsonObject accepted = routes.patient(106);
        assertEquals(1, accepted.get("Status").getAsInt());
        // Compared as JSON text, so the array must hold exactly one entry.
        assertEquals("[11]", accepted.get("DiagnosisResult").toString());

        // The list reloads after the accepted report is removed; the clock is advanced again for
        // the same delayed load.
        shadowOf(reports.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> count(list) == 1);
        list.getAdapter().getView(0, null, list).performClick(); // 陈静
        ReportedInfoActivity second = next(reports, ReportedInfoActivity.class);
        waitFor(() -> "陈静".equals(((TextView) second.findViewById(R.id.editName)).getText().toString()));
        second.findViewById(R.id.refuse).performClick();
        waitFor(second::isFinishing);
        // Refusing the report writes a Status of 2.
        assertEquals(2, routes.patient(105).get("Status").getAsInt());
    }

    @Test
    public void anAddedPatientIsSavedAndListedAndANameIsRequired() throws Exception {
        // The add form must refuse to save without a name even when other fields are set.
        UserInformationEditorAddActivity add = Robolectric.buildActivity(UserInformationEditorAddActivity.class).setup().get();
        // Sex (a dialog), then save with no name: refused by the form.
        add.findViewById(R.id.sex_view).performClick();
        // Position 1 of the sex dialog is shown on the form as its label and saved as Gender 2.
        pickSingleChoice(1);
        assertEquals("女", ((TextView) add.findViewById(R.id.editSex)).getText().toString());
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals("请输入患者姓名", latestToast());

        add.findViewById(R.id.name_view).performClick();
        // Name and phone are both edited in a child screen that returns its text under the "name"
        // extra; answer() stands in for that screen.
        answer(add, new Intent().putExtra("name", "孙丽"));
        add.findViewById(R.id.phone_view).performClick();
        answer(add, new Intent().putExtra("name", "13900000099"));
        add.findViewById(R.id.editYear).performClick();
        // DatePickerDialog months are zero-based, so month 0 is the first month.
        pickDate(1990, 0, 1);
        add.findViewById(R.id.doctor_view).performClick();
        // Month 11 is the twelfth month, which is why the form shows the month as 12.
        pickDate(2026, 11, 1);
        assertEquals("2026-12-01", ((TextView) add.findViewById(R.id.doctor_date)).getText().toString());
        shadowOf(add).clickMenuItem(R.id.action_save);
        // The form posts to the server and finishes only after the save succeeds.
        waitFor(add::isFinishing);
        JsonObject saved = routes.patientNamed("孙丽");
        assertEquals("13900000099", saved.get("Phone").getAsString());
        assertEquals(2, saved.get("Gender").getAsInt());
        // The birth date is stored with a time-of-day suffix, while the visit date below is a
        // plain date.
        assertEquals("1990-01-01 00:00:01", saved.get("BirthDate").getAsString());
        assertEquals("2026-12-01", saved.get("DiagnosisTime").getAsString());

        // The patient list takes its count as a string extra.
        MyPatientListActivity mine = Robolectric.buildActivity(MyPatientListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPatientListActivity.class).putExtra("mypatientNumber", "5"))
                .setup().get();
        // The list groups patients by day, and the newly added patient is expected as the first
        // child of the first group.
        ExpandableListView days = mine.findViewById(R.id.pullListView);
        waitFor(() -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("孙丽", ((com.obsavo.doctor.response.MyPatientListBean.ItemBean.PatientListBean)
                days.getExpandableListAdapter().getChild(0, 0)).getPatientNickName());
        // One page of days: load-more is off.
        assertEquals(PtrFrameLayout.Mode.REFRESH, ((PtrFrameLayout) mine.findViewById(R.id.tags_content_ptr)).getMode());
    }

    /** Answers the last activity started for a result with RESULT_OK and data. */
    static void answer(Activity from, Intent data) {
        // Replies to the pending result request with RESULT_OK without building the started
        // screen, for child screens whose only job is to return a value.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /**
     * Picks a row in the latest MaterialDialog's list; the dialog must be a MaterialDialog that
     * shows a RecyclerView of choices.
     */
    private static void pickSingleChoice(int position) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        // getChildAt needs position + 1 laid-out rows, so for position 1 at least two rows must
        // exist.
        waitFor(() -> items.getChildCount() > position);
        items.getChildAt(position).performClick();
    }

    private static void pickDate(int year, int month, int day) {
        // The most recent dialog must be a DatePickerDialog, or the cast throws.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date on the picker, then presses OK so that the dialog's own date-set listener
        // writes into the form.
        dialog.updateDate(year, month, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the listener posted before the caller reads the
        // form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
