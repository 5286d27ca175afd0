/*
 * Shows a paged, pull-to-refresh list of push messages for the single MessageEnum category passed
 * in through start. initView uses that category to choose the row holder, title and empty-state
 * view. business loads page 0 and attaches the click handler. requestMessages fetches a page for
 * the stored phone and hands it to the inherited setListData; the first item of a non-empty first
 * page is saved to ConversationCache. A click opens a detail screen chosen by the message kind,
 * then marks the message read, setting its flag to 1 locally once the server confirms.
 */
package com.obsavo.doctor.activitys.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrActivity;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.ActivityStackManager;
import com.tortenor.applibrary.utils.GsonUtils;
import com.tortenor.applibrary.utils.MessageTipUtils;
import com.tortenor.applibrary.utils.SPUtils;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.tortenor.applibrary.view.custom.EmptyView;
import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.answer.ReplyDetailActivity;
import com.obsavo.doctor.activitys.order.FreeOrderActivity;
import com.obsavo.doctor.activitys.order.OrderDetailActivity;
import com.obsavo.doctor.api.MessageApi;
import com.obsavo.doctor.data.cache.ConversationCache;
import com.obsavo.doctor.entitys.MessageEnum;
import com.obsavo.doctor.holders.message.CommentMessageHolder;
import com.obsavo.doctor.holders.message.HelperMessageHolder;
import com.obsavo.doctor.holders.message.OrderMessageHolder;
import com.obsavo.doctor.holders.message.SystemMessageHolder;
import com.obsavo.doctor.response.MessageBean;
import com.obsavo.doctor.response.message.CommentReplyContentBean;
import com.obsavo.doctor.response.message.ConsultantOrderContentBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import rx.functions.Action1;

/**
 * 消息列表
 */
public class MessageDetailsActivity extends BasePtrActivity {
	/**
	 * Set once in initView from the "kind" extra, and every type check in this class depends on
	 * it; a missing extra leaves it null, which makes the switch in requestMessages throw
	 * NullPointerException.
	 */
	private MessageEnum				messageType;
	private DataAdapter<PushBaseBean>	adapter;

	public static void start(Context context, MessageEnum messageType) {
		Intent intent = new Intent(context, MessageDetailsActivity.class);
		intent.putExtra("kind", messageType);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_push_message;
	}

	@Override
	public void initView() {
		this.setActionBar(true);
		messageType = (MessageEnum) getIntent().getSerializableExtra("kind");
		// hideView, listView and ptrClassicFrameLayout are inherited fields; the EmptyView casts
		// below require the empty_view element to be an EmptyView.
		hideView = findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.rotate_header_list_view);
		adapter = new DataAdapter<>();

		// Each of the four types sets its holder, title and empty image and text; any other type
		// gets an adapter with no holder class and keeps the default title and empty view.
		if (messageType == MessageEnum.SYSTEM) {// 系统消息
			adapter.setHolderClass(MessageDetailsActivity.this,SystemMessageHolder.class);
			setTitle(getString(R.string.message_type_system));
			((EmptyView) hideView).setImage(R.mipmap.empty_image_system);
			((EmptyView) hideView).setText(R.string.empty_text_no_system);
		} else if (messageType == MessageEnum.HELPER) {// 小助手消息
			adapter.setHolderClass(MessageDetailsActivity.this,HelperMessageHolder.class);
			setTitle(getString(R.string.message_type_assistant));
			((EmptyView) hideView).setImage(R.mipmap.empty_image_helper);
			((EmptyView) hideView).setText(R.string.empty_text_no_helper);
		} else if (messageType == MessageEnum.ORDER) {//订单提醒
			adapter.setHolderClass(MessageDetailsActivity.this,
					OrderMessageHolder.class);
			((EmptyView) hideView).setImage(R.mipmap.empty_image_order_list);
			((EmptyView) hideView).setText(R.string.empty_text_no_order);
			setTitle(getString(R.string.message_type_order));
		} else if (messageType == MessageEnum.COMMENT) {//回复列表
			adapter.setHolderClass(MessageDetailsActivity.this,
					CommentMessageHolder.class);
			setTitle(getString(R.string.message_type_comment));
			((EmptyView) hideView).setImage(R.mipmap.empty_image_answer);
			((EmptyView) hideView).setText(R.string.empty_text_no_reply);
		}

