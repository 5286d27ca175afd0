/*
 * Lists the patients that can be added to a tag group in a paged pull-to-refresh list, lets the
 * user toggle selections, and uploads the selected ids to the group. Paging uses the same
 * pageIndex scheme as the group detail screen. The group must come through start(), because every
 * request reads its label id. Leaving with selections, by the home button or the back key, asks
 * for confirmation first. A successful save posts two EventBus messages, the first of which makes
 * the detail screen reload, and then finishes.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.TagMemberListAdapter;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagListItemBean;
import com.obsavo.doctor.response.TagsContentBean;
import com.obsavo.doctor.view.patientManage.SideBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

public class TagMemberActivity extends BaseActivity{
	@BindView(R.id.tag_member_refresh)
	PtrClassicFrameLayout mMemberRefresh;
	@BindView(R.id.tag_member_list)
	RecyclerView mMemberList;
	@BindView(R.id.empty_view)
	View mEmptyContainer;
	@BindView(R.id.letter_side_bar)
	SideBar mLetterBar;

	/**
	 * Holds the row selections; getSelectedIds supplies the ids for saving and for the exit check.
	 */
	private TagMemberListAdapter adapter;

	private TagGroupBean group;

	/**
	 * Zero-based index of the next page; 0 makes onMembersLoaded replace the list instead of
	 * appending.
	 */
	private int pageIndex = 0;

	public static void start(Context context, TagGroupBean group) {
		Intent intent = new Intent(context, TagMemberActivity.class);
		intent.putExtra("tag_bean", group);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_tag_member;
	}

	@Override
	public void initView() {
		group = getIntent().getParcelableExtra("tag_bean");

		setActionBar(true);
		adapter = new TagMemberListAdapter(this, R.layout.item_tag_member_list);

		mMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mMemberList.setItemAnimator(new DefaultItemAnimator());
		mMemberList.setAdapter(adapter);

		PtrHeaderView ptrClassicDefaultHeader = new PtrHeaderView(this.getApplicationContext());
		mMemberRefresh.setHeaderView(ptrClassicDefaultHeader);
		mMemberRefresh.addPtrUIHandler(ptrClassicDefaultHeader);
		mMemberRefresh.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMemberList, header);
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

		// Posted so the first load starts once the refresh view is attached and laid out.
		mMemberRefresh.post(this::startAutoRefresh);
	}

	final void startAutoRefresh() {
		mMemberRefresh.autoRefresh();
	}

	@Override
	public void business(Context context) {
		// A row click only flips that row's selection in the adapter; nothing is sent until save.
		adapter.setOnItemClickListener(this::removeMember);
		mLetterBar.setOnLetterSelectListener(this::scrollToLetter);
	}

	private void removeMember(int pos, TagListItemBean bean) {
		adapter.toggleSelection(pos);
	}

	private void scrollToLetter(String letter) {
		int pos = adapter.getPositionForLetter(letter);
		if(pos != -1) {
			mMemberList.scrollToPosition(pos);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// Confirmation is needed only when at least one id is selected; otherwise the
				// screen closes at once.
				if(adapter.getSelectedIds() != null && adapter.getSelectedIds().length > 0) {
					confirmExit();
				} else {
					finish();
				}
				break;

			case R.id.action_save:
				saveMembers();
				break;
		}

		// Returns true for every item, including ones not handled above.
		return true;
	}

	private void confirmExit() {
		// setCancelable(false) forces the user to answer with a button instead of tapping outside.
		new DialogBuilder(this)
				.setTitle(getString(R.string.common_tips_exit))
				.setContent(getString(R.string.common_tips_exit_hint))
				.setPositiveCallback(this::onExitConfirmed)
				.setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
				.setCancelable(false)
				.show();
	}

	private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;

		// The back key follows the same rule as the home button and is always consumed, so the
		// default back handling never runs.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(adapter.getSelectedIds() != null && adapter.getSelectedIds().length > 0) {
				confirmExit();
			} else {
				finish();
			}
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	private void reloadFirstPage() {
		pageIndex = 0;
		requestMembers();
	}

	private void loadNextPage() {
		requestMembers();
	}

	private void requestMembers() {
		ApiManager.getTagService().getPatientsForTag(String.valueOf(group.getLabelId()), pageIndex)
				.subscribe(newSubscriber(this::onMembersLoaded));
	}

	/**
	 * Same paging rule as the detail screen: for page 1 of 2, pageIndex becomes 2, which equals
	 * the total, so load-more is turned off.
	 */
	private void onMembersLoaded(TagsContentBean bean) {
		mMemberRefresh.refreshComplete();
		if(bean != null && bean.getItems() != null) {
			if(pageIndex == 0) {
				adapter.setData(bean.getItems());
			} else {
				adapter.addData(bean.getItems());
			}

			pageIndex = bean.getPageIndex() + 1;
			if(pageIndex >= bean.getTotalPages()) {
				mMemberRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
			} else {
				mMemberRefresh.setMode(PtrFrameLayout.Mode.BOTH);
			}
			mEmptyContainer.setVisibility(bean.getTotalCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	private void saveMembers() {
		// A null selection shows a toast; otherwise the selected ids are uploaded while a progress
		// dialog is shown.
		if(adapter.getSelectedIds() == null) {
			ToastUtils.showToast(this, R.string.tag_member_no_select);
		} else {
			this.startProgressDialog(getString(R.string.common_tips_upload_data));
			ApiManager.getTagService().addTagMembers(String.valueOf(group.getLabelId()), adapter.getSelectedIds())
					.subscribe(newSubscriber(this::onSaveResult));
		}
	}

	/**
	 * On success, the first message carries the label id and makes the detail screen reload; on
	 * failure, the screen stays open with its selections intact.
	 */
	private void onSaveResult(Boolean ok) {
		stopProgressDialog();
		if(ok != null && ok) {
			EventBus.getDefault().post(new EventMessage(400, 406, group.getLabelId()));
			EventBus.getDefault().post(new EventMessage(400, 407));
			finish();
		}
	}

	@Override
	public void refreshOver() {
		super.refreshOver();

		// mMemberRefresh is null once the view binding has been cleared.
		if(mMemberRefresh != null) {
			mMemberRefresh.refreshComplete();
		}
	}

}
