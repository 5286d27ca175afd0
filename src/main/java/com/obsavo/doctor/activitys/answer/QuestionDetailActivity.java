/*
 * Shows one topic with its paged list of replies, and lets the user like replies, post an answer
 * and report the topic. A pull-down refresh resets pageIndex and requests both the topic and the
 * first page of replies, while a pull-up only requests the next page. showReplies advances
 * pageIndex and switches the refresh layout between refresh-only and both directions, depending on
 * whether pages remain. Network calls go through ApiClient2 and come back to the callbacks passed
 * to newSubscriber. A successful answer builds an EventMessage that onEvent turns back into a
 * first-page reload.
 */
package com.obsavo.doctor.activitys.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.SpUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.adapter.answer.ReportReasonAdapter;
import com.obsavo.doctor.adapter.answer.TopicDetailAdapter;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.request.club.AnswerRequest;
import com.obsavo.doctor.request.club.PraiseRequest;
import com.obsavo.doctor.request.club.ReportRequest;
import com.obsavo.doctor.response.club.ReplyListBean;
import com.obsavo.doctor.response.club.ReplyListItem;
import com.obsavo.doctor.response.club.TopicDetailBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailActivity extends BaseActivity {

    /**
     * The page to request next; while it is 0, the next reply response replaces the list instead
     * of being appended. reloadFirstPage resets it and showReplies advances it.
     */
    private int pageIndex = 0;

    @BindView(R.id.answer_detail_ptr)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.answer_detail_recycler)
    RecyclerView mRecyclerView;
    /**
     * Each sheet is created on first use and then reused, and every showing replaces its content
     * view.
     */
    private BottomSheetDialog menuSheet, reasonSheet;
    private TopicDetailAdapter topicDetailAdapter;
    /**
     * Read from the launch extra in initView. It must parse as a long for submitReport and
     * submitAnswer, or Long.parseLong throws NumberFormatException.
     */
    private String topicId;
    @BindView(R.id.answer_content_edit)
    EditText answerContentEdit;

    /**
     * Stores the topic id under the same extra key that initView reads back, so the two key
     * strings must match.
     */
    public static void launch(Context from, String topicId) {
        Intent intent = new Intent(from, QuestionDetailActivity.class);
        intent.putExtra("entry_topic_id", topicId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_answer_detail;
    }


    @Override
    public void initView() {
        topicId = getIntent().getStringExtra("entry_topic_id");
        setActionBar(true);
        topicDetailAdapter = new TopicDetailAdapter(AppContext.getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(topicDetailAdapter);
        PtrHeaderView header = new PtrHeaderView(AppContext.getContext());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // A pull-down is allowed only when the recycler is scrolled to its top. The top pull
        // reloads from page 0 and the bottom pull fetches the next page.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFirstPage();
            }
        });

    }

    @Override
    public void business(Context context) {
        topicDetailAdapter.setOnReplyClickListener(this::openReplyDetail);
        topicDetailAdapter.setOnPraiseClickListener(this::praiseReply);
        // Deferred through the view's message queue so it runs after the current setup finishes;
        // the auto refresh then goes through onRefreshBegin and performs the first load.
        mRefresh.post(this::autoRefresh);
    }

    final void openReplyDetail(int pos, ReplyListItem replyToClick) {
        ReplyDetailActivity.launch(this, String.valueOf(replyToClick.getId()));
    }

    final void autoRefresh() {
        mRefresh.autoRefresh();
    }

    @OnClick(R.id.send)
    public void onClick(View v) {
        switch (v.getId()) {
            // There are three paths. A certified user submits the text if it is non-empty, and
            // whitespace-only text still counts. A user whose status is 1 gets a hint toast.
            // Anyone else gets a dialog whose confirm button opens VerifiedActivity.
            case R.id.send:
                //判断是否认证
                if (SpUtils.getBoolean(AppContext.getContext(), "isCertif")) {
                    if (answerContentEdit.getText().toString().length() > 0)
                        submitAnswer(answerContentEdit.getText().toString());
                } else if (SingletonInfoUtils.getInstance().getPersonalInfo(this).getStatus() == 1) {
                    ToastUtils.show(this, R.string.mine_verify_doing_hint);
                } else {
                    new DialogBuilder(QuestionDetailActivity.this)
                            .setContent(getString(R.string.question_detail_verify_content))
                            .setPositiveListener(this::onVerifyConfirmed).setNegativeListener(null).show();
                }
                break;
        }

    }

    private void onVerifyConfirmed(MaterialDialog dialog, DialogAction which) {
        VerifiedActivity.start(QuestionDetailActivity.this, 2001);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Type 430 with code 431 reloads the first page, and that is the same pair
        // onAnswerSubmitted builds. Code 433 carries the id (a long) of a reply deleted on
        // ReplyDetailActivity, handed to the adapter, which drops that reply.
        if (message.getType() == 430 && message.getCode() == 431) {
            //刷新答案列表
            reloadFirstPage();
        } else if (message.getType() == 430 && message.getCode() == 433) {
            long topiclike = (long) message.getData();
            topicDetailAdapter.updateTopicLike(topiclike);
        }

    }

    /**
     * Sends the inverse of the reply's current like flag, so each tap toggles. The local item is
     * left unchanged until the server answers.
     */
    private void praiseReply(final int pos, final ReplyListItem replyToClick) {
        PraiseRequest praiseRequest = new PraiseRequest();
        praiseRequest.setReplyId(replyToClick.getId());
        praiseRequest.setLike(!replyToClick.isLike());
        ApiClient2.getInstance().praise(praiseRequest)
                .subscribe(newSubscriber((Integer likeCount) -> onPraiseSucceeded(replyToClick, pos, likeCount)));
    }

    /**
     * Flips the cached flag to match what was sent and takes the count from the server response
     * instead of adjusting it locally. It then redraws only the row at pos.
     */
    final void onPraiseSucceeded(
            ReplyListItem replyToClick,
            int pos,
            Integer praiseResponse) {
        replyToClick.setLike(!replyToClick.isLike());
        replyToClick.setLikeCount(praiseResponse);
        topicDetailAdapter.updateItem(pos, replyToClick);
    }

    /**
     * Resetting pageIndex first makes the next showReplies replace the list. Replies and topic
     * detail are requested separately and may return in either order.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        requestReplies();
        requestTopicDetail();
    }

    private void loadNextPage() {
        requestReplies();
    }

    private void requestTopicDetail() {
        ApiClient2.getInstance().getTopicDetail(topicId).subscribe(newSubscriber(this::showTopicDetail));
    }

    private void showTopicDetail(TopicDetailBean topicDetailBean) {
        if (topicDetailBean != null)
            topicDetailAdapter.setTopicDetail(topicDetailBean);
    }

    private void requestReplies() {
        ApiClient2.getInstance().getReplyList(topicId, pageIndex).subscribe(newSubscriber(this::showReplies));
    }

    /**
     * Ends the refresh animation even when the response is empty. Example: a response with
     * pageIndex 0 and totalPages 3 sets pageIndex to 1 and enables both directions. A later
     * response with pageIndex 2 sets it to 3, which is not below 3, so only pull-down refresh
     * remains.
     */
    private void showReplies(ReplyListBean replies) {
        mRefresh.refreshComplete();
        if (replies != null && replies.getItems() != null) {
            if (pageIndex == 0) {
                topicDetailAdapter.setItems(replies.getItems());
            } else {
                topicDetailAdapter.addItems(replies.getItems());
            }
            pageIndex = replies.getPageIndex() + 1;
            if (pageIndex >= replies.getTotalPages())
                mRefresh.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.REFRESH);
            else
                mRefresh.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.BOTH);
        }
    }

    @Override
    public void refreshOver() {
        super.refreshOver();
        // Guards against mRefresh being null, as it is before binding and after unbind clears it.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.answer_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.answer_detail_menu:
                showMenuSheet();
                break;
            default:

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first call only creates the dialog and then calls itself once, landing in the else
     * branch. Every showing inflates a fresh layout and wires both buttons again.
     */
    private void showMenuSheet() {
        if (menuSheet == null) {
            menuSheet = new BottomSheetDialog(this);
            showMenuSheet();
        } else {
            View menuLayout = getLayoutInflater().inflate(R.layout.answer_detail_report, null);
            menuLayout.findViewById(R.id.answer_detail_report_action).setOnClickListener(this::onReportClicked);
            menuLayout.findViewById(R.id.answer_detail_report_cancel).setOnClickListener(this::onReportCancelled);
            menuSheet.setContentView(menuLayout);
            menuSheet.show();
        }
    }

    private void onReportClicked(View view) {
        menuSheet.dismiss();
        requestReportReasons();
    }

    private void onReportCancelled(View view) {
        menuSheet.dismiss();
    }

    private void requestReportReasons() {
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiClient2.getInstance().getReportReasons().subscribe(newSubscriber(this::onReportReasonsLoaded));
    }

    /**
     * A missing or empty list shows a failure toast. The raw List is passed on as List<String>, so
     * its elements must be strings for the adapter.
     */
    private void onReportReasonsLoaded(List list) {
        stopProgressDialog();
        if (list == null || list.size() <= 0)
            ToastUtils.show(this, R.string.answer_get_report_failed);
        else
            showReasonSheet(list);
    }

    /**
     * Uses the same lazy pattern as showMenuSheet. A new RecyclerView and adapter are built for
     * every showing, so the sheet always holds the latest reason list.
     */
    private void showReasonSheet(List<String> reasonList) {
        if (reasonSheet == null) {
            reasonSheet = new BottomSheetDialog(this);
            showReasonSheet(reasonList);
        } else {
            ReportReasonAdapter adapter =
                    new ReportReasonAdapter(this, R.layout.item_report_reason);
            adapter.setOnReasonSelectedListener(this::onReasonSelected);
            adapter.setOnCancelListener(this::onReasonCancelled);
            adapter.setItems(reasonList);
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            reasonSheet.setContentView(recyclerView);
            reasonSheet.show();
        }
    }

    final void onReasonSelected(String s) {
        reasonSheet.dismiss();
        submitReport(s);
    }

    final void onReasonCancelled() {
        reasonSheet.dismiss();
    }

    /**
     * Reports with kind 0 and the topic id as target. The progress dialog opened here is closed in
     * onReportSucceeded.
     */
    private void submitReport(String reason) {
        startProgressDialog(getString(R.string.common_tips_upload_data));
        ReportRequest request = new ReportRequest();
        request.setReason(reason);
        request.setTargetId(Long.parseLong(topicId));
        request.setReportKind(0);
        ApiClient2.getInstance().report(request).subscribe(newSubscriber(this::onReportSucceeded));
    }

    private void onReportSucceeded(Boolean response) {
        stopProgressDialog();
        ToastUtils.show(this, R.string.answer_get_report_success);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The answer is sent only when personal info is available, and the user kind sent is the
     * profile kind plus 2.
     */
    private void submitAnswer(String content) {
        startProgressDialog(getString(R.string.common_tips_upload_data));
        AnswerRequest request = new AnswerRequest();
        request.setTopicId(Long.parseLong(topicId));
        request.setContent(content);
        if (SingletonInfoUtils.getInstance().getPersonalInfo(this) != null) {
            request.setUserKind(SingletonInfoUtils.getInstance().getPersonalInfo(this).getKind() + 2);
            ApiClient2.getInstance().answer(request).subscribe(newSubscriber(this::onAnswerSubmitted));
        } else {
            stopProgressDialog();
            ToastUtils.showText(this, "用户类型错误");
        }

    }

    /**
     * Clears the input, then posts EventMessage(430, 431); onEvent answers that pair with a
     * first-page reload, which lists the new answer.
     */
    private void onAnswerSubmitted(Boolean response) {
        stopProgressDialog();
        answerContentEdit.setText("");
        EventBus.getDefault().post(new EventMessage(430, 431));
    }
}
