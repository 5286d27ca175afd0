/*
 * Robolectric tests drive the doctor app's order, free-consultation and free-phone screens against
 * the stub server held by ServerTestBase. Each test builds an activity and clicks its views. It
 * then moves into whatever activity was started next through follow, and waits with waitFor until
 * data from the server has been bound before asserting displayed texts and visibilities. Before
 * every test, storedLogin writes a user id and doctor guid into preferences so that the screens
 * act as logged in. OrderRoutes, looked up by the server's port, exposes the call and invite
 * requests that the server received so that tests can check what was sent.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.FreeAcceptActivity;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.order.FreeOrderActivity;
import com.obsavo.doctor.activitys.order.MyOrderActivity;
import com.obsavo.doctor.activitys.order.OrderActivity;
import com.obsavo.doctor.activitys.order.OrderDetailActivity;
import com.obsavo.doctor.activitys.order.OrderDetailsActivity;
import com.obsavo.doctor.activitys.order.OrderHistoryActivity;
import com.obsavo.doctor.activitys.phone.CallPhoneActivity;
import com.obsavo.doctor.activitys.phone.CallRecordActivity;
import com.obsavo.doctor.activitys.phone.FreePhoneActivity;
import com.obsavo.doctor.activitys.phone.PhoneContactsActivity;
import com.obsavo.doctor.chat.P2PMessageActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.response.FreeOrderBean;
import com.obsavo.doctor.response.OrderListBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.OrderRoutes;

/** Orders (old list, history and detail; the newer tabs and detail), free consultations, free phone calls. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTestBase {

    /**
     * Runs before each test, so every test starts logged in. ordersWithoutLoginShowTheErrorView
     * overwrites both values with empty strings afterwards.
     */
    @Before
    public void storedLogin() {
        // The user id is a phone-number-shaped string, and the doctor guid below is a fixed UUID,
        // so the stub server can answer for this doctor.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID,
                "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
    }

    /**
     * Pops the next intent recorded by the Robolectric shadow of from, so calling it twice on one
     * activity reads two successive starts. It checks that the intent targets expected, then
     * creates, starts and resumes that activity with the same intent so its extras reach the new
     * screen. If nothing was started, next is null and the test fails at getComponent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Reads a TextView's text by id from an activity. The overload at the end of the file does the
     * same for a row view inside a list.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- old orders (Home → 订单)

    @Test
    public void homeOpensUnfinishedOrdersAndOneOpensItsDetail() throws Exception {
        // Clicking btnOrder on the home screen is expected to start MyOrderActivity, which follow
        // then builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnOrder).performClick();
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        ListView list = ((com.tortenor.pullrefresh.library.PullToRefreshListView)
                orders.findViewById(R.id.pull_listview)).getRefreshableView();
        // The title carries the unfinished-order count, so "(2)" shows that the stub's two orders
        // have been loaded.
        waitFor(() -> "我的订单(2)".equals(text(orders, R.id.tvTitle)));
        // header row at 0: the second order is at 2
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The detail is filled from the clicked row, which is why name, time and total match the
        // second order.
        OrderDetailsActivity detail = follow(orders, OrderDetailsActivity.class);
        assertEquals("韩梅梅", text(detail, R.id.tvName));
        assertEquals("2024-05-21 14:00~15:00", text(detail, R.id.tvMakeAppointment));
        assertEquals("165.0元", text(detail, R.id.tvTotal));
    }

    @Test
    public void historyListsFinishedOrders() throws Exception {
        // Opened directly, without going through the home screen; btnRight is the way into the
        // history.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.btnRight).performClick();
        OrderHistoryActivity history = follow(orders, OrderHistoryActivity.class);
        // The history adapter holds one finished order once the server responds.
        waitFor(() -> history.basicDataAdapter.getCount() == 1);
        assertEquals("服务历史", text(history, R.id.tvTitle));
        // The row is child 1 because the list's header row is child 0, as in the home test.
        assertEquals("王强", text(history.pull_listview.getRefreshableView().getChildAt(1), R.id.tvName));
    }

    @Test
    public void ordersWithoutLoginShowTheErrorView() throws Exception {
        // Empty id and guid make the list load fail, so no rows arrive and the error view appears.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View error = orders.findViewById(R.id.ll_load_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, orders.basicDataAdapter.getCount());
        // Without a loaded count, the title stays plain, with no "(n)" suffix.
        assertEquals("我的订单", text(orders, R.id.tvTitle));
    }

    // ---------------------------------------------------------------- newer orders (OrderActivity tabs)

    /** The tab's order list (tabs by position: 待处理, 进行中, 全部), once its first page is in. */
    private static ListView tabList(OrderActivity activity, int position) throws Exception {
        // tabList builds the tab's fragment even when the pager has not shown it yet.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // instantiateItem creates or reuses the fragment for position.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        // finishUpdate commits the pending fragment transaction, without which the tab's view
        // would not exist.
        pager.getAdapter().finishUpdate(pager);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the tab's autoRefresh waits 100 ms
        // Waits for the view, its list and at least one row, so this helper cannot be used for a
        // tab that is expected to be empty.
        waitFor(() -> tab.getView() != null && tab.getView().findViewById(R.id.rotate_header_list_view) != null
                && ((ListView) tab.getView().findViewById(R.id.rotate_header_list_view)).getCount() > 0);
        return (ListView) tab.getView().findViewById(R.id.rotate_header_list_view);
    }

    private static String orderNumber(ListView list, int position) {
        // The cast assumes every list item is an OrderListBean.ItemsBean.
        return ((OrderListBean.ItemsBean) list.getItemAtPosition(position)).getOrderNumber();
    }

    @Test
    public void tabsListOrdersByStateAndAnOrderOpensItsDetail() throws Exception {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The tab views sit inside a single container, the strip's child 0, rather than directly
        // in tab_strip.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_strip)).getChildAt(0);
        assertEquals("待处理", text(strip.getChildAt(0), R.id.tab_title));
        assertEquals("进行中", text(strip.getChildAt(1), R.id.tab_title));
        ListView waiting = tabList(activity, 0);
        assertEquals(1, waiting.getCount());
        assertEquals("D20240510001", orderNumber(waiting, 0));
        ListView current = tabList(activity, 1);
        assertEquals(2, current.getCount());
        assertEquals("D20240508001", orderNumber(current, 1));
        ListView all = tabList(activity, 2); // every state, newest first
        assertEquals("D20240510001", orderNumber(all, 0));
        assertEquals("D20240505001", orderNumber(all, all.getCount() - 1));

        // Position 1 of the in-progress tab is D20240508001, as checked above, so its detail
        // should show that order.
        current.performItemClick(null, 1, 1);
        OrderDetailActivity detail = follow(activity, OrderDetailActivity.class);
        // The detail loads its own data, so the test waits for the state text before checking the
        // other fields.
        waitFor(() -> "服务中".equals(text(detail, R.id.order_state_tv)));
        assertEquals("王强", text(detail, R.id.consultanter_tv));
        assertEquals("面对面咨询", text(detail, R.id.consultant_type_tv));
        assertEquals("2024-05-08 18:00~19:00", text(detail, R.id.reservation_time_tv));
        assertEquals("北京市朝阳区安贞路2号", text(detail, R.id.consultant_address));
        assertEquals("¥380.0", text(detail, R.id.total_money_tv));
        // For an in-service order, the return-treatment row is shown and the evaluation block
        // stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.return_treatment_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llEvaluate).getVisibility());
    }

    @Test
    public void deletingAFinishedOrderRemovesThatOrderOnly() throws Exception {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ListView all = tabList(activity, 2);
        // Position 4 of the all tab is a finished order. The count dropping to 5 below implies six
        // rows before the delete.
        assertEquals("D20240506001", orderNumber(all, 4));
        longPressAndDelete(all, 4);
        waitFor(() -> all.getCount() == 5);
        // Checks every remaining row, so the test fails if the deleted order number survives
        // anywhere.
        for (int i = 0; i < all.getCount(); i++) {
            assertFalse("D20240506001".equals(orderNumber(all, i)));
        }
        // an order in progress is kept, with the server's reason
        longPressAndDelete(all, 1);
        // The second delete targets position 1, which after the first delete is the in-progress
        // D20240509001. The server refuses, so the list keeps 5 rows.
        waitFor(() -> "进行中的订单不能删除".equals(latestToast()));
        assertEquals(5, all.getCount());
        assertEquals("D20240509001", orderNumber(all, 1));
    }

    /**
     * Calls the long-click listener directly, with a null view, and then works on the latest
     * MaterialDialog. The dialog's RecyclerView has no children until it is measured and laid out.
     * The first entry is then clicked, and these tests use it as the delete action.
     */
    private static void longPressAndDelete(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().measure(0, 0);
        dialog.getRecyclerView().layout(0, 0, 480, 800);
        dialog.getRecyclerView().getChildAt(0).performClick();
    }

    // ---------------------------------------------------------------- free consultations

    private static FreeOrderBean freeOrder(String topicNumber, String nickName) {
        // Only the topic number and the nickname are set. The accept screen shows the nickname,
        // and the topic number tells the stub server which consultation is meant.
        FreeOrderBean bean = new FreeOrderBean();
        bean.setTopicNumber(topicNumber);
        bean.setNickName(nickName);
        return bean;
    }

    @Test
    public void acceptedFreeConsultationOpensWithItsChat() throws Exception {
        // T1001 is a consultation that the stub lets this doctor accept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAcceptActivity.class)
                .putExtra("bean", freeOrder("T1001", "小林"));
        FreeAcceptActivity accept = Robolectric.buildActivity(FreeAcceptActivity.class, intent).setup().get();
        assertEquals("小林", text(accept, R.id.name));
        accept.findViewById(R.id.btnAccept).performClick();
        // Accepting finishes FreeAcceptActivity and starts FreeOrderActivity, so the test waits
        // for the finish before following the start.
        waitFor(accept::isFinishing);
        FreeOrderActivity order = follow(accept, FreeOrderActivity.class);
        waitFor(() -> "咨询中".equals(text(order, R.id.message_title)));
        assertEquals("最近压力很大，晚上睡不着，怎么办？", text(order, R.id.ask_content));
        assertEquals("焦虑", text(order, R.id.textview2));
        // Once the consultation is in progress, the cancel button is hidden and the chat view is
        // shown.
        assertEquals(View.GONE, order.findViewById(R.id.button).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.char_view).getVisibility());
        order.findViewById(R.id.go_chat).performClick();
        Intent chat = shadowOf(order).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat account is the patient's phone with a "-c" suffix. The order number F1001
        // differs from the topic T1001 because the chat is tied to the order, not the topic.
        assertEquals("13900000011-c", chat.getStringExtra("account"));
        assertEquals("F1001", chat.getStringExtra("order"));
    }

    @Test
    public void freeConsultationTakenByAnotherDoctorCannotBeAccepted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAcceptActivity.class)
                .putExtra("bean", freeOrder("T1003", "小吴"));
        FreeAcceptActivity accept = Robolectric.buildActivity(FreeAcceptActivity.class, intent).setup().get();
        Button button = (Button) accept.findViewById(R.id.btnAccept);
        button.performClick();
        // T1003 is already taken: the button is disabled and shows a 3-second countdown in its
        // text.
        waitFor(() -> !button.isEnabled());
        assertEquals("已被其他心理师接诊(3)", button.getText().toString());
        // Four seconds outlast the 3-second countdown, after which the screen has finished itself
        // without starting anything.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(accept.isFinishing());
        assertNull(shadowOf(accept).getNextStartedActivity());
    }

    @Test
    public void waitingFreeConsultationIsCancelled() throws Exception {
        // Opens the order screen directly with topic T1002, which the stub reports as still
        // waiting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeOrderActivity.class).putExtra("order", "T1002");
        FreeOrderActivity order = Robolectric.buildActivity(FreeOrderActivity.class, intent).setup().get();
        View cancel = order.findViewById(R.id.button);
        // The cancel button appears only once the waiting state has loaded.
        waitFor(() -> cancel.getVisibility() == View.VISIBLE);
        assertEquals("小周", text(order, R.id.name));
        // The time view shows gender and age joined by a comma.
        assertEquals("女,35", text(order, R.id.time));
        cancel.performClick();
        waitFor(() -> "已取消".equals(text(order, R.id.message_title)));
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.char_view).getVisibility());
    }

    // ---------------------------------------------------------------- free phone calls

    private void storedProfile() {
        // The JSON profile under PERSONAL_INFO supplies the doctor's name 张明, which the
        // call-confirmation screen shows.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), SingletonInfoUtils.PERSONAL_INFO,
                "{\"UserId\":1001,\"Name\":\"张明\",\"Phone\":\"13800000000\",\"AvatarUrl\":\"\"}");
    }

    @Test
    public void callFromContactsIsPlacedAndRecorded() throws Exception {
        storedProfile();
        CallRecordActivity records = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        // A visible empty view means no call records exist yet.
        waitFor(() -> records.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.call_contacts).performClick();
        PhoneContactsActivity contacts = follow(records, PhoneContactsActivity.class);
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.call_contacts_list);
        // The 7 items include group header rows as well as contacts.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        // A RecyclerView creates child views only during layout, and a 2000-pixel height lets all
        // 7 rows attach.
        list.layout(0, 0, 480, 2000);
        // row 0 is the group "抑郁症", row 2 韩梅梅
        assertEquals("抑郁症", text(list.getChildAt(0), R.id.contacts_label));
        list.getChildAt(2).performClick();
        FreePhoneActivity confirm = follow(contacts, FreePhoneActivity.class);
        assertEquals("韩梅梅", text(confirm, R.id.use_name));
        assertEquals("张明", text(confirm, R.id.doctor_name));
        confirm.findViewById(R.id.call_phone_go).performClick();
        CallPhoneActivity call = follow(confirm, CallPhoneActivity.class);
        OrderRoutes routes = OrderRoutes.forPort(server.port());
        waitFor(() -> routes.calls().size() == 1);
        // The first recorded call request carries the patient's number, 13900000002.
        assertEquals("13900000002", routes.calls().get(0).getAsJsonObject().get("Phone").getAsString());
        // the 8 s countdown, then the retry button
        waitFor(() -> "8".equals(text(call, R.id.second_text)) || "7".equals(text(call, R.id.second_text)));
        // Nine seconds pass the 8-second countdown, after which the retry button shows.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, call.findViewById(R.id.again_phone_button).getVisibility());

        // A fresh records screen now lists the call just placed, and clicking it reopens the
        // confirmation with the same phone.
        CallRecordActivity again = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        RecyclerView recordList = (RecyclerView) again.findViewById(R.id.call_record_list);
        waitFor(() -> recordList.getAdapter().getItemCount() == 1);
        recordList.measure(0, 0);
        recordList.layout(0, 0, 480, 2000);
        assertEquals("韩梅梅", text(recordList.getChildAt(0), R.id.call_record_name));
        recordList.getChildAt(0).performClick();
        assertEquals("13900000002", follow(again, FreePhoneActivity.class).getIntent().getStringExtra("phone"));
    }

    @Test
    public void callToPatientWithoutPhoneIsRefusedAndNotRecorded() throws Exception {
        // Patient 2007 has an empty phone extra, which the call screen refuses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallPhoneActivity.class)
                .putExtra("id", 2007).putExtra("name", "赵六").putExtra("phone", "");
        CallPhoneActivity call = Robolectric.buildActivity(CallPhoneActivity.class, intent).setup().get();
        waitFor(() -> "对方未绑定手机号，无法通话".equals(latestToast()));
        // Even after the countdown would have ended, no retry is offered.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.GONE, call.findViewById(R.id.again_phone_button).getVisibility());
        // No recorded call request mentions 2007.
        assertFalse(OrderRoutes.forPort(server.port()).calls().toString().contains("2007"));
        CallRecordActivity records = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        // The refused call left no record, so the records screen shows its empty view.
        waitFor(() -> records.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void handAddedContactIsInvitedBySms() throws Exception {
        PhoneContactsActivity contacts = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.call_contacts_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // row 4 is the group "手动添加", row 5 王芳 (not registered)
        list.getChildAt(5).performClick();
        // An unregistered contact opens no activity and shows an invitation dialog instead.
        assertNull(shadowOf(contacts).getNextStartedActivity());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "短信发送成功".equals(latestToast()));
        // The invite request names patient link 303, which is 王芳's row.
        assertEquals(303, OrderRoutes.forPort(server.port()).invites().get(0).getAsJsonObject().get("DoctorPatientId").getAsInt());
        // 陈刚 has no phone: the server's reason is shown
        list.getChildAt(6).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Row 6, 陈刚, fails on the server, and its reason is shown after the "发送失败：" prefix.
        waitFor(() -> "发送失败：该患者没有手机号".equals(latestToast()));
    }

    /**
     * The row-view overload of text, used for list children and tab views.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
