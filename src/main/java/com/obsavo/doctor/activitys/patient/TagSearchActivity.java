/*
 * Searches patients by the text in the title edit box and shows one of three panes: a placeholder
 * holding a popular-tags fragment, an empty view, or a pull-to-refresh result list. A search
 * starts by calling autoRefresh on the pull-to-refresh layout. Its handler calls refresh(), which
 * resets the page to 0, or loadMore(). Both send the current text and pageIndex to the API, and
 * the reply reaches onSearchResult. onSearchResult replaces or appends list data, then sets the
 * next page from the server's page index, turning load-more off after the last page. Clearing the
 * text returns to the placeholder, and tapping a popular tag fills the box and searches.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.CaseChildAdapter;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.fragments.patientManage.TagPopularFragment;
import com.obsavo.doctor.response.CaseChildBean;
import com.obsavo.doctor.response.PatientSearchBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class TagSearchActivity extends BaseActivity {
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.search_placeholder_container)
    RelativeLayout mSearchPlaceHolderContainer;
    @BindView(R.id.search_list_refresh)
    PtrClassicFrameLayout mSearchListRefresh;
    @BindView(R.id.search_list)
    RecyclerView mSearchResultList;
    @BindView(R.id.empty_view)
    View mSearchEmptyContainer;
    private CaseChildAdapter adapter;
    private TagPopularFragment popularFragment;
    /**
     * Zero-based page to request next; refresh() resets it to 0 and each result sets it to the
     * server's page index plus one.
     */
    private int pageIndex = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, TagSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_tag_search;
    }

    @Override
    public void initView() {
        adapter = new CaseChildAdapter(this, R.layout.case_manager_child_item);
        mSearchResultList.setItemAnimator(new DefaultItemAnimator());
        mSearchResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchResultList.setAdapter(adapter);

        PtrHeaderView headerView = new PtrHeaderView(getApplicationContext());
        mSearchListRefresh.setHeaderView(headerView);
        mSearchListRefresh.addPtrUIHandler(headerView);
        // onLoadMoreBegin only fires while the layout mode allows loading from the bottom, and
        // onSearchResult switches that mode after each page.
        mSearchListRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the result list itself, so pull-down refresh starts only when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mSearchResultList,
                        header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        // Starts on the placeholder pane, which also attaches the popular-tags fragment the first
        // time.
        showPlaceholder();
    }

    @Override
    public void business(Context context) {
        adapter.setOnItemClickListener(this::openPatient);
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a cleared box changes the pane; typing alone never searches, which needs
                // the search button or a tag tap.
                if (TextUtils.isEmpty(s)) {
                    showPlaceholder();
                }
            }
        });
        // Bring up the keyboard for the search field once it is laid out
        mTitleEdit.post(() -> {
            mTitleEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(mTitleEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    final void openPatient(int position, CaseChildBean.ItemBean itemBean) {
        // The position is unused; the patient screen gets the doctor-patient id as a string.
        UserInformationActivity.start(this, String.valueOf(itemBean.getDoctorPatientId()));
    }

    private void refresh() {
        // Page 0 makes onSearchResult replace the list rather than append to it.
        pageIndex = 0;
        searchPatients();
    }

    private void loadMore() {
        searchPatients();
    }

    private void searchPatients() {
        // The result is handed to onSearchResult through the base class's subscriber.
        ApiManager.getInstance().searchPatients(mTitleEdit.getText().toString(), pageIndex).subscribe(newSubscriber(this::onSearchResult));
    }

    private void onSearchResult(PatientSearchBean responseBody) {
        // Stops the refresh indicator first, so it stops even when the response or its items are
        // null, in which case nothing else changes.
        mSearchListRefresh.refreshComplete();

        if (responseBody != null && responseBody.getItems() != null) {
            // A first page replaces the list, and an empty first page shows the empty view instead
            // of the list; later pages are appended.
            if (pageIndex == 0) {
                if (responseBody.getItems().size() == 0) {
                    showEmpty();
                } else {
                    showResults();
                    adapter.setData(responseBody.getItems());
                }
            } else {
                adapter.addData(responseBody.getItems());
            }
            // Example: the server returns page 0 of 3, so pageIndex becomes 1 and mode is BOTH;
            // after page 2, pageIndex is 3 >= 3 and only pull-down refresh remains.
            pageIndex = responseBody.getPageIndex() + 1;
            if (pageIndex >= responseBody.getTotalPages()) {
                mSearchListRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                mSearchListRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }
    }

    @Override
    public void refreshOver() {
        super.refreshOver();
        // The field is null once the view binding has been cleared, so the check avoids calling
        // into an unbound view.
        if (mSearchListRefresh != null) {
            mSearchListRefresh.refreshComplete();
        }
    }

    @OnClick({R.id.title_back, R.id.title_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                // An empty box is ignored, so no request is sent with empty text.
                if (!TextUtils.isEmpty(mTitleEdit.getText().toString())) {
                    startSearch();
                }
                break;
        }
    }

    private void startSearch() {
        // The pull-to-refresh library shows its header and calls onRefreshBegin, so every new
        // search goes through refresh() and starts at page 0.
        mSearchListRefresh.autoRefresh();
    }

    final void showPlaceholder() {
        mSearchPlaceHolderContainer.setVisibility(View.VISIBLE);
        mSearchEmptyContainer.setVisibility(View.GONE);
        mSearchListRefresh.setVisibility(View.GONE);
        // The fragment is created and attached only once; later calls only switch visibility.
        if (popularFragment == null) {
            popularFragment = TagPopularFragment.newInstance();
            popularFragment.setClickListener(this::searchKeyword);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_placeholder_content, popularFragment).commit();
        }
    }

    private void searchKeyword(String query) {
        mTitleEdit.setText(query);
        startSearch();
    }

    private void showResults() {
        mSearchPlaceHolderContainer.setVisibility(View.GONE);
        mSearchEmptyContainer.setVisibility(View.GONE);
        mSearchListRefresh.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mSearchPlaceHolderContainer.setVisibility(View.GONE);
        mSearchEmptyContainer.setVisibility(View.VISIBLE);
        mSearchListRefresh.setVisibility(View.GONE);

    }
}
