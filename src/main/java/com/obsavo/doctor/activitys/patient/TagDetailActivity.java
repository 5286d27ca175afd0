/*
 * Shows one tag group's members in a paged pull-to-refresh list. From it the user can rename the
 * group, open the add-member screen, open a member's profile, or long-press a member to delete
 * them. The group arrives as a Parcelable extra; without it, the name editor opens in add mode and
 * member loading stops at once. pageIndex links reloadFirstPage, loadNextPage and onMembersLoaded:
 * a reload resets it to 0, and each response sets it to the server's page plus one and turns
 * load-more on or off. EventBus messages from other screens trigger reloads or single-row
 * removals, so the activity registers in initView and unregisters in onDestroy.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.custom.PtrHeaderView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.patient.TagMembersAdapter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagDetailActivity extends BaseActivity{
	@BindView(R.id.tag_detail_name_container)
	RelativeLayout mDetailNameContainer;
	@BindView(R.id.tag_detail_name)
	TextView mDetailName;
	@BindView(R.id.tag_detail_members)
	TextView mDetailMembers;
	@BindView(R.id.tag_detail_add_container)
	LinearLayout mDetailAddContainer;
	@BindView(R.id.tag_detail_refresh)
	PtrClassicFrameLayout mDetailRefresh;
	@BindView(R.id.tag_detail_member_list)
	RecyclerView mDetailList;
	@BindView(R.id.empty_view)
	View mEmptyContainer;
	@BindView(R.id.letter_side_bar)
	SideBar mLetterBar;

	private TagMembersAdapter adapter;

	/**
	 * Null when the activity was opened through start(); onActivityResult replaces it with the
	 * group returned by the name editor.
	 */
	private TagGroupBean group;

	/**
	 * Zero-based index of the next page to request; a value of 0 also tells onMembersLoaded to
	 * replace the list rather than append to it.
	 */
	private int pageIndex = 0;

	/**
	 * Opens the screen without a tag_bean extra, so group stays null and business() never starts a
	 * load.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, TagDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The group travels as the tag_bean extra, which initView reads back.
	 */
	public static void startWithGroup(Context context, TagGroupBean group) {
		Intent intent = new Intent(context, TagDetailActivity.class);
		intent.putExtra("tag_bean", group);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_tag_detail;
	}

	@Override
	public void initView() {
		// Registration must come before any event can arrive; onDestroy undoes it.
		EventBus.getDefault().register(this);
		setActionBar(true);

		group = getIntent().getParcelableExtra("tag_bean");

		adapter = new TagMembersAdapter(this, R.layout.item_tag_list);

		mDetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mDetailList.setItemAnimator(new DefaultItemAnimator());

		mDetailList.setAdapter(adapter);

		PtrHeaderView ptrClassicDefaultHeader = new PtrHeaderView(this.getApplicationContext());
		mDetailRefresh.setHeaderView(ptrClassicDefaultHeader);
		mDetailRefresh.addPtrUIHandler(ptrClassicDefaultHeader);
		// A pull-down reloads from page 0, and a pull-up (load-more) requests the page stored in
		// pageIndex.
		mDetailRefresh.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull-down may start a refresh only when the member list cannot scroll further
				// up; otherwise the gesture scrolls the list.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mDetailList, header);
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
		adapter.setOnItemClickListener(this::openPatientInfo);

		adapter.setOnItemLongClickListener(this::showDeleteDialog);

		mDetailNameContainer.setOnClickListener(this::openEditName);

		mDetailAddContainer.setOnClickListener(this::openMemberList);

		mLetterBar.setOnLetterSelectListener(this::scrollToLetter);

		showTagName();

		if(group != null) {
			// Posted so autoRefresh runs after the refresh view is attached and laid out; with no
			// group, nothing is loaded.
			mDetailRefresh.post(this::startAutoRefresh);
		}
	}

	final void openPatientInfo(int pos, TagListItemBean bean) {
        UserInformationActivity.startFromEntry(this, String.valueOf(bean.getDoctorPatientId()));
	}

	/**
	 * Deletion needs an explicit confirmation; the negative button only closes the dialog.
	 */
	private void showDeleteDialog(int pos, TagListItemBean bean) {
		new DialogBuilder(this)
				.setTitle(getString(R.string.edit_detail_delete_dialog_title))
				.setContent(getString(R.string.edit_detail_delete_user_content))
				.setPositiveCallback((dialog, which) -> deleteMember(bean, dialog, which))
				.setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
				.show();
	}

    final void deleteMember(TagListItemBean bean, MaterialDialog dialog, DialogAction which) {
        deleteMembers(String.valueOf(bean.getDoctorPatientId()));
    }

	private void openEditName(View view) {
		if(group != null) {
			// 1234 is the request code that onActivityResult matches to pick up the saved group.
			EditLabelNameActivity.startEdit(this, group, 1234);
		} else {
			EditLabelNameActivity.startAdd(this, 1234);
		}
	}

	private void openMemberList(View view) {
		if(group != null) {
			TagMemberActivity.start(this, group);
		} else {
			// With no group there is no label id to add members under, so a toast is shown instead
			// of opening the add-member screen.
			ToastUtils.showMessage(this, "\u5206\u7ec4\u5185\u5bb9\u4e3a\u7a7a\uff0c\u8bf7\u5148\u8bbe\u7f6e\u540d\u79f0");
		}
	}

	private void scrollToLetter(String letter) {
		// -1 means no row matches that letter, so the list keeps its position.
		int pos = adapter.getPositionForLetter(letter);
		if(pos != -1) {
			mDetailList.scrollToPosition(pos);
		}
	}

	final void startAutoRefresh() {
		mDetailRefresh.autoRefresh();
	}

	public void showTagName() {
		if(group != null) {
			mDetailName.setText(group.getLabelName());
		}
	}

	private void reloadFirstPage() {
		pageIndex = 0;
		requestMembers();
	}

	private void loadNextPage() {
		requestMembers();
	}

	/**
	 * With no group there is nothing to fetch, but the indicator started by the pull must still be
	 * stopped.
	 */
	private void requestMembers() {
		if(group == null) {
			mDetailRefresh.refreshComplete();
		} else {
			ApiManager.getTagService().getTagMembers(group.getLabelId(), pageIndex)
					.subscribe(newSubscriber(this::onMembersLoaded));
		}
	}

	/**
	 * Example: the response for page 0 with 3 total pages replaces the rows and sets pageIndex to
	 * 1, keeping load-more on; after page 2 arrives, pageIndex becomes 3, which is not below 3, so
	 * the view switches to refresh-only.
	 */
	private void onMembersLoaded(TagsContentBean bean) {
		// Called first so the indicator stops even when the response is null or has no items.
		mDetailRefresh.refreshComplete();
		if(bean != null && bean.getItems() != null) {
			// Reads pageIndex before it is overwritten below, so it still holds the page that was
			// requested.
			if(pageIndex == 0) {
				adapter.setData(bean.getItems());
			} else {
				adapter.addData(bean.getItems());
			}

			pageIndex = bean.getPageIndex() + 1;
			if(pageIndex >= bean.getTotalPages()) {
				mDetailRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
			} else {
				mDetailRefresh.setMode(PtrFrameLayout.Mode.BOTH);
			}
			// The empty view follows the server's total count, not the rows loaded so far.
			mEmptyContainer.setVisibility(bean.getTotalCount() == 0 ? View.VISIBLE : View.GONE);
			// The header count uses the adapter's rows, so it grows as more pages are appended.
			mDetailMembers.setText("\u5206\u7ec4\u6210\u5458\uff08" + adapter.getItemCount() + "\uff09");
		}
	}

	private void deleteMembers(String id) {
		this.startProgressDialog(getString(R.string.common_tips_delete_data));

		ApiManager.getTagService().deleteTagMembers(String.valueOf(group.getLabelId()), new String[]{id})
				.subscribe(newSubscriber(this::onDeleteResult));
	}

	/**
	 * After a successful delete, the list reloads from page 0 so the rows and count match the
	 * server; this activity does not handle code 407 itself, so the post does not loop back here.
	 */
	private void onDeleteResult(Boolean ok) {
		stopProgressDialog();
		if(ok != null && ok) {
			EventBus.getDefault().post(new EventMessage(400, 407));
			reloadFirstPage();
		}
	}

	@Override
	public void refreshOver() {
		super.refreshOver();

		// mDetailRefresh is null once the view binding has been cleared.
		if(mDetailRefresh != null) {
			mDetailRefresh.refreshComplete();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage msg) {
		if(msg.getType() == 400 && msg.getCode() == 406) {
			reloadFirstPage();
		} else if(msg.getType() == 400 && msg.getCode() == 405) {
			adapter.removeItemById((long)msg.getData());
		} else if(msg.getType() == 400 && msg.getCode() == 404) {
			reloadFirstPage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1234 replaces group; this also gives a newly
		// created group a label id for later loads.
		if(resultCode == RESULT_OK) {
			if(requestCode == 1234) {
				group = data.getParcelableExtra("request_tag_bean");
				mDetailName.setText(group.getLabelName());
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistering here keeps EventBus from holding on to the destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
