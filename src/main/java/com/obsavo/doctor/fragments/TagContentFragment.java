/*
 * Shows the members of one tag group in a paged list with pull-to-refresh and a letter side bar
 * for jumping. newInstance stores the TagGroupBean in the arguments. initView reads it back and
 * sets up the list and refresh header, and business wires the item actions and posts an automatic
 * refresh. Refresh and load-more both go through requestPage. onPageLoaded then replaces or
 * appends items, moves pageIndex on from the server's page number, and turns load-more on or off.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.TagMembersAdapter;
import com.obsavo.doctor.activitys.patient.UserInformationActivity;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagListItemBean;
import com.obsavo.doctor.response.TagsContentBean;
import com.obsavo.doctor.view.patientManage.SideBar;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagContentFragment extends BaseFragment {
    @BindView(R.id.tags_content_ptr)
    PtrClassicFrameLayout mTagsRefresh;
    @BindView(R.id.tags_content_list)
    RecyclerView mTagsList;
    @BindView(R.id.empty_view)
    View mEmptyContainer;
    @BindView(R.id.letter_side_bar)
    SideBar mLetterBar;
    private TagMembersAdapter listAdapter;
    /**
     * Next page to request. It is reset to 0 on refresh and set to the server's page index plus
     * one after each successful load.
     */
    private int pageIndex = 0;
    /**
     * Read from the arguments in initView. Its labelId chooses which members are fetched and
     * removed.
     */
    private TagGroupBean tagGroup;

    public static TagContentFragment newInstance(TagGroupBean tagGroupBean) {
        // The tag travels in the arguments under the key "tag" so it is still there after the
        // system re-creates the fragment. initView reads the same key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("tag", tagGroupBean);
        TagContentFragment fragment = new TagContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tag_content;
    }

    @Override
    public void initView(View contentView) {
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
        tagGroup = getArguments().getParcelable("tag");
        listAdapter = new TagMembersAdapter(getActivity(), R.layout.item_tag_list);
        mTagsList.setLayoutManager(new LinearLayoutManager(getActivity(),
            LinearLayoutManager.VERTICAL, false));
        mTagsList.setItemAnimator(new DefaultItemAnimator());
        mTagsList.setAdapter(listAdapter);
        PtrHeaderView header = new PtrHeaderView(getActivity().getApplicationContext());
        mTagsRefresh.setHeaderView(header);
        // The header is also added as a UI handler, so it receives pull-progress callbacks.
        mTagsRefresh.addPtrUIHandler(header);
        mTagsRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh starts only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mTagsList, header);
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
    public void business(Context mContext) {
        listAdapter.setOnItemClickListener(this::openUserDetail);
        listAdapter.setOnItemLongClickListener(this::confirmDelete);
        mLetterBar.setOnLetterSelectListener(this::scrollToUser);
        // Posting runs autoRefresh on a later pass of the main loop, after the view is attached.
        // autoRefresh leads to onRefreshBegin, which loads page 0.
        mTagsRefresh.post(this::refreshAndScroll);
    }

    final void openUserDetail(int adapterPosition, TagListItemBean bean) {
        UserInformationActivity.start(getActivity(), String.valueOf(bean.getDoctorPatientId()));
    }

    private void confirmDelete(int adapterPosition, TagListItemBean bean) {
      // Members of a group whose labelId is 0 cannot be removed, so a long press there does
      // nothing. Other groups get a confirm dialog: its positive button removes the member, and
      // its negative button has no callback.
      if (tagGroup.getLabelId()==0){
        return;
      }
        new DialogBuilder(getActivity())
            .setTitle(getString(R.string.edit_detail_delete_dialog_title))
            .setContent(getString(R.string.edit_detail_delete_user_content))
            .setOnPositiveClick((dlg, action) -> onDeleteConfirmed(bean, dlg, action))
            .setOnNegativeClick((MaterialDialog.SingleButtonCallback) null)
            .show();
    }

    final void onDeleteConfirmed(TagListItemBean bean, MaterialDialog dlg, DialogAction action) {
        MobclickAgent.onEvent(AppContext.getContext(), "B_delete_uer");
        deleteUser(String.valueOf(bean.getDoctorPatientId()));
    }


    final void scrollToUser(String patientId) {
        // The side bar's value is looked up with getPositionForLetter. A result of -1 leaves the
        // scroll position unchanged.
        int pos = listAdapter.getPositionForLetter(patientId);
        if (pos != -1) {
            mTagsList.scrollToPosition(pos);
        }
    }

    final void refreshAndScroll() {
        mTagsRefresh.autoRefresh();
    }

    private void reloadFirstPage() {
        // Resetting pageIndex to 0 makes onPageLoaded replace the list instead of appending to it.
        pageIndex = 0;
        requestPage(pageIndex);
    }

    private void loadNextPage() {
        // Asks for the page recorded by the last successful load.
        requestPage(pageIndex);
    }

    private void requestPage(int pageIndex) {
        // The pageIndex argument is captured so onPageLoaded can tell whether this response is the
        // first page. Both callers pass the current field value.
        ApiManager.getInstance()
            .getTagMembers(tagGroup.getLabelId(), this.pageIndex)
            .subscribe(newSubscriber(bean -> onPageLoaded(pageIndex, bean)));
    }

    private void onPageLoaded(int pageIndex, TagsContentBean bean) {
        // The spinner stops on every response. A null body or null item list leaves the list, mode
        // and empty view as they were. Example: page 0 with 3 total pages sets the field to 1, and
        // 1 < 3 keeps load-more on (BOTH). After page 2 the field is 3, so the mode drops to
        // REFRESH only.
        mTagsRefresh.refreshComplete();
        if (bean != null && bean.getItems() != null) {
            if (pageIndex == 0) {
                listAdapter.setData(bean.getItems());
            } else {
                listAdapter.addData(bean.getItems());
            }
            this.pageIndex = bean.getPageIndex() + 1;
            if (this.pageIndex >= bean.getTotalPages()) {
                mTagsRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                mTagsRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            }
            //空白图层
            mEmptyContainer.setVisibility(bean.getTotalCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void deleteUser(String patientId) {
        // Sends the member id as a one-element array. onDeleteFinished reloads page 0 only when
        // the server returns true.
        startProgressDialog(getString(R.string.common_tips_delete_data));
        ApiManager.getInstance()
            .removeTagMembers(String.valueOf(tagGroup.getLabelId()), new String[]{patientId})
            .subscribe(newSubscriber(this::onDeleteFinished));
    }

    private void onDeleteFinished(Boolean result) {
        stopProgressDialog();
        if (result != null && result) {
            reloadFirstPage();
        }
    }

    @Override
    public void refreshOver() {
        super.refreshOver();
        // mTagsRefresh becomes null once the view binding is cleared, which is why it is checked
        // here.
        if (mTagsRefresh != null) {
            mTagsRefresh.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Most matching messages call autoRefresh, which reloads from page 0: 400/404, 340/343,
        // 400/406, 200/202, and code 341 with any type. A 400/405 message instead updates one row
        // in place.
        if (msg.getType() == 400
            && msg.getCode() == 404) {
            mTagsRefresh.autoRefresh();
        } else if (msg.getType() == 340
            && msg.getCode() == 343) {
            mTagsRefresh.autoRefresh();
        } else if (msg.getType() == 400
            && msg.getCode() == 405) {
            // The data must be a Long here, and an Integer for 406, or the casts throw
            // ClassCastException.
            Long patientId = (Long) msg.getData();
            listAdapter.updateItem(patientId);
        } else if (msg.getType() == 400
            && msg.getCode() == 406) {
            // only refresh when the event targets this tag
            int labelId = (int) msg.getData();
            if (tagGroup.getLabelId() == labelId) {
                mTagsRefresh.autoRefresh();
            }
        } else if (msg.getCode() == 341) {
            mTagsRefresh.autoRefresh();
        } else if (msg.getType() == 200
            && msg.getCode() == 202) {
            mTagsRefresh.autoRefresh();
        }
    }
}
