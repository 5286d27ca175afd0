/*
 * Shows a paged list of topics for one label in a pull-to-refresh RecyclerView and opens a
 * question detail screen when an item is tapped. initView reads the label id from the arguments
 * and wires up the adapter and the refresh handler; business then sets the click listener and
 * posts an automatic refresh. Pulling down resets pageIndex to 0 and pulling up keeps it, and both
 * paths call requestList, whose result arrives in showList. showList replaces or appends the
 * items, takes the next page from the server's page number, and turns load-more off once the last
 * page is reached.
 */
package com.obsavo.doctor.fragments.club;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.club.CommonProblemAdapter;
import com.obsavo.doctor.activitys.answer.QuestionDetailActivity;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.response.club.TopicListBean;
import com.obsavo.doctor.response.club.TopicListItem;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProblemFragment extends BaseFragment {
    @BindView(R.id.problem_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.problem_ptr)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private CommonProblemAdapter adapter;
    /**
     * Next page to request. 0 means the next result replaces the list; any other value means it is
     * appended. Only refreshData and showList write it.
     */
    private int pageIndex;
    /**
     * Label id read from the arguments. A null value is sent to the server as "0".
     */
    private String entryLabelId;

    public ProblemFragment() {

    }

    /**
     * Stores the label under the same "entry_label_id" key that initView reads back.
     */
    public static ProblemFragment newInstance(String entry_label_id) {
        Bundle args = new Bundle();
        args.putString("entry_label_id",entry_label_id);
        ProblemFragment fragment = new ProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_problem_list;
    }

    @Override
    public void initView(View view) {
        // Requires the fragment to have been created through newInstance, because the arguments
        // Bundle is read without a null check.
        entryLabelId = getArguments().getString("entry_label_id");
        adapter = new CommonProblemAdapter(getActivity(), R.layout.common_problem_item);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        // The header is both the visible view and a UI handler, so it receives pull-progress
        // callbacks.
        PtrHeaderView ptrHeader = new PtrHeaderView(getActivity().getApplicationContext());
        mRefresh.setHeaderView(ptrHeader);
        mRefresh.addPtrUIHandler(ptrHeader);

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the RecyclerView itself is at its top, which is
                // checked against the list rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Called on pull-up, which the frame allows only while its mode is BOTH, as set in
                // showList.
                loadMoreData();
            }
        });
    }

    @Override
    public void business(Context context) {
        adapter.setOnItemClickListener((view, i, topicListItem) -> openQuestionDetail(i, topicListItem));
        // Posted to the view's queue so autoRefresh runs after the current setup finishes. It
        // triggers onRefreshBegin and so the first page load.
        mRefresh.post(() -> startAutoRefresh());
    }

    /**
     * 打开详情
     */
    final void openQuestionDetail(int position, TopicListItem item) {
        //友盟
        MobclickAgent.onEvent(AppContext.getContext(), "C_consultation");
        QuestionDetailActivity.launch(getActivity(), String.valueOf(item.getId()));
    }

    final void startAutoRefresh() {
        mRefresh.autoRefresh();
    }

    private void refreshData() {
        // Resetting to 0 both requests the first page and tells showList to replace the list
        // rather than append to it.
        pageIndex = 0;
        requestList();
    }

    private void loadMoreData() {
        // Reuses pageIndex as showList last left it, which already points one past the last loaded
        // page.
        requestList();
    }

    private void requestList() {
        // The result is delivered to showList through the base class subscriber.
        ApiClient2.getInstance().getTopicList(entryLabelId==null ? "0" : entryLabelId, pageIndex)
                .subscribe(newSubscriber(this::showList));
    }

    private void showList(TopicListBean mEntity) {
        // Stops the spinner first, whether or not the payload is usable.
        mRefresh.refreshComplete();
        if (mEntity != null && mEntity.getItems() != null) {
            if (pageIndex == 0) {
                adapter.setData(mEntity.getItems());
            } else {
                adapter.addData(mEntity.getItems());
            }
            // The next index comes from the server's page number, not a local counter. For
            // example, receiving page 2 sets pageIndex to 3.
            pageIndex = mEntity.getPageIndex() + 1;

            // With totalPages 4, receiving page 3 makes pageIndex 4, so load-more is switched off
            // and only pull-to-refresh remains.
            if (pageIndex >= mEntity.getTotalPages()) {
                mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            }

            // The empty view follows the server's total count, not the size of this page.
            mEmptyView.setVisibility(mEntity.getTotalCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

}
