/*
 * Lists the signed-in user's own answers page by page, using pull-to-refresh and load-more from
 * the base class. business reads the user id and starts an automatic refresh. updateData resets
 * PageIndex to 0 while moreData keeps it, and both go through loadAnswers, whose result fills the
 * list and advances PageIndex. The activity registers on EventBus in onCreate, unregisters in
 * onDestroy, and reloads from the first page when an event with type 430 and code 431 arrives,
 * which AnswerActionActivity posts after publishing.
 */
package com.obsavo.doctor.activitys.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.holders.MyAnswerHolder;
import com.obsavo.doctor.response.club.MyAnswerBean;
import com.obsavo.doctor.response.club.MyAnswerItem;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerHistoryActivity extends BasePtrActivity {

    /**
     * -1 means no known user, and loadAnswers refuses to query while it holds.
     */
    private long userId = -1;

    private DataAdapter<MyAnswerItem> answerAdapter;

    public static void start(Context mContext) {
        Intent it = new Intent(mContext, MyAnswerHistoryActivity.class);
        mContext.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_answer_history;
    }

    @Override
    public void initView() {
        setActionBar(true);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.answer_history_list_view_frame);
        hideView = findViewById(R.id.empty_view);
        listView = (ListView) findViewById(R.id.answer_history_list_view);
        answerAdapter = new DataAdapter<>();
        answerAdapter.init(this, MyAnswerHolder.class);
        listView.setAdapter(answerAdapter);
        setRefreshAndMore();
    }

    @Override
    public void business(Context mContext) {
        userId = SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId();

        listView.setOnItemClickListener(this::onTopicClicked);

        // Posting delays autoRefresh until the frame has been laid out.
        ptrClassicFrameLayout.post(this::refresh);
    }

    final void onTopicClicked(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter's data directly, and the item's topic id is passed on as
        // a string.
        QuestionDetailActivity.launch(MyAnswerHistoryActivity.this, String.valueOf(answerAdapter.getData().get(i).getTopicId()));
    }

    final void refresh() {
        ptrClassicFrameLayout.autoRefresh();
    }

    @Override
    protected void updateData() {
        PageIndex = 0;
        loadAnswers();
    }

    @Override
    protected void moreData() {
        loadAnswers();
    }

    private void loadAnswers() {
        if (userId == -1) {
            ToastUtils.show(MyAnswerHistoryActivity.this, "用户资料错误");
            // The refresh is completed even on this error path so the pull indicator stops.
            ptrClassicFrameLayout.refreshComplete();
        } else {
            ApiClient2.getInstance().getMyAnswers(userId, PageIndex).subscribe(newSubscriber(this::onAnswersLoaded));
        }
    }

    private void onAnswersLoaded(MyAnswerBean myAnswerBean) {
        ptrClassicFrameLayout.refreshComplete();
        if (null != myAnswerBean && null != myAnswerBean.getItems()) {
            // Pages are zero-based and hasMore is false only on the last page: pageIndex 2 with
            // totalPages 3 gives false, while pageIndex 1 gives true.
            boolean hasMore = myAnswerBean.getPageIndex() == (myAnswerBean.getTotalPages() - 1) ? false : true;
            setListData(answerAdapter, hasMore, myAnswerBean.getItems());
            // The next request asks for the page after the one just received, so moreData
            // continues from there.
            PageIndex = myAnswerBean.getPageIndex() + 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Both type and code must match; any other EventMessage is ignored.
        if (eventMessage.getType() == 430 && eventMessage.getCode() == 431) {
            updateData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
