/*
 * Exercises the wallet screens against the stub server that ServerTestBase provides, driving real
 * activities under Robolectric. Before each test the stub data is reset and a user id and doctor
 * guid are saved as the signed-in user. Tests open a first screen with start and reach each
 * following screen with follow, which takes the intent the previous screen fired. Assertions read
 * texts from views, dialogs and toasts, and row counts from list adapters. Every activity opened
 * through start is torn down in reverse order after the test. Three sets of screens are covered:
 * the mycenter wallet, the income-package wallet and MyMoneyActivity.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.mycenter.BankActivity;
import com.obsavo.doctor.activitys.mycenter.MyIncomeActivity;
import com.obsavo.doctor.activitys.mycenter.MyMoneyActivity;
import com.obsavo.doctor.activitys.mycenter.MyPocketDetailActivity;
import com.obsavo.doctor.activitys.mycenter.MyTixianActivity;
import com.obsavo.doctor.activitys.mycenter.SetAlipayActivity;
import com.obsavo.doctor.activitys.mycenter.SetBankActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.fragments.IncomeDeatilFragment;
import com.obsavo.doctor.fragments.TabAlipayFragment;
import com.obsavo.doctor.fragments.TabBankFragment;
import com.obsavo.doctor.fragments.TixianDeatilFragment;
import com.obsavo.doctor.fragments.income.IncomeDetailNewFragment;
import com.obsavo.doctor.fragments.income.WithdrawDetailNewFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obsavo.doctor.activitys.income.CardSelectActivity;
import com.obsavo.doctor.activitys.income.CardSelectEditActivity;
import com.obsavo.doctor.activitys.income.MyWithdrawActivity;
import com.obsavo.doctor.activitys.mycenter.CitySelectActivity;
import com.obsavo.doctor.activitys.mycenter.ProvinceSelectActivity;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.pullrefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.IncomeOps;

/**
 * The wallet reached from Home → 收入 (mycenter screens over the library's actions): balance,
 * withdrawal to bank card or Alipay, setting those accounts, and the income and withdraw lists.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends ServerTestBase {

    /**
     * Controllers of the activities opened through start, in the order they were opened;
     * closeScreens walks this list from the end.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() {
        // Returns the stub's income data to its starting state, which the tests read as a balance
        // of 1280.50. This keeps a withdrawal made in one test from carrying into the next.
        IncomeOps.forPort(server.port()).reset();
        Context ctx = RuntimeEnvironment.getApplication();
        // The screens read these two preferences as the signed-in user.
        // withdrawTappedAfterAFailedFirstQueryLoadsTheWallet blanks them, then calls this method
        // again to restore them.
        PreferencesUtils.saveString(ctx, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(ctx, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
    }

    /** Screens left open would stay on the app's event buses for the next test. */
    @After
    public void closeScreens() {
        // The screen opened last is destroyed first, as a back stack unwinds. pause, stop and
        // destroy take each controller out of the resumed state that setup left it in.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity to the resumed, visible state before it is returned. Callers pass
     * null for screens that are started without extras.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen `from` opened last, started from that intent. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the recorded started activities, so each
        // intent can be followed once. If the screen started nothing, the result is null and the
        // next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static View tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment that is an instance of cls. That view can be null
        // if the fragment has not created it yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing here names the missing tab, instead of a NullPointerException surfacing later in
        // a caller.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View root, int id) {
        // Casts to TextView, so id must name a TextView or a subclass such as EditText; an id
        // absent from root gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown in the latest dialog, one per line ("" without one). */
    private static String dialogText() {
        // Robolectric records each shown dialog, and this returns the one shown most recently in
        // the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog == null) {
            return "";
        }
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, so texts of collapsed
        // parts never match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An EditText is a TextView, so typed text is collected too; the children of a
            // TextView are never visited.
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static ListView list(View tab) {
        return ((PullToRefreshListView) tab.findViewById(R.id.pull_listview)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // The wrapping adapter counts header and footer views as items. For example, 12 records
        // with one header and one footer give a count of 14, which comes out as 12 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private MyIncomeActivity openWallet() throws Exception {
        MyIncomeActivity income = start(MyIncomeActivity.class, null);
        // Waits until the balance label shows anything other than "0". A full withdrawal still
        // passes, because the label then reads "0.00".
        waitFor(() -> !"0".equals(text(income, R.id.tv_my_money)));
        return income;
    }

    private MyTixianActivity openWithdraw() throws Exception {
        MyIncomeActivity income = openWallet();
        // Relies on openWallet having waited for the wallet reply before the tap.
        income.findViewById(R.id.btn_tixian).performClick();
        return follow(income, MyTixianActivity.class);
    }

    private View openWithdrawTab(Class<? extends Fragment> tab) throws Exception {
        return tab(openWithdraw(), tab);
    }

    private void withdraw(View tab, String amount) {
        ((EditText) tab.findViewById(R.id.et_money)).setText(amount);
        // Clicks the tab's own btn_tixian, not the wallet's button of the same id. An empty amount
        // is passed through unchanged so the empty-input check can be tested.
        tab.findViewById(R.id.btn_tixian).performClick();
    }

    @Test
    public void walletShowsBalanceAndFrozenAmount() throws Exception {
        MyIncomeActivity income = openWallet();
        // The frozen-amount line keeps the screen's padding spaces and unit suffix exactly.
        assertEquals("1280.50", text(income, R.id.tv_my_money));
        assertEquals("冻结金额：   0.00元", text(income, R.id.tv_dongjie));
    }

    @Test
    public void withdrawTappedAfterAFailedFirstQueryLoadsTheWallet() throws Exception {
        // With blank credentials the first wallet query ends in the sign-in toast. After signIn,
        // the withdraw tap is expected to query the wallet again, which the balance appearing
        // confirms.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.USERID, "");
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), ConfigData.DOCTORGUID, "");
        MyIncomeActivity income = start(MyIncomeActivity.class, null);
        waitFor(() -> "请先登录".equals(latestToast()));
        signIn();
        income.findViewById(R.id.btn_tixian).performClick();
        waitFor(() -> "1280.50".equals(text(income, R.id.tv_my_money)));
    }

    @Test
    public void withdrawToBankLowersBalanceAndFreezesFurtherWithdrawals() throws Exception {
        MyTixianActivity tixian = openWithdraw();
        View bank = tab(tixian, TabBankFragment.class);
        assertEquals("余额￥1280.50元，", text(bank, R.id.tv_yue_all));
        assertEquals("中国工商银行(62220***)", text(bank, R.id.tv_bank_name));
        withdraw(bank, "100");
        waitFor(() -> dialogText().contains("申请已提交"));

        // A fresh wallet screen reads the server again: 1280.50 - 100 = 1180.50 available, and
        // 100.00 now frozen.
        MyIncomeActivity income = openWallet();
        assertEquals("1180.50", text(income, R.id.tv_my_money));
        assertEquals("冻结金额：   100.00元", text(income, R.id.tv_dongjie));
        income.findViewById(R.id.btn_tixian).performClick();
        // While an amount is frozen the button only shows the toast and starts no screen, which
        // the null next intent confirms.
        assertEquals("您有正在提现的收入，暂时不能提现！", latestToast());
        assertNull(shadowOf(income).getNextStartedActivity());
    }

    @Test
    public void withdrawToAlipay() throws Exception {
        MyTixianActivity tixian = openWithdraw();
        View alipay = tab(tixian, TabAlipayFragment.class);
        assertEquals("zhangming@example.com", text(alipay, R.id.tv_alipay_name));
        // This fills the amount with the whole balance, so after submitting, the wallet shows
        // 0.00.
        alipay.findViewById(R.id.tv_all_tixian).performClick();
        assertEquals("1280.50", text(alipay, R.id.et_money));
        alipay.findViewById(R.id.btn_tixian).performClick();
        waitFor(() -> dialogText().contains("申请已提交"));
        assertEquals("0.00", text(openWallet(), R.id.tv_my_money));
    }

    @Test
    public void withdrawalOverBalanceOrWithoutAmountIsRefused() throws Exception {
        View bank = tab(openWithdraw(), TabBankFragment.class);
        // One cent over the 1280.50 balance is refused. The empty amount that follows gets its own
        // toast.
        withdraw(bank, "1280.51");
        waitFor(() -> "提现金额超过可提现余额".equals(latestToast()));
        withdraw(bank, "");
        waitFor(() -> "请输入提现金额".equals(latestToast()));
        // No success dialog and an unchanged balance show that neither attempt recorded a
        // withdrawal.
        assertTrue(!dialogText().contains("申请已提交"));
        assertEquals("1280.50", text(openWallet(), R.id.tv_my_money));
    }

    @Test
    public void setBankCardShowsOnTheBankTab() throws Exception {
        MyTixianActivity tixian = openWithdraw();
        View bank = tab(tixian, TabBankFragment.class);
        // The fragment's startActivity is recorded on its host, so the set-bank screen is followed
        // from tixian.
        bank.findViewById(R.id.tv_bank_name).performClick();
        SetBankActivity set = follow(tixian, SetBankActivity.class);
        // The form is prefilled with the card already stored on the server.
        assertEquals("北京海淀支行", text(set, R.id.et_bank_place));
        ((EditText) set.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) set.findViewById(R.id.et_bank_num)).setText("6225880112345678");
        set.findViewById(R.id.btnTvRight).performClick();
        // Saving finishes the screen. The bank tab then refreshes to the new card: the name
        // followed by the first five digits 62258 of 6225880112345678 and asterisks.
        waitFor(set::isFinishing);
        assertEquals("保存成功", latestToast());
        waitFor(() -> "招商银行(62258***)".equals(text(bank, R.id.tv_bank_name)));
    }

    @Test
    public void setAlipayAccountShowsOnTheAlipayTab() throws Exception {
        MyTixianActivity tixian = openWithdraw();
        View alipay = tab(tixian, TabAlipayFragment.class);
        alipay.findViewById(R.id.tv_alipay_name).performClick();
        SetAlipayActivity set = follow(tixian, SetAlipayActivity.class);
        EditText account = set.findViewById(R.id.et_alipay);
        assertEquals("zhangming@example.com", account.getText().toString());
        // The empty check gives its toast with no waiting, and the screen stays open.
        account.setText("");
        set.findViewById(R.id.btnTvRight).performClick();
        assertEquals("不能为空", latestToast());
        account.setText("13800000000");
        set.findViewById(R.id.btnTvRight).performClick();
        waitFor(set::isFinishing);
        waitFor(() -> "13800000000".equals(text(alipay, R.id.tv_alipay_name)));
    }

    @Test
    public void incomeAndWithdrawListsShowEveryRecord() throws Exception {
        MyIncomeActivity income = openWallet();
        income.findViewById(R.id.btn_mingxi).performClick();
        MyPocketDetailActivity detail = follow(income, MyPocketDetailActivity.class);
        ListView incomes = list(tab(detail, IncomeDeatilFragment.class));
        ListView withdrawals = list(tab(detail, TixianDeatilFragment.class));
        waitFor(() -> rows(incomes) > 0 && rows(withdrawals) > 0);
        // Both lists show every stub record at once, 12 incomes and 11 withdrawals, unlike the
        // paged lists in newListsLoadPageByPageAndRefreshStartsOver.
        assertEquals(12, rows(incomes));
        assertEquals(11, rows(withdrawals));
    }

    // ---------------------------------------------------------------- newer wallet (activitys/income, api.OutlayApi)

    /** ButterKnife's click listeners take one click a frame: let the frame pass first. */
    private static void click(View view) {
        // Runs every task queued on the main looper, which also lets UI updates posted by earlier
        // steps land before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the RecyclerView row whose texts contain text (long-press when longPress). */
    private static void tapRow(RecyclerView list, String text, boolean longPress) throws Exception {
        // Rows exist only once the adapter has data and the list is laid out. findRow lays the
        // list out on each try, so this waits on it.
        waitFor(() -> findRow(list, text) != null);
        View row = findRow(list, text);
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
    }

    private static View findRow(RecyclerView list, String text) {
        // A RecyclerView binds child rows during layout, so the list is measured and laid out at a
        // fixed 720 by 2000 size before its children are read. Rows that would fall beyond that
        // height are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            // Matches on any visible text in the row, including substrings such as "尾号5678". The
            // first matching child is returned.
            collect(list.getChildAt(i), texts);
            if (texts.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private com.obsavo.doctor.activitys.income.MyIncomeActivity openNewWallet() throws Exception {
        // The personal-info record is saved before the screen starts, so it is already present
        // when the activity is created.
        PreferencesUtils.saveString(RuntimeEnvironment.getApplication(), SingletonInfoUtils.PERSONAL_INFO, "{\"Kind\":0}");
        com.obsavo.doctor.activitys.income.MyIncomeActivity income = start(com.obsavo.doctor.activitys.income.MyIncomeActivity.class, null);
        waitFor(() -> !"0".equals(text(income, R.id.tv_my_money)));
        return income;
    }

    private MyWithdrawActivity openNewWithdraw(com.obsavo.doctor.activitys.income.MyIncomeActivity income) {
        // click is needed here because this screen's listeners take one click a frame.
        click(income.findViewById(R.id.btn_tixian));
        return follow(income, MyWithdrawActivity.class);
    }

    /** Confirms the "申请已提交" dialog of a newer withdraw tab. */
    private static void confirmSubmitted() throws Exception {
        // After the dialog text appears, its positive button is pressed. The tests below expect
        // this to close the withdraw screen and to update the wallet.
        waitFor(() -> dialogText().contains("申请已提交"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void newWalletWithdrawToBankLowersBalance() throws Exception {
        com.obsavo.doctor.activitys.income.MyIncomeActivity income = openNewWallet();
        assertEquals("1280.50", text(income, R.id.tv_my_money));
        // This screen's frozen-amount label has no padding spaces, unlike the older wallet.
        assertEquals("冻结金额：0.00元", text(income, R.id.tv_dongjie));
        MyWithdrawActivity withdraw = openNewWithdraw(income);
        View bank = tab(withdraw, com.obsavo.doctor.fragments.income.TabBankFragment.class);
        assertEquals("余额￥1280.50元，", text(bank, R.id.tv_yue_all));
        waitFor(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        withdraw(bank, "200");
        confirmSubmitted();
        // Confirming finishes the withdraw screen. The wallet, still open, updates to 1280.50 -
        // 200 = 1080.50 without being reopened.
        assertTrue(withdraw.isFinishing());
        waitFor(() -> "1080.50".equals(text(income, R.id.tv_my_money)));
        assertEquals("冻结金额：200.00元", text(income, R.id.tv_dongjie));
    }

    @Test
    public void newWalletWithdrawToAlipay() throws Exception {
        com.obsavo.doctor.activitys.income.MyIncomeActivity income = openNewWallet();
        View alipay = tab(openNewWithdraw(income), com.obsavo.doctor.fragments.income.TabAlipayFragment.class);
        waitFor(() -> "zhangming@example.com".equals(text(alipay, R.id.tv_alipay_name)));
        withdraw(alipay, "80");
        confirmSubmitted();
        // 1280.50 - 80 = 1200.50 remains after the Alipay withdrawal.
        waitFor(() -> "1200.50".equals(text(income, R.id.tv_my_money)));
    }

    @Test
    public void newWalletRefusesEmptyAmountAndAmountOverBalance() throws Exception {
        com.obsavo.doctor.activitys.income.MyIncomeActivity income = openNewWallet();
        View bank = tab(openNewWithdraw(income), com.obsavo.doctor.fragments.income.TabBankFragment.class);
        waitFor(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        withdraw(bank, "");
        // The empty-amount toast is asserted at once, while the refusal of 5000 against a balance
        // of 1280.50 is waited for.
        assertEquals("请输入提现金额", latestToast());
        withdraw(bank, "5000");
        waitFor(() -> "提现金额超过可提现余额".equals(latestToast()));
        assertTrue(!dialogText().contains("申请已提交"));
    }

    @Test
    public void newWalletSetAlipayAccount() throws Exception {
        View alipay = tab(openNewWithdraw(openNewWallet()), com.obsavo.doctor.fragments.income.TabAlipayFragment.class);
        waitFor(() -> "zhangming@example.com".equals(text(alipay, R.id.tv_alipay_name)));
        click(alipay.findViewById(R.id.tv_alipay_name));
        // The fragment's context is the hosting withdraw activity, and that is where its
        // startActivity is recorded.
        com.obsavo.doctor.activitys.income.SetAlipayActivity set =
                follow((Activity) alipay.getContext(), com.obsavo.doctor.activitys.income.SetAlipayActivity.class);
        assertEquals("zhangming@example.com", text(set, R.id.et_alipay));
        // The clean button empties the field, so the first submit hits the empty-account check.
        click(set.findViewById(R.id.set_pay_clean));
        click(set.findViewById(R.id.set_pay_submit));
        assertEquals("支付宝账号不能为空", latestToast());
        ((EditText) set.findViewById(R.id.et_alipay)).setText("ming@example.org");
        click(set.findViewById(R.id.set_pay_submit));
        waitFor(set::isFinishing);
        waitFor(() -> "ming@example.org".equals(text(alipay, R.id.tv_alipay_name)));
    }

    @Test
    public void newBankCardAddedWithCityThenChosenForWithdrawal() throws Exception {
        View bank = tab(openNewWithdraw(openNewWallet()), com.obsavo.doctor.fragments.income.TabBankFragment.class);
        waitFor(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        click(bank.findViewById(R.id.tv_bank_name));
        CardSelectActivity cards = follow((Activity) bank.getContext(), CardSelectActivity.class);
        RecyclerView list = cards.findViewById(R.id.card_select_list);
        // Adding a card is a row in the same list that shows the cards.
        tapRow(list, "添加银行卡", false);

        com.obsavo.doctor.activitys.income.SetBankActivity set = follow(cards, com.obsavo.doctor.activitys.income.SetBankActivity.class);
        ((EditText) set.findViewById(R.id.et_card_holder)).setText("张明");
        ((EditText) set.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) set.findViewById(R.id.et_bank_place)).setText("深圳科技园支行");
        ((EditText) set.findViewById(R.id.et_bank_num_name)).setText("6225880112345678");
        click(set.findViewById(R.id.set_bank_submit));
        // Submitting is refused without a city even when every text field is filled. The city is
        // set only through the province and city pickers.
        assertEquals("请选择银行城市", latestToast());
        click(set.findViewById(R.id.city_view));
        ProvinceSelectActivity provinces = follow(set, ProvinceSelectActivity.class);
        tapRow(provinces.findViewById(R.id.city_list), "广东省", false);
        CitySelectActivity cities = follow(provinces, CitySelectActivity.class);
        tapRow(cities.findViewById(R.id.city_list), "深圳市", false);
        // Picking a city finishes both pickers and hands the province and city back to the bank
        // form, joined by a space.
        assertTrue(cities.isFinishing() && provinces.isFinishing());
        assertEquals("广东省 深圳市", text(set, R.id.et_bank_city_name));
        click(set.findViewById(R.id.set_bank_submit));
        waitFor(set::isFinishing);
        assertEquals("银行卡添加成功", latestToast());

        // The new card is listed by its last four digits, 5678 of 6225880112345678. Tapping it
        // closes the picker and puts its bank name on the tab.
        tapRow(list, "尾号5678", false);
        assertTrue(cards.isFinishing());
        assertEquals("招商银行", text(bank, R.id.tv_bank_name));
    }

    @Test
    public void newBankCardEdited() throws Exception {
        View bank = tab(openNewWithdraw(openNewWallet()), com.obsavo.doctor.fragments.income.TabBankFragment.class);
        waitFor(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        click(bank.findViewById(R.id.tv_bank_name));
        CardSelectActivity cards = follow((Activity) bank.getContext(), CardSelectActivity.class);
        // clickMenuItem fires the options-menu item as if it were tapped in the action bar.
        shadowOf(cards).clickMenuItem(R.id.action_edit);
        CardSelectEditActivity edit = follow(cards, CardSelectEditActivity.class);
        tapRow(edit.findViewById(R.id.card_select_list), "尾号3445", false);
        com.obsavo.doctor.activitys.income.SetBankActivity set = follow(edit, com.obsavo.doctor.activitys.income.SetBankActivity.class);
        assertEquals("北京海淀支行", text(set, R.id.et_bank_place));
        // In edit mode the submit button is gone, and saving goes through the action_save menu
        // item instead.
        assertEquals(View.GONE, set.findViewById(R.id.set_bank_submit).getVisibility());
        ((EditText) set.findViewById(R.id.et_bank_name)).setText("中国建设银行");
        shadowOf(set).clickMenuItem(R.id.action_save);
        waitFor(set::isFinishing);
        assertEquals("银行卡信息修改成功", latestToast());
        // The edited card is found by its new bank name in the edit list, which is still open.
        tapRow(edit.findViewById(R.id.card_select_list), "中国建设银行", false);
        waitFor(() -> "中国建设银行".equals(text(bank, R.id.tv_bank_name)));
    }

    @Test
    public void newBankCardDeletedByLongPress() throws Exception {
        View bank = tab(openNewWithdraw(openNewWallet()), com.obsavo.doctor.fragments.income.TabBankFragment.class);
        waitFor(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        click(bank.findViewById(R.id.tv_bank_name));
        CardSelectActivity cards = follow((Activity) bank.getContext(), CardSelectActivity.class);
        RecyclerView list = cards.findViewById(R.id.card_select_list);
        // The long press opens a MaterialDialog of actions. Its own RecyclerView is then searched
        // for the delete entry.
        tapRow(list, "尾号3445", true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        tapRow(dialog.getRecyclerView(), "删除", false);
        waitFor(() -> findRow(list, "尾号3445") == null);
        // With no card left, the tab shows its add-card label and withdrawing is refused with a
        // toast.
        waitFor(() -> "添加银行卡".equals(text(bank, R.id.tv_bank_name)));
        click(bank.findViewById(R.id.btn_tixian));
        assertEquals("请先添加银行卡", latestToast());
    }

    /** Drags a finger on the pull-to-refresh frame from fromY to toY and lets go. */
    private static void drag(View frame, int fromY, int toY) {
        // Advances the main looper 50 ms so earlier events settle before the new gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        // The gesture has four points: down at fromY, a move a quarter of the way, a move to toY,
        // and up at toY. For 400 to 20 that is 400, 305, 20, 20.
        int[] ys = {fromY, fromY + (toY - fromY) / 4, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events share one down time and are 20 ms apart, all at x 100 with no meta state.
            // Each event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], 100, ys[i], 0);
            frame.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls to the end of the list and pulls up for the next page. */
    private static void pullUp(ListView list) {
        // Selecting the last adapter position puts the list at its end, so the upward drag starts
        // from there.
        list.setSelection(list.getAdapter().getCount() - 1);
        // The drag goes to the list's parent, the pull frame, moving up from 400 to 20.
        drag((View) list.getParent(), 400, 20);
    }

    @Test
    public void newListsLoadPageByPageAndRefreshStartsOver() throws Exception {
        com.obsavo.doctor.activitys.income.MyIncomeActivity income = openNewWallet();
        click(income.findViewById(R.id.btn_mingxi));
        com.obsavo.doctor.activitys.income.MyPocketDetailActivity detail =
                follow(income, com.obsavo.doctor.activitys.income.MyPocketDetailActivity.class);
        // Gives the detail screen 100 ms of main-looper time before tab() reads the fragment
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView incomes = tab(detail, IncomeDetailNewFragment.class).findViewById(R.id.rotate_header_list_view);
        ListView withdrawals = tab(detail, WithdrawDetailNewFragment.class).findViewById(R.id.rotate_header_list_view);
        // The first page holds 10 rows in each list. One pull up brings incomes to 12 and
        // withdrawals to 11, the same totals the older list test sees.
        waitFor(() -> incomes.getCount() == 10 && withdrawals.getCount() == 10);
        pullUp(incomes);
        waitFor(() -> incomes.getCount() == 12);
        pullUp(withdrawals);
        waitFor(() -> withdrawals.getCount() == 11);

        // Back at the top, a downward drag from 20 to 400 refreshes, and withdrawals return to
        // their first page of 10.
        withdrawals.setSelection(0);
        drag((View) withdrawals.getParent(), 20, 400);
        waitFor(() -> withdrawals.getCount() == 10);
        // Waiting a further second and checking again shows the count stays at 10 after the
        // refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, withdrawals.getCount());
    }

    // ---------------------------------------------------------------- mycenter.MyMoneyActivity (frame/net envelope)

    @Test
    public void moneyScreenShowsWalletAndSavesAlipayAccount() throws Exception {
        MyMoneyActivity money = start(MyMoneyActivity.class, null);
        // All three labels must be filled before any of them is read.
        waitFor(() -> !text(money, R.id.id_tv_money).isEmpty() && !text(money, R.id.id_tv_phone).isEmpty()
                && !text(money, R.id.id_tv_zfb).isEmpty());
        // This screen prints the balance without fixed decimals, so 1280.50 shows as 1280.5.
        assertEquals("1280.5", text(money, R.id.id_tv_money));
        assertEquals("中国工商银行", text(money, R.id.id_tv_yhk));
        assertEquals("30元/10分钟", text(money, R.id.id_tv_phone));
        assertEquals("zhangming@example.com", text(money, R.id.id_tv_zfb));

        money.findViewById(R.id.id_rl_zfb).performClick();
        // peek leaves the intent recorded, so follow still consumes it on the next line. open is
        // kept so BankActivity's result can be returned to money.
        Intent open = shadowOf(money).peekNextStartedActivity();
        BankActivity bank = follow(money, BankActivity.class);
        assertEquals("设置支付宝账号", text(bank, R.id.id_tv_title));
        ((EditText) bank.findViewById(R.id.user_info_et)).setText("ming@example.org");
        bank.findViewById(R.id.id_tv_baocun).performClick();
        waitFor(bank::isFinishing);
        // The two activities were built separately, so BankActivity's result code and intent are
        // passed to money by hand, as onActivityResult would receive them.
        shadowOf(money).receiveResult(open, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("ming@example.org", text(money, R.id.id_tv_zfb));
        // The new account is read back through the older withdraw screen's Alipay tab, which loads
        // it from the server.
        assertEquals("ming@example.org", text(openWithdrawTab(TabAlipayFragment.class), R.id.tv_alipay_name));
    }

    @Test
    public void moneyScreenWithdrawsTheBalanceAndShowsTheWalletPendingOnReopening() throws Exception {
        MyMoneyActivity money = start(MyMoneyActivity.class, null);
        waitFor(() -> "1280.5".equals(text(money, R.id.id_tv_money)) && !text(money, R.id.id_tv_yhk).isEmpty());
        // Tapping withdraw shows a choice dialog. After an option is chosen, the confirm dialog
        // that follows is accepted.
        money.findViewById(R.id.id_tv_tixian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_pop_1).performClick(); // 提现到支付宝
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "申请提现成功,请等待".equals(latestToast()));

        MyMoneyActivity again = start(MyMoneyActivity.class, null);
        // A fresh screen shows the balance as 0.0 with the lock-status label visible. The older
        // wallet then shows the whole 1280.50 as frozen.
        waitFor(() -> "0.0".equals(text(again, R.id.id_tv_money))
                && again.findViewById(R.id.id_tv_lock_status).getVisibility() == View.VISIBLE);
        MyIncomeActivity income = openWallet();
        assertEquals("0.00", text(income, R.id.tv_my_money));
        assertEquals("冻结金额：   1280.50元", text(income, R.id.tv_dongjie));
    }
}