		listView.setAdapter(adapter);
		// 最后初始化下拉刷新控件
		ptrClassicFrameLayout = (PtrClassicFrameLayout) this
				.findViewById(R.id.rotate_header_list_view_frame);
		setRefreshAndMore();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With two or more tracked activities the screen just closes; otherwise MainActivity is
		// opened first and then this one finishes.
		if (item.getItemId() == android.R.id.home) {
			if (ActivityStackManager.getInstance().getActivityCount() >= 2) {
				finish();
			} else {
				getOperation().forward(MainActivity.class, 0);
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 获取消息列表
	 */
	public void requestMessages() {
		// Maps the type to the category number sent to getMessageList: SYSTEM gives 0, ORDER 2 and
		// COMMENT 4, while HELPER and any other value keep the default 1.
		int position = 1;
		switch (messageType) {
		case SYSTEM:
			position = 0;
			break;
		case ORDER:
			position = 2;
			break;
		case COMMENT:
			position = 4;
			break;
		}
		startProgressDialog();
		// Asks for page PageIndex of size PageSize for the phone stored under "phone", the key
		// ResetPWDActivity writes after a reset.
		MessageApi.getInstance().getMessageList(SPUtils.getString(this, "phone"), position, PageIndex, PageSize)
				.subscribe(newSubscriber(new Action1<MessageBean>() {

					@Override
					public void call(MessageBean t) {
						handleMessages(t);
					}

					public void handleMessages(MessageBean response) {
						stopProgressDialog();
						// setListData gets the items and the hasNextPage flag first; only then is
						// the page checked for caching.
						setListData(adapter, response.isHasNextPage(),
								response.getItems());
						handleFirstPage(response);
					}
				}));
	}

	/**
	 * 处理第一页的数据
	 * 
	 * @param response
	 */
	public void handleFirstPage(MessageBean response) {
		// Only a page 0 with at least one item is cached, so later pages or an empty first page
		// never replace the cached entry; the branches differ only in the enum value and, for
		// HELPER, the fourth argument.
		if (response.getPageIndex() == 0 && response.getItems() != null
				&& !response.getItems().isEmpty()) {// 第一页的数据，缓存第一条消息
			PushBaseBean bean = response.getItems().get(0);
			if (messageType == MessageEnum.ORDER) {
				ConversationCache.save(this, bean,MessageEnum.ORDER.getValue(), "", 0);
			} else if (messageType == MessageEnum.SYSTEM) {
				ConversationCache.save(this, bean,MessageEnum.SYSTEM.getValue(),"", 0);
			} else if (messageType == MessageEnum.HELPER) {
				ConversationCache.save(this, bean,MessageEnum.HELPER.getValue(),"9999999999999999", 0);
			} else if (messageType == MessageEnum.COMMENT) {
				ConversationCache.save(this, bean,
						MessageEnum.COMMENT.getValue(), "", 0);
			}
		}
	}

	/**
	 * 设置消息为已读
	 * 
	 * @param messageID
	 */
	public void markAsRead(final String messageID) {
		MessageApi.getInstance().setMessageRead(messageID)
				.subscribe(newSubscriber(new Action1<Boolean>() {
					@Override
					public void call(Boolean response) {
						onMarkReadResult(messageID, response);
					}
				}));
	}

	private void onMarkReadResult(String messageID, Boolean response) {
		// When the Boolean is true, flag 1 is set on every loaded item with this id, duplicates
		// included, before the list redraws; calling equals on messageID keeps items with a null
		// id from throwing.
		if (response) {
			for (PushBaseBean bean : adapter.getData()) {
				if (messageID.equals(bean.getId())) {
					bean.setFlag(1);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			MessageTipUtils.showTip(this, getString(R.string.message_tips_read_error));
		}
	}

	@Override
	public void business(Context mContext) {
		// updateData resets to page 0 and loads; the click handler is attached afterward through a
		// method reference.
		updateData();
		listView.setOnItemClickListener(this::onItemClick);
	}

	final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 根据消息类型跳转对应页面
		switch (adapter.getData().get(position).getKind()) {
		case 2:// 订单
			ConsultantOrderContentBean consultantOrderContentBean = GsonUtils.fromJson(
					adapter.getData().get(position).getContent().toString(),
					new TypeToken<ConsultantOrderContentBean>() {
					}.getType());
			// A non-empty order number opens the order details; a parsed bean without one falls
			// back to FreeOrderActivity with its topic number, and a null parse opens nothing.
			if (consultantOrderContentBean != null && (!TextUtils.isEmpty(consultantOrderContentBean.getOrderNumber()))){ // 跳到订单详情
				OrderDetailActivity.start(this,
						consultantOrderContentBean.getOrderNumber());
			} else if (consultantOrderContentBean != null) {
				FreeOrderActivity.start(
						this,
						consultantOrderContentBean
								.getTopicNumber());
			}
			break;
		case 4:// 回复详情
			CommentReplyContentBean bean = GsonUtils.fromJson(adapter.getData()
					.get(position).getContent().toString(),
					new TypeToken<CommentReplyContentBean>() {
					}.getType());
			if (bean != null) {
				ReplyDetailActivity.launch(this,
						String.valueOf(bean.getId()));
			}
			break;
		default:
		}
		// 标记为已读
		markAsRead(adapter.getData().get(position).getId());
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	protected void updateData() {
		// Resetting to 0 restarts the list at the first page, the only page handleFirstPage caches
		// from.
		PageIndex = 0;
		requestMessages();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	protected void moreData() {
		// Uses PageIndex as it stands; unlike updateData, it does not reset it here.
		requestMessages();
	}
}
