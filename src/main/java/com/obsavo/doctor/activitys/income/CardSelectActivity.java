/*
 * Lists the user's cards from getPocketList("2") in a vertical RecyclerView. From it the user can
 * pick a card, delete one by long press, add one through SetBankActivity, or open
 * CardSelectEditActivity from the edit menu item. The card passed to start arrives as selectedItem
 * and is highlighted; if none was passed, the first card of the loaded list becomes selected.
 * Picking a card posts EventMessage 320/325 carrying the bean on EventBus and closes the screen.
 * Deleting the selected card clears selectedItem and posts 320/327, while incoming key 320 with
 * code 322 or 326 reloads the list.
 */
package com.obsavo.doctor.activitys.income;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.income.CardSelectAdapter;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.response.PocketListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 银行卡类表页
 */
public class CardSelectActivity extends BaseActivity {

    @BindView(R.id.card_select_list)
    RecyclerView mRecyclerView;

    private CardSelectAdapter adapter;
    /**
     * Card shown as chosen: it is set from the launch extra, or from the first loaded card while
     * still null, and it is cleared when that card is deleted.
     */
    private PocketListBean.ItemsBean selectedItem;

    /**
     * The extra is only added for a non-null bean; otherwise initView reads null and the first
     * card loaded gets selected instead.
     */
    public static void start(Context context, PocketListBean.ItemsBean bean) {
        Intent intent = new Intent(context, CardSelectActivity.class);
        if (bean != null) {
            intent.putExtra("entry_pocket_list", bean);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_card_select;
    }

    @Override
    public void initView() {
        // Registered here and released in onDestroy, so 322/326 events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        setActionBar(true);
        // The key must match the one start writes; a missing extra yields null.
        selectedItem = (PocketListBean.ItemsBean) getIntent().getSerializableExtra("entry_pocket_list");
        adapter = new CardSelectAdapter(this, R.layout.item_card_select_card);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    final void openSetBank() {
        SetBankActivity.start(this, null);
    }

    @Override
    public void business(Context mContext) {
        // Listeners are attached before the first load starts, so items bound from the response
        // already report taps.
        adapter.setOnAddClickListener(() -> openSetBank());
        adapter.setOnItemClickListener((position, bean) -> finishWithDeleteResult(position, bean));
        adapter.setOnItemLongClickListener((position, bean) -> showDeleteDialog(position, bean));
        loadCardList();
        // Runs after the load request is started; if selectedItem is still null here, showCardList
        // picks the first card once the list arrives.
        adapter.setSelectedItem(selectedItem);
    }

    /**
     * Posts 320/325 with the tapped bean and then closes; no delete request is made here and
     * position is not used.
     */
    final void finishWithDeleteResult(int position, PocketListBean.ItemsBean cardId) {
        EventBus.getDefault().post(new EventMessage(320, 325, cardId));
        finish();
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog(final int position, final PocketListBean.ItemsBean cardId) {
        // The dialog offers a single entry, so any selection in it leads to deleteCard.
        final List<String> listString = new ArrayList<>();
        listString.add(getString(R.string.common_tips_delete));
        new DialogBuilder(this).setItems(listString,
                (dialog, v, data, title) -> onDeleteSelected(cardId, dialog, v, data, title)).show();
    }

    /**
     * Only the bean's id is used; the dialog arguments are ignored.
     */
    final void onDeleteSelected(PocketListBean.ItemsBean cardId, MaterialDialog dialog, View v, int data, CharSequence title) {
        deleteCard(cardId.getId());
    }

    public void deleteCard(final int cardId) {
        OutlayApi.getService().deletePocket(cardId)
                .subscribe(newSubscriber(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The Boolean is passed on, but onDeleteSuccess does not read its value.
                        onDeleteSuccess((Boolean) o);
                    }

                    public void onDeleteSuccess(Boolean o) {
                        // Compares ids, so the selection is dropped even when selectedItem is a
                        // different object from the list entry; only then is 320/327 posted.
                        if (selectedItem != null && selectedItem.getId() == cardId) {
                            selectedItem = null;
                            EventBus.getDefault().post(new EventMessage(320, 327));
                        }
                        // Reloading after each delete keeps the shown list in step with the server
                        // list.
                        loadCardList();
                    }
                }));
    }

    /**
     * 刷新数据
     */
    private void loadCardList() {
        // Requests the list with type "2"; showCardList handles the result.
        OutlayApi.getService().getPocketList("2")
                .subscribe(newSubscriber(o -> showCardList((PocketListBean) o)));
    }

    private void showCardList(PocketListBean listBean) {
        // Auto-select applies only when nothing is selected and the list is non-empty; for
        // example, after the selected card is deleted, the next reload selects the new first card.
        if (listBean != null && selectedItem == null && listBean.getItems().size() > 0) {
            selectedItem = listBean.getItems().get(0);
            adapter.setSelectedItem(selectedItem);
        }
        if (listBean != null) {
            // Replaces the adapter's items on each load; a null response leaves the old list
            // shown.
            adapter.setItems(listBean.getItems());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes 322 and 326 lead to the same reload.
        if (event.getKey() == 320 && event.getCode() == 322) {
            loadCardList();
        }
        if (event.getKey() == 320 && event.getCode() == 326) {
            loadCardList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item opens CardSelectEditActivity; the call still falls through to the
        // superclass.
        if (item.getItemId() == R.id.action_edit) {
            CardSelectEditActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
