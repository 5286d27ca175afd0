/*
 * Shows one answer and its paged comment list, lets certified users comment on the answer or on a
 * single comment, and offers delete to the answer's owner and report to everyone else. The reply
 * id taken from the launching intent drives every request: answer detail, comment pages, add,
 * delete and report. Pull-to-refresh resets pageIndex and loads page 0, while load-more reuses the
 * pageIndex left by the previous response, and showComments decides whether more pages remain. A
 * successful comment posts an EventBus message that this same screen receives in onEvent to reload
 * page 0, so registering in onCreate must be paired with unregistering in onDestroy.
 */
package com.obsavo.doctor.activitys.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.obsavo.doctor.adapter.club.ReplyAdapter;
import com.obsavo.doctor.adapter.club.ReportReasonAdapter;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.request.club.CommentRequest;
import com.obsavo.doctor.request.club.ReportRequest;
import com.obsavo.doctor.response.club.AnswerDetailBean;
import com.obsavo.doctor.response.club.CommentListBean;
import com.obsavo.doctor.response.club.CommentListItem;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyDetailActivity extends BaseActivity {
    @BindView(R.id.reply_detail_send_content)
    EditText mReplyContent;
    @BindView(R.id.reply_detail_recycler)
    RecyclerView mReplyList;
    @BindView(R.id.reply_detail_ptr)
    PtrClassicFrameLayout mReplyRefresh;
    private ReplyAdapter replyAdapter;
    /**
     * Reply id as a string from the intent extra; sendComment and submitReport parse it with
     * Long.parseLong, so it must be a decimal long or those calls throw NumberFormatException.
     */
    private String replyId;
    /**
     * Page to request next; while it is 0 the next response replaces the list instead of
     * appending, and showComments moves it to the response's page index plus one.
     */
    private int pageIndex = 0;
    private BottomSheetDialog ownerSheet;
    /**
     * Sheet listing report reasons, created on first use and kept for later ones.
     */
    private BottomSheetDialog reportSheet;
    /**
     * Comment being replied to; 0 marks a reply to the answer itself and is restored after each
     * send.
     */
    private long targetCommentId = 0;
    /**
     * Last loaded answer detail; stays null until getReplyDetail succeeds, and the menu will not
     * act while it is null.
     */
    private AnswerDetailBean answerDetail;

    /**
     * Starts this screen with the reply id stored under the extra key that initView reads back.
     */
    public static void launch(Context context, String replyId) {
        Intent starter = new Intent(context, ReplyDetailActivity.class);
        starter.putExtra("entry_reply_bean", replyId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets onEvent receive the refresh message that resetReplyTarget posts;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reply_detail;
    }

    @Override
    public void initView() {
        // Must be read before business runs, because every request made there uses replyId.
        replyId = getIntent().getStringExtra("entry_reply_bean");
        setActionBar(true);

        replyAdapter = new ReplyAdapter(this);
        mReplyList.setItemAnimator(new DefaultItemAnimator());
        mReplyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mReplyList.setAdapter(replyAdapter);

        /**
         * 自定义的下拉效果
         */
        PtrHeaderView headerView = new PtrHeaderView(getApplicationContext());
        mReplyRefresh.setHeaderView(headerView);
        mReplyRefresh.addPtrUIHandler(headerView);
        /**
         * 实现下拉刷新和加载更多接口
         */
        mReplyRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                /**
                 * 获取下一页的数据列表
                 */
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /**
                 * 重新加载第一页数据
                 */
                reloadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the comment list rather than the passed content view, so pull-down starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mReplyList, header);
            }
        });
    }

    @Override
    public void business(Context context) {
        requestAnswerDetail();

        // Tapping the answer header or a comment row picks the reply target for the next send.
        replyAdapter.setOnAnswerClickListener(this::setReplyToAnswer);
        replyAdapter.setOnCommentClickListener(this::setReplyToComment);
        // Posting defers autoRefresh until the layout is attached, and autoRefresh fires
        // onRefreshBegin, so the first comment page loads through reloadFirstPage.
        mReplyRefresh.post(this::refreshAutomatically);
    }

    /**
     * 设置回复对象为回复问题
     */
    private void setReplyToAnswer(int position, AnswerDetailBean data) {
        // Zero makes sendComment address the answer instead of a comment; the position and data
        // arguments are not used.
        targetCommentId = 0;
        mReplyContent.setHint("回复：");
    }

    /**
     * 设置回复对象为一条评论
     */
    private void setReplyToComment(int position, CommentListItem data) {
        // Stores the comment id so the next sendComment targets that comment, and shows its
        // author's name in the hint.
        targetCommentId = data.getId();
        mReplyContent.setHint("回复 " + data.getUserName() + " ：");
    }

    final void refreshAutomatically() {
        mReplyRefresh.autoRefresh();
    }

    @OnClick(R.id.reply_detail_send_action)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply_detail_send_action:
                // 仅认证用户可以回复
                if (SpUtils.getBoolean(AppContext.getInstance(), "isCertif")) {
                    // Whitespace-only input counts as empty, so three spaces show the
                    // empty-comment toast and clear the box.
                    if (!TextUtils.isEmpty(mReplyContent.getText().toString().trim())) {
                        sendComment(mReplyContent.getText().toString().trim());
                        // The input is cleared and the target reset as soon as the request starts,
                        // before the server answers; resetReplyTarget repeats the reset on
                        // success.
                        mReplyContent.setText("");
                        targetCommentId = 0; // 置零，回复为回复主题
                    } else {
                        ToastUtils.showText(this, "评论不能为空");
                        mReplyContent.setText("");
                    }
                } else {
                    // 问题回答需要认证
                    ToastUtils.showRes(this, R.string.reply_detail_action_need_reply);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论问题
     */
    private void sendComment(String comment) {
        CommentRequest request = new CommentRequest();
        request.setContent(comment);
        // Without personal info there is no user kind to send, so the request is dropped after a
        // toast.
        if (SingletonInfoUtils.getInstance().getPersonalInfo(this) != null) {
            // The kind sent is the profile's kind plus 2, so kind 1 is sent as 3.
            request.setUserKind(SingletonInfoUtils.getInstance().getPersonalInfo(this).getKind() + 2);
        } else {
            ToastUtils.showText(this, "用户类型错误");
            return;
        }
        request.setReplyId(Long.parseLong(replyId));
        // 0 addresses the answer; a nonzero value replies to that comment.
        request.setTargetCommentId(targetCommentId);
        // On success resetReplyTarget receives the server's Boolean result, which it does not
        // inspect.
        ApiClient2.getService().addComment(request)
                .subscribe(this.<Boolean>newSubscriber(this::resetReplyTarget));
    }

    private void resetReplyTarget(Boolean result) {
        // Runs after a successful add. The message it posts, type 430 with code 432, is the pair
        // onEvent checks, so this screen reloads page 0 and shows the new comment; any other
        // registered subscriber receives it too.
        targetCommentId = 0;
        mReplyContent.setHint("回复：");
        /**
         * 通知刷新评论列表
         */
        EventBus.getDefault().post(new EventMessage(430, 432));
    }

    /**
     * 重新加载第一页的数据
     */
    protected void reloadFirstPage() {
        // Resetting to 0 makes showComments replace the adapter data instead of appending.
        pageIndex = 0;
        requestComments();
    }

    /**
     * 加载下一页数据
     */
    protected void loadNextPage() {
        // Relies on pageIndex having been advanced by the previous showComments, so nothing is
        // incremented here.
        requestComments();
    }

    /**
     * 请求数据
     */
    private void requestComments() {
        // Both refresh and load-more end in showComments with the page that pageIndex names.
        ApiClient2.getService().getCommentList(replyId, pageIndex)
                .subscribe(this.<CommentListBean>newSubscriber(this::showComments));
    }

    /**
     * 数据返回成功，展示数据
     * 根据拿到的数据展示对用的view
     *
     * @param initialDetailBean 网络返回的评论列表数据
     */
    private void showComments(CommentListBean initialDetailBean) {
        // Stops the refresh or load-more indicator first, so it ends even when the response has no
        // items.
        mReplyRefresh.refreshComplete();
        if (null == initialDetailBean || null == initialDetailBean.getItems()) {
            return;
        }
        // pageIndex still holds the requested page at this point and is advanced only below.
        if (pageIndex == 0) {
            replyAdapter.setData(initialDetailBean.getItems());
        } else {
            replyAdapter.addData(initialDetailBean.getItems());
        }

        // Example: a response with page index 1 and 3 total pages sets pageIndex to 2, which is
        // below 3, so BOTH keeps load-more on. The next response, with index 2, gives 3, which
        // meets 3, so only pull-to-refresh remains. With 0 total pages, load-more is turned off at
        // once.
        pageIndex = initialDetailBean.getPageIndex() + 1;
        if (pageIndex >= initialDetailBean.getTotalPages()) {
            mReplyRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            mReplyRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        }

        // The adapter receives the server's total comment count along with the items.
        replyAdapter.setTotalCount(initialDetailBean.getTotalCount());
    }

    /**
     * Loads the answer separately from the comment pages, so the adapter header and the options
     * menu can use it.
     */
    private void requestAnswerDetail() {
        ApiClient2.getService().getReplyDetail(replyId)
                .subscribe(this.<AnswerDetailBean>newSubscriber(this::showAnswerDetail));
    }

    private void showAnswerDetail(AnswerDetailBean data) {
        // A null response keeps any detail loaded earlier.
        if (null == data) {
            return;
        }
        answerDetail = data;
        replyAdapter.setAnswerDetail(data);
    }

    /**
     * 当数据返回时的处理
     */
    @Override
    public void refreshOver() {
        super.refreshOver();
        // The binding's unbind sets this field to null, so a late callback must not touch it.
        if (null != mReplyRefresh) {
            mReplyRefresh.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        /**
         * 刷新评论列表
         */
        if (message.getType() == 430 && message.getCode() == 432) {
            // Only type 430 with code 432, the pair that resetReplyTarget posts, reloads the list;
            // all other messages are ignored.
            reloadFirstPage();
        }
    }

/*---------------------------------------------------------------------------------------------------------------------
 *  设置菜单选项
 *--------------------------------------------------------------------------------------------------------------------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.answer_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.answer_detail_menu:
                // The detail loads asynchronously, so the menu can be tapped before it arrives.
                if (answerDetail == null) {
                    ToastUtils.showText(this, "信息为空");
                    return true;
                }
                // A matching user id marks the owner, who gets the delete sheet; everyone else
                // gets the report sheet.
                if (SingletonInfoUtils.getInstance().getPersonalInfo(this) != null
                        && SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId() == answerDetail.getUserId()) {
                    showOwnerSheet();
                } else {
                    showReportSheet();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first call only creates the dialog and then calls itself once, so the else branch always
     * does the inflating and showing; each show inflates a fresh layout and rebinds its buttons.
     */
    private void showOwnerSheet() {
        if (ownerSheet == null) {
            ownerSheet = new BottomSheetDialog(this);
            showOwnerSheet();
        } else {
            View view = getLayoutInflater().inflate(R.layout.user_information_delete, null);
            view.findViewById(R.id.user_information_menu_action).setOnClickListener(this::onDeleteClicked);
            view.findViewById(R.id.user_information_menu_cancel).setOnClickListener(this::onDeleteCancelled);
            ownerSheet.setContentView(view);
            ownerSheet.show();
        }
    }

    /**
     * Closes the sheet before asking for confirmation, so only the confirmation dialog is on
     * screen.
     */
    final void onDeleteClicked(View view) {
        ownerSheet.dismiss();
        confirmDelete();
    }

    private void onDeleteCancelled(View view) {
        ownerSheet.dismiss();
    }

    /**
     * Uses the same create-then-recurse pattern as showOwnerSheet and shares the ownerSheet
     * dialog, replacing its content with the report layout.
     */
    private void showReportSheet() {
        if (ownerSheet == null) {
            ownerSheet = new BottomSheetDialog(this);
            showReportSheet();
        } else {
            View view = getLayoutInflater().inflate(R.layout.answer_detail_report, null);
            view.findViewById(R.id.answer_detail_report_action).setOnClickListener(this::onReportClicked);
            view.findViewById(R.id.answer_detail_report_cancel).setOnClickListener(this::onReportCancelled);
            ownerSheet.setContentView(view);
            ownerSheet.show();
        }
    }

    /**
     * Reasons are fetched again from the server on every report attempt, before the reason sheet
     * appears.
     */
    private void onReportClicked(View view) {
        ownerSheet.dismiss();
        /**
         * 举报
         */
        requestReportReasons();
    }

    private void onReportCancelled(View view) {
        ownerSheet.dismiss();
    }

    /**
     * 确认删除回复
     */
    private void confirmDelete() {
        // Deletion starts only from the positive button; the negative button is given no callback.
        new DialogBuilder(this)
                .title(getString(R.string.reply_detail_delete_dialog_title))
                .content(getString(R.string.reply_detail_delete_dialog_content))
                .onPositive(this::onConfirmDeleteAction)
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .show();
    }

    private void onConfirmDeleteAction(MaterialDialog dialog, DialogAction which) {
        deleteAnswer();
    }

    private void deleteAnswer() {
        startProgressDialog(getString(R.string.common_tips_delete_data));
        ApiClient2.getService().deleteReply(replyId)
                .subscribe(this.<Boolean>newSubscriber(this::onDeleteSucceeded));
    }

    /**
     * Runs after deleteReply succeeds. The message with code 433 carries replyId as a long, which
     * QuestionDetailActivity reads to drop the reply; onEvent here reacts only to 432, and finish
     * then closes the screen.
     */
    private void onDeleteSucceeded(Boolean result) {
        /**
         * 请求成功后，关闭Activity
         */
        EventBus.getDefault().post(new EventMessage(430, 433, Long.parseLong(replyId)));
        finish();
    }

/********************************************************************************************************
 * 举报
 ********************************************************************************************************/

    /**
     * 获取举报的原因
     */
    private void requestReportReasons() {
        // The progress dialog stays up until onReportReasonsLoaded stops it.
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiClient2.getService().getReportReasons()
                .subscribe(this.<List<String>>newSubscriber(this::onReportReasonsLoaded));
    }

    private void onReportReasonsLoaded(List<String> results) {
        stopProgressDialog();
        // A null or empty list is treated as a failed fetch, and no sheet is shown.
        if (null != results && results.size() > 0) {
            showReportReasons(results);
        } else {
            ToastUtils.showRes(this, R.string.answer_get_report_failed);
        }

    }

    /**
     * 显示举报的列表
     *
     * @param reportReasons 举报原因列表
     */
    private void showReportReasons(List<String> reportReasons) {
        // Same create-then-recurse pattern: the first call only builds reportSheet, and the
        // recursive call fills it with a new RecyclerView of reasons and shows it.
        if (reportSheet == null) {
            reportSheet = new BottomSheetDialog(this);
            showReportReasons(reportReasons);
        } else {
            ReportReasonAdapter reportReasonAdapter = new ReportReasonAdapter(this, R.layout.item_report_reason);
            reportReasonAdapter.setOnReasonClickListener(this::onReportReasonSelected);
            reportReasonAdapter.setOnCancelClickListener(this::dismissReasonSheet);
            reportReasonAdapter.setData(reportReasons);
            RecyclerView reportReasonList = new RecyclerView(this);
            reportReasonList.setItemAnimator(new DefaultItemAnimator());
            reportReasonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            reportReasonList.setAdapter(reportReasonAdapter);
            reportSheet.setContentView(reportReasonList);
            reportSheet.show();
        }
    }

    /**
     * Picking a reason closes the sheet and submits that reason at once, with no further
     * confirmation.
     */
    private void onReportReasonSelected(String reason) {
        /**
         * 选中举报后提交数据
         */
        reportSheet.dismiss();
        submitReport(reason);
    }

    final void dismissReasonSheet() {
        reportSheet.dismiss();
    }

    /**
     * 提交举报
     *
     * @param reason 举报的原因
     */
    private void submitReport(String reason) {
        startProgressDialog(getString(R.string.common_tips_upload_data));
        ReportRequest request = new ReportRequest();
        request.setReason(reason);
        // The report targets the reply id, and every report sent from this screen uses report kind
        // 1.
        request.setTargetId(Long.parseLong(replyId));
        request.setReportKind(1);
        ApiClient2.getService().report(request)
                .subscribe(this.<Boolean>newSubscriber(this::onReportSucceeded));
    }

    /**
     * The Boolean result is not inspected; reaching this handler counts as success.
     */
    private void onReportSucceeded(Boolean result) {
        stopProgressDialog();
        ToastUtils.showRes(this, R.string.answer_get_report_success);
    }

    // 解绑事件监听
    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
