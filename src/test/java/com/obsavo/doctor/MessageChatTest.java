/*
 * Covers push messages, the message lists and the chat with a patient, using the server's message
 * routes and LocalIm. Tests read LocalIm's history and unread counts, and inject incoming messages
 * with arrive. The @Before stores a login through both PreferencesUtils and SPUtils. start records
 * each activity controller so that @After pauses, stops and destroys every screen a test opened.
 * There are two ways into a chat. openChat() first accepts free consultation T1001 through
 * DoctorApi, then follows FreeOrderActivity's go-chat button. openChat(account, order) goes
 * through P2PMessageActivity.start. Rows are checked by asking the list adapters for fresh views.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsavo.doctor.activitys.FreeAcceptActivity;
import com.obsavo.doctor.activitys.H5WebActivity;
import com.obsavo.doctor.activitys.answer.ReplyDetailActivity;
import com.obsavo.doctor.activitys.message.MessageDetailsActivity;
import com.obsavo.doctor.activitys.message.extension.MessageAttachment;
import com.obsavo.doctor.activitys.order.FreeOrderActivity;
import com.obsavo.doctor.activitys.order.OrderDetailActivity;
import com.obsavo.doctor.activitys.patient.TemplateActivity;
import com.obsavo.doctor.activitys.phone.FreePhoneActivity;
import com.obsavo.doctor.api.DoctorApi;
import com.obsavo.doctor.chat.BigImgActivity;
import com.obsavo.doctor.chat.P2PMessageActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.MessageEnum;
import com.obsavo.doctor.response.FreeOrderBean;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.tortenor.applibrary.album.ImagePicker;
import com.tortenor.applibrary.album.ImagePickerActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.MessageRoutes;

/** Push messages, the message lists and the chat with a patient. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest extends ServerTestBase {
    /** The patient of an accepted free consultation, chat open (message-seed.json). */
    private static final String OPEN_CHAT = "13900000011-c";
    /** A patient whose chat is closed. */
    private static final String CLOSED_CHAT = "13900000001-c";

    private Application app;
    /** Screens started by a test, destroyed after it so that none stays subscribed to the bus. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void storedLogin() {
        app = RuntimeEnvironment.getApplication();
        // Two preference helpers hold the login; the push test later clears login_tag on its own
        // to show a push being dropped.
        PreferencesUtils.saveString(app, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(app, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        SPUtils.put(app, "login_tag", true);
        SPUtils.put(app, "phone", "13800000000");
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> controller : started) {
            // Each controller runs pause, stop and destroy in the order it was started, so a
            // screen's teardown runs before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned screen is
        // fully shown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private MessageRoutes routes() {
        // Bound to the port of this test's server, so isRead and chatStatus read the state that
        // this run's requests changed.
        return MessageRoutes.forPort(server.port());
    }

    /** The push SDK's broadcast of a pass-through message, as the manifest receiver gets it. */
    private void push(String payload) {
        Bundle extras = new Bundle();
        // Extras shaped like the push SDK's broadcast; the payload string goes in as bytes in the
        // platform's default charset.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes());
        extras.putString("taskid", "t1");
        extras.putString("messageid", "m1");
        app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtras(extras));
        // Broadcast delivery is queued on the main looper; idling it runs the receiver before the
        // caller checks notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        // The shadow keeps every posted notification, so the list shows exactly what the pushes
        // produced.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private MessageDetailsActivity openList(Intent intent) throws Exception {
        final MessageDetailsActivity list = start(MessageDetailsActivity.class, intent);
        final ListView listView = (ListView) list.findViewById(R.id.rotate_header_list_view);
        // The list fills from a server reply, so a non-empty adapter shows the first page has
        // arrived.
        waitFor(() -> listView.getAdapter().getCount() > 0);
        return list;
    }

    private static String rowTitle(ListView listView, int position) {
        // Asks the adapter for a new row view at the position, independent of which rows the
        // ListView has laid out.
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(R.id.message_title)).getText().toString();
    }

    @Test
    public void pushArrivesAndItsNotificationOpensTheMessageList() throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("Bio", "新版本已发布");
        // A type 0 push with a title and a Bio field in its content.
        push(routes().push(0, "新的系统消息", content, ""));

        // Exactly one notification: its text is the push title, its PendingIntent opens the list
        // with kind SYSTEM, and the title is also saved under systemNotice.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("新的系统消息", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(MessageEnum.SYSTEM, tap.getSerializableExtra("kind"));
        assertTrue(SPUtils.getString(app, "systemNotice").contains("新的系统消息"));

        // Opened from the tapped intent, the list shows the new push in row 0, above the entry at
        // row 1.
        MessageDetailsActivity list = openList(tap);
        ListView listView = (ListView) list.findViewById(R.id.rotate_header_list_view);
        assertEquals("系统消息", list.getTitle().toString());
        assertEquals("新的系统消息", rowTitle(listView, 0));
        assertEquals("平台服务升级通知", rowTitle(listView, 1));
    }

    @Test
    public void pushIsDroppedWithoutLoginAndReportCountsShowNoNotification() {
        JsonObject count = new JsonObject();
        count.addProperty("Count", 3);
        // A type 3 push carrying Count 3 posts no notification and sets the report count to 3.
        // After that, with login_tag false, a type 1 push is dropped as well.
        push(routes().push(3, "", count, ""));
        assertTrue(notifications().isEmpty());
        assertEquals(3, com.obsavo.doctor.utils.AppUtils.getInstance().getReportCount(app));

        SPUtils.put(app, "login_tag", false);
        push(routes().push(1, "患者复诊提醒", new JsonObject(), ""));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void orderMessageOpensOrderOrFreeConsultationAndIsMarkedRead() throws Exception {
        MessageDetailsActivity list = openList(new Intent(app, MessageDetailsActivity.class)
                .putExtra("kind", MessageEnum.ORDER));
        ListView listView = (ListView) list.findViewById(R.id.rotate_header_list_view);
        assertEquals("患者韩梅梅预约了电话咨询", rowTitle(listView, 0));

        // Row 0 opens OrderDetailActivity, and the read mark for m4 reaches the server separately,
        // so it is waited for.
        listView.performItemClick(null, 0, 0);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        waitFor(() -> routes().isRead("m4"));

        // Row 1 is a free consultation; its intent carries topic T1001 under the "order" extra.
        listView.performItemClick(null, 1, 1);
        Intent free = shadowOf(list).getNextStartedActivity();
        assertEquals(FreeOrderActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("T1001", free.getStringExtra("order"));
    }

    @Test
    public void commentMessageOpensTheReply() throws Exception {
        MessageDetailsActivity list = openList(new Intent(app, MessageDetailsActivity.class)
                .putExtra("kind", MessageEnum.COMMENT));
        ((ListView) list.findViewById(R.id.rotate_header_list_view)).performItemClick(null, 0, 0);
        Intent reply = shadowOf(list).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), reply.getComponent().getClassName());
        // Opening the comment's reply also marks message m5 read on the server.
        waitFor(() -> routes().isRead("m5"));
    }

    // ---------------------------------------------------------------- chat

    /** The chat, once its chat info has come back. */
    private P2PMessageActivity chat(Intent intent) throws Exception {
        final P2PMessageActivity chat = start(P2PMessageActivity.class, intent);
        // rlConsultanterInfo only turns visible once the chat info reply is handled, so later
        // checks see a loaded chat.
        waitFor(() -> chat.findViewById(R.id.rlConsultanterInfo).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** The chat with the patient of free consultation T1001, opened by its "go chat" once accepted. */
    private P2PMessageActivity openChat() throws Exception {
        final FreeOrderBean[] accepted = new FreeOrderBean[1];
        // The consultation is accepted through the API first, so that FreeOrderActivity loads it
        // as accepted; the one-slot array lets the lambda hand the bean out.
        DoctorApi.getInstance().acceptFreeOrder("T1001").subscribe(bean -> accepted[0] = bean);
        waitFor(() -> accepted[0] != null);
        final FreeOrderActivity order = start(FreeOrderActivity.class,
                new Intent(app, FreeOrderActivity.class).putExtra("order", accepted[0].getOrderNumber()));
        // char_view turning visible means the accepted order has loaded, so go_chat can now be
        // tapped.
        waitFor(() -> order.findViewById(R.id.char_view).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.go_chat).performClick();
        Intent intent = shadowOf(order).getNextStartedActivity();
        // The chat intent carries the patient's chat account and the consultation's order number.
        assertEquals(OPEN_CHAT, intent.getStringExtra("account"));
        assertEquals("F1001", intent.getStringExtra("order"));
        return chat(intent);
    }

    /** A chat as P2PMessageActivity.start opens it. */
    private P2PMessageActivity openChat(String account, String order) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a bare host means the intent read back is just what
        // P2PMessageActivity.start built.
        P2PMessageActivity.start(host, account, order, 0);
        return chat(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void acceptingAnotherFreeConsultationOpensItsChat() throws Exception {
        // Only the topic number is set, which is all the accept button is expected to need.
        FreeOrderBean bean = new FreeOrderBean();
        bean.setTopicNumber("T1002");
        FreeAcceptActivity accept = start(FreeAcceptActivity.class, new Intent(app, FreeAcceptActivity.class).putExtra("bean", bean));
        accept.findViewById(R.id.btnAccept).performClick();
        // Accepting finishes FreeAcceptActivity and starts FreeOrderActivity, whose intent is then
        // used to start it for real.
        waitFor(accept::isFinishing);
        FreeOrderActivity order = start(FreeOrderActivity.class, shadowOf(accept).getNextStartedActivity());
        waitFor(() -> order.findViewById(R.id.char_view).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.go_chat).performClick();
        P2PMessageActivity chat = chat(shadowOf(order).getNextStartedActivity());
        waitFor(() -> "小周".equals(chat.getTitle().toString()));
        assertEquals("会话进行中", ((TextView) chat.findViewById(R.id.timeLimitTv)).getText().toString());
        ((LinearLayout) chat.findViewById(R.id.actionsLayout)).getChildAt(2).performClick();
        assertEquals("13900000012", shadowOf(chat).getNextStartedActivity().getStringExtra("phone"));
    }

    private static ListView messageList(Activity chat) {
        return (ListView) chat.findViewById(R.id.messageListView);
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.message_item_body)).getText().toString();
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        // The text is set and the click handled synchronously, so callers can read the list right
        // after.
        chat.findViewById(R.id.buttonSendMessage).performClick();
    }

    @Test
    public void textIsSentToThePatientAndShown() throws Exception {
        final P2PMessageActivity chat = openChat();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.messageActivityBottomLayout).getVisibility());
        assertEquals("会话进行中", ((TextView) chat.findViewById(R.id.timeLimitTv)).getText().toString());

        waitFor(() -> "小林".equals(chat.getTitle().toString()));
        send(chat, "您好，请描述一下症状");
        ListView list = messageList(chat);
        // A sent text shows at once. The input is cleared, and LocalIm's history holds one message
        // whose remote extension carries the order number.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("您好，请描述一下症状", rowText(list, 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        List<IMMessage> sent = LocalIm.get().history(OPEN_CHAT, SessionTypeEnum.P2P);
        assertEquals(1, sent.size());
        assertEquals("F1001", sent.get(0).getRemoteExtension().get("OrderNumber"));
    }

    @Test
    public void phoneActionCallsThePatientAndAScaleChosenOnItsPageIsSent() throws Exception {
        final P2PMessageActivity chat = openChat();
        waitFor(() -> "小林".equals(chat.getTitle().toString()));
        LinearLayout actions = (LinearLayout) chat.findViewById(R.id.actionsLayout);
        // Actions are picked by child index; across these tests 0 is the photo picker, 2 the phone
        // call, 3 the scales page and 4 the templates.
        actions.getChildAt(2).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(FreePhoneActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("小林", call.getStringExtra("name"));
        assertEquals("13900000011", call.getStringExtra("phone"));
        assertEquals(2011, call.getIntExtra("id", 0));

        actions.getChildAt(3).performClick();
        Intent gauge = shadowOf(chat).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), gauge.getComponent().getClassName());
        H5WebActivity scales = start(H5WebActivity.class, gauge);
        // Feeds a url message as the page's JS bridge would. The scales screen finishes, and the
        // chat gets a custom card whose row text is the title, with tip type 100 and ext holding
        // the url.
        scales.handleJsMessage("yunxin", "{\"type\":\"url\",\"data\":{\"title\":\"PHQ-9 抑郁筛查\","
                + "\"url\":\"https://h5.example/#/measure/phq9\"}}");
        assertTrue(scales.isFinishing());
        ListView list = messageList(chat);
        assertEquals("PHQ-9 抑郁筛查", rowText(list, 0));
        MessageAttachment card = (MessageAttachment) LocalIm.get().history(OPEN_CHAT, SessionTypeEnum.P2P).get(0).getAttachment();
        assertEquals(100, card.getTipType());
        assertTrue(card.getExt(), card.getExt().contains("https://h5.example/#/measure/phq9"));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        P2PMessageActivity chat = openChat();
        // Whitespace-only text puts nothing in the list and nothing in LocalIm's history.
        send(chat, "   ");
        assertEquals(0, messageList(chat).getAdapter().getCount());
        assertTrue(LocalIm.get().history(OPEN_CHAT, SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void backClosesTheOpenPanelThenLeavesTheChat() throws Exception {
        P2PMessageActivity chat = openChat();
        // With the actions panel open, the first back press only hides it; the second leaves the
        // chat.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        chat.onBackPressed();
        assertEquals(View.GONE, chat.findViewById(R.id.actionsLayout).getVisibility());
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void patientsMessageArrivesAndShows() throws Exception {
        P2PMessageActivity chat = openChat();
        final ListView list = messageList(chat);
        // A message for another account comes first; only the open chat's own patient message may
        // be listed, and showing it leaves that chat's unread count at 0.
        LocalIm.get().arrive("13900000099-c", "别的患者的消息");
        LocalIm.get().arrive(OPEN_CHAT, "医生您好，我最近睡不好");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("医生您好，我最近睡不好", rowText(list, 0));
        assertEquals(0, LocalIm.get().unreadCount(OPEN_CHAT, SessionTypeEnum.P2P));
    }

    @Test
    public void closedChatAsksToOpenBeforeSendingAndCanBeEnded() throws Exception {
        // Empty order, so the chat opens in its closed state with the start-chat status label.
        P2PMessageActivity chat = openChat(CLOSED_CHAT, "");
        final TextView status = (TextView) chat.findViewById(R.id.chat_status_switch);
        assertEquals("发起会话", status.getText().toString());
        // another patient's message leaves this closed chat closed
        LocalIm.get().arrive("13900000099-c", "别的患者的消息");
        // Nothing should change here, so there is no state to wait on; idling the looper lets the
        // arrival be handled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.findViewById(R.id.messageActivityBottomLayout).getVisibility());

        LocalIm.get().arrive(CLOSED_CHAT, "医生在吗");
        // The patient's own message makes the input bar appear; sending then asks for confirmation
        // before the chat is opened.
        waitFor(() -> chat.findViewById(R.id.messageActivityBottomLayout).getVisibility() == View.VISIBLE);
        send(chat, "在的");
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否接收回复", ask.getTitleView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "结束会话".equals(status.getText().toString()));
        assertEquals(1, routes().chatStatus(CLOSED_CHAT));
        // Two messages in history: the patient's incoming one and the doctor's reply.
        assertEquals(2, LocalIm.get().history(CLOSED_CHAT, SessionTypeEnum.P2P).size());

        // Tapping the status now asks to end the chat; confirming sets the server's status back to
        // 0 and the label back.
        status.performClick();
        MaterialDialog end = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否结束会话", end.getTitleView().getText().toString());
        end.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "发起会话".equals(status.getText().toString()));
        assertEquals(0, routes().chatStatus(CLOSED_CHAT));
    }

    @Test
    public void templateChosenFromTheDataActionIsSent() throws Exception {
        P2PMessageActivity chat = openChat();
        LinearLayout actions = (LinearLayout) chat.findViewById(R.id.actionsLayout);
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        assertEquals(View.VISIBLE, actions.getVisibility());
        actions.getChildAt(4).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());

        MessageTemplateBean.ItemsBean item = new MessageTemplateBean.ItemsBean();
        item.setTitle("睡眠卫生");
        item.setSummary("规律作息，睡前一小时不看手机");
        item.setH5Url("https://h5.example/a/1");
        TemplateActivity templates = start(TemplateActivity.class, next);
        // onActivityResult is called directly with the chosen item; the result for 2001 puts the
        // summary in as plain text, and the one for 2002 puts in a custom card with tip type 90,
        // shown as "[title] summary".
        templates.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("title", item));
        // A fresh TemplateActivity is started for the second result.
        templates = start(TemplateActivity.class, next);
        templates.onActivityResult(2002, Activity.RESULT_OK, new Intent().putExtra("title", item));

        ListView list = messageList(chat);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("规律作息，睡前一小时不看手机", rowText(list, 0));
        assertEquals("[睡眠卫生] 规律作息，睡前一小时不看手机", rowText(list, 1));
        IMMessage card = LocalIm.get().history(OPEN_CHAT, SessionTypeEnum.P2P).get(1);
        assertEquals(MsgTypeEnum.custom, card.getMsgType());
        assertEquals(90, ((MessageAttachment) card.getAttachment()).getTipType());
    }

    @Test
    public void pickedPhotoIsSentAndOpensFullScreen() throws Exception {
        File photo = new File(app.getCacheDir(), "case.png");
        // An 8x8 PNG written to the cache dir gives the picker result a real file path.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        P2PMessageActivity chat = openChat();
        // The read permission is granted before the photo action is tapped, and the test expects
        // that tap to start ImagePickerActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((LinearLayout) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // receiveResult delivers the picker's path list to the chat's onActivityResult, which
        // sends an image message with that path.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT_LIST, picked));

        IMMessage sent = LocalIm.get().history(OPEN_CHAT, SessionTypeEnum.P2P).get(0);
        assertEquals(photo.getAbsolutePath(), ((ImageAttachment) sent.getAttachment()).getPath());
        ListView list = messageList(chat);
        list.performItemClick(null, 0, 0);
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("file://" + photo.getAbsolutePath(), big.getStringExtra("path"));

        final BigImgActivity viewer = start(BigImgActivity.class, big);
        // The viewer loads the file off the test thread, so the test waits for a drawable; a tap
        // on the image then closes the viewer.
        waitFor(() -> ((ImageView) viewer.findViewById(R.id.bigImg)).getDrawable() != null);
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.bigImg).performClick();
        assertTrue(viewer.isFinishing());
    }
}
