/*
 * Shows the same card list as CardSelectActivity, using the same layouts but with
 * CardSelectEditAdapter. Tapping a card opens SetBankActivity with that card instead of selecting
 * it, and the add entry opens SetBankActivity with null. The list is fetched from
 * getPocketList("2") at start and again whenever EventBus delivers key 320 with code 322 or 326.
 */
package com.obsavo.doctor.activitys.income;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.income.CardSelectEditAdapter;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.response.PocketListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡编辑页
 */
public class CardSelectEditActivity extends BaseActivity {
    @BindView(R.id.card_select_list)
    RecyclerView mRecyclerView;

    private CardSelectEditAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CardSelectEditActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_card_select;
    }

    @Override
    public void initView() {
        // Registered in initView and released in onDestroy, so reloads only happen while the
        // activity exists.
        EventBus.getDefault().register(this);
        setActionBar(true);
        adapter = new CardSelectEditAdapter(this, R.layout.item_card_select_card);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    final void openSetBank() {
        SetBankActivity.start(this, null);
    }

    @Override
    public void business(Context mContext) {
        adapter.setOnAddClickListener(() -> openSetBank());
        // position is passed along, but only the bean reaches SetBankActivity.
        adapter.setOnItemClickListener((position, bean) -> openSetBankForItem(position, bean));
        loadCardList();
    }

    /**
     * Hands the tapped card to SetBankActivity, where openSetBank passes null instead.
     */
    final void openSetBankForItem(int position, PocketListBean.ItemsBean cardId) {
        SetBankActivity.start(this, cardId);
    }

    /**
     * 刷新数据
     */
    private void loadCardList() {
        OutlayApi.getService().getPocketList("2").subscribe(newSubscriber(o -> showCardList((PocketListBean) o)));
    }

    private void showCardList(PocketListBean listBean) {
        // A null response leaves the current items in place; unlike CardSelectActivity, no item is
        // auto-selected.
        if (listBean != null) {
            adapter.setItems(listBean.getItems());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Uses the same two codes as CardSelectActivity, so both lists refresh on the same events.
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
        EventBus.getDefault().unregister(this);
    }
}
