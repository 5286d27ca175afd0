/*
 * Tests the Q&A club screens against the server stub's club routes, finding rows by the text they
 * display rather than by view id. texts, shows and find walk the visible view tree. waitShows and
 * waitGone repeat a check while advancing the main looper, and click taps a labelled view or the
 * list row that holds it. Before each test the club routes return to their seed data and the
 * preferences describe a signed-in, certified doctor; profile changes that certification to
 * exercise the verification rules.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obsavo.doctor.activitys.answer.AnswerActionActivity;
import com.obsavo.doctor.activitys.answer.MyAnswerHistoryActivity;
import com.obsavo.doctor.activitys.answer.ProblemActivity;
import com.obsavo.doctor.activitys.answer.QuestionDetailActivity;
import com.obsavo.doctor.activitys.answer.ReplyDetailActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.fragments.club.ProblemFragment;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.ClubRoutes;

/**
 * The Q&A club: ProblemActivity and the screens it leads to, through ApiClient2 against
 * the stand-in's club routes. The signed-in doctor is the stand-in's profile (UserId 1001, 张明),
 * who wrote answer 102 of topic 11 in the seed; answer 101 is another doctor's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // a tall screen, so every row of these short lists is laid out
public class ClubTest extends ServerTestBase {

    /**
     * Exact texts of the seeded topics 11 and 12 and replies 101 and 102. The helpers match whole
     * TextView texts, so these must equal what the screens render.
     */
    private static final String TOPIC_11 = "最近总是提不起精神，对什么都没兴趣，这是抑郁吗？";
    private static final String TOPIC_12 = "每天晚上躺下两三个小时都睡不着，白天又很焦虑，怎么办？";
    private static final String REPLY_101 = "持续两周以上的情绪低落和兴趣减退需要重视，建议先到专科门诊做一次评估。";
    private static final String REPLY_102 = "可以先规律作息、适当运动，同时记录每天的情绪变化。";

    private Context ctx;

    /**
     * The server is shared through a static field, so resetting its club routes undoes likes,
     * answers, deletions and reports left by an earlier test.
     */
    @Before
    public void signedInVerifiedDoctor() {
        ClubRoutes.forPort(server.port()).reset();
        ctx = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(ctx, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(ctx, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        profile(true, 2);
    }

    /**
     * Writes the certification flag and a stored personal-info JSON with the status spliced in.
     * profile(true, 2) is the default, while the verification test uses (false, 1) and (false, 0)
     * to reach its two refusal paths.
     */
    private void profile(boolean certified, int status) {
        PreferencesUtils.saveBooleanValues(ctx, ConfigData.ISCERTIF, certified);
        PreferencesUtils.saveString(ctx, SingletonInfoUtils.PERSONAL_INFO,
                "{\"UserId\":1001,\"Name\":\"张明\",\"Kind\":1,\"Status\":" + status + "}");
    }

    // ------------------------------------------------------------ view helpers

    /** Texts of the shown TextViews (not the input boxes) under view, in layout order. */
    static List<String> texts(View view) {
        // Walks depth-first, so a parent comes before its children and siblings follow child
        // order. A non-visible view hides its whole subtree, and EditTexts are skipped so typed
        // input never counts as displayed content.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static boolean shows(Activity activity, String text) {
        // Searches the whole window, including the toolbar and every list row currently laid out.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits for the server's answer to reach the screen, letting list animations finish. */
    static void waitShows(Activity activity, String text) throws Exception {
        // Each check first runs 100 ms of main-looper time, so posted UI updates and row
        // animations have finished before the tree is read.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shows(activity, text);
        });
    }

    static void waitGone(Activity activity, String text) throws Exception {
        // Steps the looper the same way as waitShows, but ends once no visible TextView carries
        // the text.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !shows(activity, text);
        });
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing re-arms there). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shows(Dialog dialog, String text) {
        return texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the shown view with this text, or its nearest ancestor that takes clicks (a list row). */
    static void click(View root, String text) {
        // Starts from the first visible TextView with exactly this text and climbs its parents
        // until one has a click listener. If the climb reaches a direct child of an AbsListView
        // first, it fires that list's item click for the row's position instead.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Searches depth-first like texts and returns the first match; unlike texts it does not skip
     * EditTexts, so an input box holding the same text can match first.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens a question by its topic id, passed as a string extra, and returns only once the
     * expected text is on screen.
     */
    private QuestionDetailActivity openQuestion(String topicId, String shown) throws Exception {
        Intent intent = new Intent(ctx, QuestionDetailActivity.class).putExtra("entry_topic_id", topicId);
        QuestionDetailActivity question = start(QuestionDetailActivity.class, intent);
        waitShows(question, shown);
        return question;
    }

    /**
     * The reply id travels as a string in the entry_reply_bean extra.
     */
    private ReplyDetailActivity openReply(String replyId, String shown) throws Exception {
        Intent intent = new Intent(ctx, ReplyDetailActivity.class).putExtra("entry_reply_bean", replyId);
        ReplyDetailActivity reply = start(ReplyDetailActivity.class, intent);
        waitShows(reply, shown);
        return reply;
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void browseATagsTopicsFromTheTagPanel() throws Exception {
        // Opening the tag panel and clicking a tag must move the pager to that tag's page. The
        // page is found as the ProblemFragment whose entry_label_id is 3, and it must list topic
        // 12 but not topic 11.
        ProblemActivity activity = start(ProblemActivity.class, new Intent(ctx, ProblemActivity.class));
        waitShows(activity, TOPIC_11);
        View panel = activity.findViewById(R.id.all_label_container);

        tap(activity.findViewById(R.id.problem_more));
        waitShows(activity, "婚恋家庭");
        click(panel, "失眠");

        ViewPager pager = (ViewPager) activity.findViewById(R.id.problem_viewpager);
        assertEquals("失眠", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        Fragment page = null;
        // If several fragments carry label 3, the loop keeps the last one in the manager's list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProblemFragment && "3".equals(f.getArguments().getString("entry_label_id"))) {
                page = f;
            }
        }
        assertNotNull(page);
        View pageView = page.getView();
        waitFor(() -> texts(pageView).contains(TOPIC_12));
        // Checked only after topic 12 has arrived, so the absence of topic 11 is not an artefact
        // of an empty page.
        assertFalse(texts(pageView).contains(TOPIC_11));
    }

    /**
     * Topic 11 shows the two seeded replies. The like text on reply 101 goes from 1 to 2 on the
     * first tap and back to 1 on the second.
     */
    @Test
    public void openAQuestionFromTheListAndLikeAnAnswer() throws Exception {
        ProblemActivity activity = start(ProblemActivity.class, new Intent(ctx, ProblemActivity.class));
        waitShows(activity, TOPIC_11);
        click(activity.getWindow().getDecorView(), TOPIC_11);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());

        QuestionDetailActivity question = start(QuestionDetailActivity.class, next);
        waitShows(question, REPLY_101);
        waitShows(question, TOPIC_11);
        waitShows(question, "2 个回答");
        waitShows(question, REPLY_102);

        // 101 has one like (another doctor's); a tap adds ours and shows the server's count
        click(question.getWindow().getDecorView(), "赞 1");
        waitShows(question, "赞 2");
        click(question.getWindow().getDecorView(), "赞 2");
        waitShows(question, "赞 1");
    }

    /**
     * Answering from the question screen sends the text, raises the answer count from 0 to 1 and
     * clears the input. The answer then appears, together with its topic, in My Answers.
     */
    @Test
    public void answerAQuestionShowsInTheTopicAndInMyAnswers() throws Exception {
        QuestionDetailActivity question = openQuestion("12", TOPIC_12);
        waitShows(question, "0 个回答");
        ((EditText) question.findViewById(R.id.answer_content_edit)).setText("睡前一小时放下手机，试试放松训练。");
        tap(question.findViewById(R.id.send));
        waitShows(question, "睡前一小时放下手机，试试放松训练。");
        waitShows(question, "1 个回答");
        assertEquals("", ((EditText) question.findViewById(R.id.answer_content_edit)).getText().toString());

        MyAnswerHistoryActivity mine = start(MyAnswerHistoryActivity.class, new Intent(ctx, MyAnswerHistoryActivity.class));
        waitShows(mine, "睡前一小时放下手机，试试放松训练。");
        waitShows(mine, TOPIC_12);
    }

    /**
     * My Answers lists only the signed-in doctor's reply 102. Opening that reply starts the
     * question screen for topic 11, with the id as a string extra.
     */
    @Test
    public void myAnswersFromTheMenuOpenTheirQuestion() throws Exception {
        ProblemActivity activity = start(ProblemActivity.class, new Intent(ctx, ProblemActivity.class));
        shadowOf(activity).clickMenuItem(R.id.my_answer);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAnswerHistoryActivity.class.getName(), next.getComponent().getClassName());

        MyAnswerHistoryActivity mine = start(MyAnswerHistoryActivity.class, next);
        waitShows(mine, REPLY_102);
        assertFalse(shows(mine, REPLY_101));
        click(mine.getWindow().getDecorView(), REPLY_102);
        Intent question = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("11", question.getStringExtra("entry_topic_id"));
    }

    /**
     * Clicking a comment turns the input into a reply to that comment's author, as the hint shows.
     * After sending, the new comment line names both doctors, the count rises to 2 and the hint
     * returns to the plain prompt.
     */
    @Test
    public void commentOnACommentOfAnAnswer() throws Exception {
        ReplyDetailActivity reply = openReply("101", "同意，评估很重要。");
        waitShows(reply, TOPIC_11);
        waitShows(reply, "1 条评论");

        click(reply.getWindow().getDecorView(), "同意，评估很重要。");
        EditText input = (EditText) reply.findViewById(R.id.reply_detail_send_content);
        assertEquals("回复 王芳 ：", input.getHint().toString());
        input.setText("谢谢补充。");
        tap(reply.findViewById(R.id.reply_detail_send_action));
        waitShows(reply, "谢谢补充。");
        waitShows(reply, "张明 回复 王芳");
        waitShows(reply, "2 条评论");
        assertEquals("回复：", input.getHint().toString());
    }

    /**
     * Deleting reply 102 goes through the menu sheet's delete action and then a confirmation
     * dialog. The question screen opened earlier must drop the reply and show one answer, and My
     * Answers must then show its empty-list text.
     */
    @Test
    public void deleteOwnAnswerDropsItFromTheOpenQuestion() throws Exception {
        QuestionDetailActivity question = openQuestion("11", REPLY_102);
        click(question.getWindow().getDecorView(), REPLY_102);
        Intent next = shadowOf(question).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("entry_reply_bean"));

        ReplyDetailActivity reply = start(ReplyDetailActivity.class, next);
        waitShows(reply, REPLY_102);
        shadowOf(reply).clickMenuItem(R.id.answer_detail_menu);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_information_menu_action));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));
        waitFor(reply::isFinishing);

        // The question screen was never reopened, so the reply must disappear from a screen that
        // was already showing it.
        waitGone(question, REPLY_102);
        waitShows(question, "1 个回答");
        waitShows(question, REPLY_101);
        // gone on the server too
        MyAnswerHistoryActivity mine = start(MyAnswerHistoryActivity.class, new Intent(ctx, MyAnswerHistoryActivity.class));
        waitShows(mine, "暂无数据");
    }

    /**
     * A question is reported from its own menu and another doctor's reply from the reply menu; the
     * stub records both reports in the order received.
     */
    @Test
    public void reportAQuestionAndAnotherDoctorsAnswer() throws Exception {
        QuestionDetailActivity question = openQuestion("11", REPLY_101);
        shadowOf(question).clickMenuItem(R.id.answer_detail_menu);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.answer_detail_report_action));
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "不实信息"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不实信息");
        waitFor(() -> "举报成功，我们会尽快处理".equals(latestToast()));

        ReplyDetailActivity reply = openReply("101", REPLY_101);
        shadowOf(reply).clickMenuItem(R.id.answer_detail_menu);
        // not the owner: the sheet offers a report, not a delete
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shown for another doctor's reply has no delete action view.
        assertNull(sheet.findViewById(R.id.user_information_menu_action));
        tap(sheet.findViewById(R.id.answer_detail_report_action));
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "人身攻击"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "人身攻击");
        waitFor(() -> ClubRoutes.forPort(server.port()).reports().size() == 2);

        // The topic report carries ReportKind 0 and the reply report ReportKind 1, each with its
        // target id and the reason text that was clicked.
        JsonObject topicReport = ClubRoutes.forPort(server.port()).reports().get(0).getAsJsonObject();
        assertEquals(11, topicReport.get("TargetId").getAsLong());
        assertEquals(0, topicReport.get("ReportKind").getAsInt());
        assertEquals("不实信息", topicReport.get("Reason").getAsString());
        JsonObject replyReport = ClubRoutes.forPort(server.port()).reports().get(1).getAsJsonObject();
        assertEquals(101, replyReport.get("TargetId").getAsLong());
        assertEquals(1, replyReport.get("ReportKind").getAsInt());
        assertEquals("人身攻击", replyReport.get("Reason").getAsString());
    }

    /**
     * The publish button starts disabled while the box is empty. Whitespace enables it, but
     * publishing is refused with a toast and the screen stays open.
     */
    @Test
    public void writeAnswerScreenRefusesABlankAnswerAndPublishesAText() throws Exception {
        Intent intent = new Intent(ctx, AnswerActionActivity.class).putExtra("entry_topic_id", "13");
        AnswerActionActivity write = start(AnswerActionActivity.class, intent);
        EditText content = (EditText) write.findViewById(R.id.answer_content_edit);
        TextView publish = (TextView) write.findViewById(R.id.answer_action_publish);
        assertFalse(publish.isEnabled());

        content.setText("   ");
        assertTrue(publish.isEnabled());
        tap(publish);
        assertEquals("回答内容不能为空", latestToast());
        assertFalse(write.isFinishing());

        content.setText("多陪伴、少说教，先听孩子说。");
        // The counter counts every character, punctuation included: 3 + 1 + 3 + 1 + 5 + 1 makes 14
        // of the 1000 allowed.
        assertEquals("14/1000 字", ((TextView) write.findViewById(R.id.answer_count_tips)).getText().toString());
        tap(publish);
        waitFor(write::isFinishing);
        // The published answer showing on topic 13's question screen shows that it reached the
        // server.
        openQuestion("13", "多陪伴、少说教，先听孩子说。");
    }

    // ------------------------------------------------------------ rules the jobs rest on

    @Test
    public void answeringNeedsVerification() throws Exception {
        // With certification off, status 1 only gets the under-review toast. Status 0 offers
        // verification, and its positive button starts VerifiedActivity for a result.
        profile(false, 1);
        QuestionDetailActivity question = openQuestion("12", TOPIC_12);
        ((EditText) question.findViewById(R.id.answer_content_edit)).setText("我来回答");
        tap(question.findViewById(R.id.send));
        assertEquals("您的认证资料正在审核中，请耐心等待", latestToast());

        profile(false, 0);
        // Only the stored profile changed; the same filled input is sent again.
        tap(question.findViewById(R.id.send));
        MaterialDialog verify = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(verify, "认证后才能回答问题，现在去认证吗？"));
        tap(verify.getActionButton(DialogAction.POSITIVE));
        // getNextStartedActivityForResult confirms the verification screen was started for a
        // result rather than with a plain start.
        Intent next = shadowOf(question).getNextStartedActivityForResult().intent;
        assertEquals(VerifiedActivity.class.getName(), next.getComponent().getClassName());
        // nothing was sent
        waitShows(question, "0 个回答");
    }
}
