/*
 * Runs a one-to-one chat screen on the instant-messaging SDK. It loads the peer's chat info from
 * the server, which sets the order number, patient and doctor ids and the open or closed status
 * shown in the header. Incoming messages are filtered to this session and handed to ChatAdapter.
 * Outgoing messages pass through sendMessage, which tags them with the order number and may ask
 * first whether to reopen the chat. EventBus events and the input panel actions feed extra text,
 * card and scale messages into the same send path.
 */
package com.obsavo.doctor.fragments.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.tortenor.applibrary.album.ImagePicker;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.JsonUtils;
import com.tortenor.applibrary.utils.PermissionHelper;
import com.tortenor.applibrary.utils.PreferenceUtils;
import com.tortenor.applibrary.utils.StringUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.H5WebActivity;
import com.obsavo.doctor.activitys.message.extension.CustomAttachment;
import com.obsavo.doctor.activitys.message.extension.MessageAttachment;
import com.obsavo.doctor.activitys.patient.TemplateActivity;
import com.obsavo.doctor.activitys.phone.FreePhoneActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.chat.ChatLogger;
import com.obsavo.doctor.chat.cache.ChatListenerRegistry;
import com.obsavo.doctor.chat.cache.ContactCache;
import com.obsavo.doctor.chat.cache.SessionRegistry;
import com.obsavo.doctor.chat.cache.listener.ChatMessageListener;
import com.obsavo.doctor.chat.cache.observer.SessionObserver;
import com.obsavo.doctor.chat.modle.ActionHost;
import com.obsavo.doctor.chat.modle.BaseAction;
import com.obsavo.doctor.chat.modle.ChatAdapter;
import com.obsavo.doctor.chat.modle.ChatCallback;
import com.obsavo.doctor.chat.modle.ImageAction;
import com.obsavo.doctor.chat.modle.InputPanel;
import com.obsavo.doctor.chat.modle.PhoneAction;
import com.obsavo.doctor.chat.modle.TakePhotoAction;
import com.obsavo.doctor.model.cache.ConversationCache;
import com.obsavo.doctor.model.ContactInfo;
import com.obsavo.doctor.entitys.GaugeEntiy;
import com.obsavo.doctor.entitys.WebMessageEntity;
import com.obsavo.doctor.request.ChangeChatRequest;
import com.obsavo.doctor.response.ChaterInfoBean;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.obsavo.doctor.view.message.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class P2PMessageFragment extends BaseFragment implements
		PermissionHelper.Callback,
		ChatCallback {

	protected ChatAdapter chatAdapter;
	private View rootView;

	/**
	 * Peer account id from the "account" argument; it must be non-null because initArguments calls
	 * contains on it and the incoming observer calls equals on it.
	 */
	protected String account;

	/**
	 * Starts from the "order" argument but is overwritten by loaded chat info and by incoming
	 * tip-type-40 attachments; each overwrite also updates actionHost.order so both stay in step.
	 */
	protected String orderNumber;

	/**
	 * Stays null until onChaterInfoLoaded runs; it is built by string concatenation and parsed
	 * back with Integer.valueOf by the phone action.
	 */
	private String patientId;
	/**
	 * 底部栏
	 */
	private LinearLayout bottomLayout;

	protected int orderState;

	private TextView timeLimitTv;
	private TextView chatStatusSwitch;
	/**
	 * Null until the chat-info request succeeds; onStatusClick and sendMessage check it before
	 * use, and toggleChatStatus relies on those checks.
	 */
	private ChaterInfoBean chaterInfo;
	private PermissionHelper permissionHelper;
	private ChatMessageListener statusObserver;
	private SessionObserver sessionObserver;
	/**
	 * The "receive replies?" prompt is shown at most once per fragment instance, because every
	 * dialog answer and every toggleChatStatus call clear this flag.
	 */
	private boolean shouldAskReply = true;

	private MessageListView messageListView;

	private View consultanterInfoView;

	protected InputPanel inputPanel;

	protected SessionTypeEnum sessionType;
	private String doctorId;
	/**
	 * Rebuilt in each initArguments call from the current arguments; the adapter, the input panel
	 * and both send helpers read account, session type and order through it.
	 */
	private ActionHost actionHost;

	@Override
	public int getLayoutResID() {
		return R.layout.message_fragment;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void business(Context mContext) {
		// The status switch is the header button that opens or ends the conversation through
		// toggleChatStatus.
		chatStatusSwitch.setOnClickListener(this::onStatusClick);
	}

	private void onStatusClick(View view) {
		if (chaterInfo == null) {
			ToastUtils.show(getActivity(), "无法确认聊天状态");
		} else {
			toggleChatStatus();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so rootView and the looked-up views exist before the
		// adapter and input panel are built on them.
		initArguments();
		if (permissionHelper == null) {
			permissionHelper = new PermissionHelper(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.message_fragment, container, false);
		messageListView = (MessageListView) rootView.findViewById(R.id.messageListView);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
		timeLimitTv = (TextView) rootView.findViewById(R.id.timeLimitTv);
		consultanterInfoView = rootView.findViewById(R.id.rlConsultanterInfo);
		chatStatusSwitch = (TextView) rootView.findViewById(R.id.chat_status_switch);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the chatting account while paused, and setting it again in onResume, tells the
		// SDK which session is on screen only while the fragment is visible.
		NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
				SessionTypeEnum.None);
		inputPanel.onPause();
		chatAdapter.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		chatAdapter.onResume();
		NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
		// Routes the hardware volume keys to the voice-call stream while the chat is shown.
		getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		chatAdapter.onDestroy();
		// Passing false unregisters the same observer instances that initArguments registered with
		// true.
		observeMessages(false);
		unregisterSessionObserver();
		unregisterStatusObserver();
		EventBus.getDefault().unregister(this);
	}

	private void initArguments() {
		account = getArguments().getString("account");
		sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
		orderNumber = getArguments().getString("order");
		orderState = getArguments().getInt("order_state");

		actionHost = new ActionHost(getActivity(), account, sessionType, this, orderNumber);

		// On a second call the existing adapter is reset to the new host rather than replaced,
		// while an existing input panel is kept as it is.
		if (chatAdapter == null) {
			chatAdapter = new ChatAdapter(actionHost, rootView, false, false);
		} else {
			chatAdapter.reset(actionHost, null);
		}
		if (inputPanel == null) {
			inputPanel = new InputPanel(actionHost, rootView,buildActions() );
		}
		observeMessages(true);
		registerSessionObserver();
		registerStatusObserver();
		EventBus.getDefault().register(this);

		// For an account containing 13900010001 no chat info is fetched, the consultant header is
		// hidden and a fixed title is set; any other account gets its contact name as title and a
		// server lookup.
		if (!account.contains("13900010001")) {
			updateTitle();
			loadChaterInfo();
		} else {
			consultanterInfoView.setVisibility(View.GONE);
			getActivity().setTitle("悦心小助手");
		}
	}

	public void updateTitle() {
		ContactInfo contactInfo = ContactCache.getInstance().getContact(account);
		if (contactInfo != null) {
			getActivity().setTitle(contactInfo.getName());
		}
	}

	private void registerStatusObserver() {
		if (statusObserver == null) {
			// Created once and reused so the same instance can later be removed from
			// ChatListenerRegistry.
			statusObserver = this::updateBottom;
		}
		ChatListenerRegistry.addListener(statusObserver);
	}

	/**
	 * Shared by the status and session observers; it acts only on a null list, in which case it
	 * refreshes the title from the contact cache.
	 */
	private void updateBottom(List list) {
		if (list == null) {
			updateTitle();
		}
	}

	private void unregisterStatusObserver() {
		if (statusObserver != null) {
			ChatListenerRegistry.removeListener(statusObserver);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage eventMessage) {
		// Code 441 sends a template's summary as plain text; 442 wraps the template as a web card
		// with tip type 90; 363 sends a scale as tip type 100.
		if (eventMessage.getCode() == 441) {
			sendTextMessage(((MessageTemplateBean.ItemsBean) eventMessage.getData()).getSummary());
		} else if (eventMessage.getCode() == 442) {
			MessageTemplateBean.ItemsBean itemsBean = ((MessageTemplateBean.ItemsBean) eventMessage.getData());
			MessageAttachment attachment = new MessageAttachment();
			attachment.setTipType(90);
			WebMessageEntity entity = new WebMessageEntity();
			entity.setTitle(itemsBean.getTitle());
			entity.setBio(itemsBean.getSummary());
			entity.setUrl(itemsBean.getH5Url());
			entity.setIcon(itemsBean.getIcon());
			attachment.setExt(JsonUtils.toJson(entity));
			sendCustomMessage(attachment);
		} else if (eventMessage.getCode() == 363) {
			MessageAttachment attachment = new MessageAttachment();
			attachment.setTipType(100);
			attachment.setContent(((GaugeEntiy) eventMessage.getData()).getTitle());
			// A fresh GaugeEntiy is filled with only the title and url, so only those two fields
			// go into the JSON ext string.
			GaugeEntiy gaugeEntiy = new GaugeEntiy();
			gaugeEntiy.setTitle(((GaugeEntiy) eventMessage.getData()).getTitle());
			gaugeEntiy.setUrl(((GaugeEntiy) eventMessage.getData()).getUrl());
			attachment.setExt(JSONObject.toJSONString(gaugeEntiy));
			sendCustomMessage(attachment);
		}
	}

	/**
	 * 是否可以发送消息
	 */
	protected boolean canSendMessage(IMMessage message) {
		return true;
	}

	Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
		@Override
		public void onEvent(List<IMMessage> list) {
			if (list == null || list.isEmpty()) {
				return;
			}
			List<IMMessage> sessionMessages = new ArrayList<>();
			for (IMMessage msg : list) {
				// Only messages whose session id and session type both match this chat are kept;
				// if none match, nothing on screen changes.
				if (account.equals(msg.getSessionId()) && msg.getSessionType() == sessionType) {
					sessionMessages.add(msg);
				}
			}
			if (sessionMessages.isEmpty()) {
				return;
			}
			list = sessionMessages;
			for (IMMessage msg : list) {
				if (msg.getMsgType() == MsgTypeEnum.custom) {
					if (msg.getAttachment() != null && msg.getAttachment() instanceof MessageAttachment) {
						MessageAttachment attachment = (MessageAttachment) msg.getAttachment();
						// A custom attachment whose property equals "End", ignoring case, ends the
						// chat: the header shows the ended text, the end message is saved, the
						// order is cleared from the cache and EventMessage(360, 362, orderNumber)
						// is posted.
						if (!TextUtils.isEmpty(attachment.getProperty())
								&& attachment.getProperty().equalsIgnoreCase("End")) {
							timeLimitTv.setText(getResources().getString(R.string.chat_ended));

							ConversationCache.saveEndMessage(getContext(), msg, account);

							ConversationCache.clearOrder(getContext(), orderNumber);
							// The message content is replaced with the attachment's content before
							// it reaches the adapter, so the list shows that text.
							msg.setContent(attachment.getContent());
							EventBus.getDefault().post(new EventMessage(360, 362, orderNumber));

						} else {
							// A tip-type-40 attachment carries a new order number in its
							// extensions, which later sends will attach.
							if (attachment.getTipType() == 40) {
								orderNumber = attachment.getExtensions();
								actionHost.order = orderNumber;
							}
						}
					}
				} else {
					// Any non-custom message from the peer makes the input bar visible; nothing in
					// this class hides it again.
					bottomLayout.setVisibility(View.VISIBLE);
				}
			}

			chatAdapter.addMessages(list);
			refreshMessageList();
		}
	};

	@Override
	public boolean sendMessage(IMMessage message) {
		if (!canSendMessage(message)) {
			return false;
		}
		// Every outgoing message carries the current order number under the remote-extension key
		// "OrderNumber" when one is known.
		if (orderNumber != null && orderNumber.length() > 0) {
			Map<String, Object> content = new HashMap<>();
			content.put("OrderNumber", orderNumber);
			message.setRemoteExtension(content);
		}
		// Example: status 0 and first send, so the dialog appears and the message waits for an
		// answer; either button then sends it. true is returned even while the dialog is pending.
		if (shouldAskReply && (chaterInfo != null) && (chaterInfo.getStatus() == 0)) {
			new DialogBuilder(getActivity()).setTitle("是否接收回复").setMessage("当前状态来访者无法向您发送消息，是否需要来访者回复您？")
					.setPositive((dialog, which) -> onResendConfirmed(message, dialog, which))
					.setNegative((dialog, which) -> onResendCancelled(message, dialog, which)).show();
		} else {
			doSendMessage(message);
		}
		return true;
	}

	final void onResendConfirmed(IMMessage message, MaterialDialog dialog, DialogAction which) {
		// toggleChatStatus is called before the send; with status 0 it only starts the open
		// request and does not wait for it to finish.
		toggleChatStatus();
		shouldAskReply = false;
		doSendMessage(message);
	}

	final void onResendCancelled(IMMessage message, MaterialDialog dialog, DialogAction which) {
		shouldAskReply = false;
		doSendMessage(message);
	}

	private void doSendMessage(IMMessage message) {
		// The SDK send is issued first, then the adapter shows the message, then ChatLogger
		// records it.
		NIMClient.getService(MsgService.class).sendMessage(message, false);
		chatAdapter.addMessage(message);
		ChatLogger.record(getActivity(), message, account);
	}

	@Override
	public void loadMoreMessages() {
		chatAdapter.loadHistory();
	}

	@Override
	public void collapseInputPanel() {
		inputPanel.setExpanded(false);
	}

	@Override
	public boolean isInputHidden() {
		return !inputPanel.isExpanded();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		inputPanel.onActivityResult(requestCode, resultCode, data);
		chatAdapter.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Storage and camera actions pass request codes 102 and 101, which must match the cases in
	 * onPermissionGranted for the picker to open.
	 */
	protected List<BaseAction> buildActions() {
		List<BaseAction> actions = new ArrayList<>();
		actions.add(new ImageAction(R.mipmap.iocn_photo, R.string.photo) {
			@Override
			public void onClick() {
				permissionHelper.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
						getString(R.string.permission_storage), 102);
			}
		});
		actions.add(new TakePhotoAction(R.mipmap.icon_grh, R.string.take_photo) {
			@Override
			public void onClick() {
				permissionHelper.requestPermission(getActivity(), new String[] { Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE }, "拍照需要摄像和照片存储权限", 101);
			}
		});

		actions.add(new PhoneAction(R.mipmap.icon_message_phone, R.string.chat_phone) {
			@Override
			public void onClick() {
				// patientId is only set once chat info has loaded. Until then the action only
				// shows a toast.
				if (patientId == null) {
					ToastUtils.show(getActivity(), "暂无患者信息");
					return;
				}
				// The contact is looked up once per field; without a cached contact the call
				// screen gets empty name, avatar and phone but still the patient id.
				if (ContactCache.getInstance().getContact(account) != null) {
					FreePhoneActivity.launch(getActivity(), ContactCache.getInstance().getContact(account).getName(),
							ContactCache.getInstance().getContact(account).getAvatar(),
							ContactCache.getInstance().getContact(account).getPhone(),
							Integer.valueOf(patientId));
				} else {
					FreePhoneActivity.launch(getActivity(), "", "", "", Integer.valueOf(patientId));
				}
			}
		});

		actions.add(new BaseAction(R.mipmap.icon_liangbiao, R.string.chat_gauge) {
			@Override
			public void onClick() {
				// Each of these two actions logs an analytics event before opening its screen.
				MobclickAgent.onEvent(AppContext.get(), "D_scale");
				H5WebActivity.start(getActivity(), "https://h5.example/#/measure", "量表");
			}
		});

		actions.add(new BaseAction(R.mipmap.icon_ziliao, R.string.chat_data) {
			@Override
			public void onClick() {
				MobclickAgent.onEvent(AppContext.get(), "D_teachMaterial");
				TemplateActivity.start(getActivity());
			}
		});

		return actions;
	}

	private void refreshMessageList() {
		chatAdapter.scrollToBottom();
	}

	public void reloadMessages() {
		chatAdapter.refresh();
	}

	private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
		@Override
		public void onEvent(List<MessageReceipt> messageReceipts) {
			// Any batch of read receipts triggers a full adapter refresh, not an update of single
			// items.
			reloadMessages();
		}
	};

	private void observeMessages(boolean register) {
		MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
		service.observeReceiveMessage(incomingMessageObserver, register);
		service.observeMessageReceipt(messageReceiptObserver, register);
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		ImagePicker imagePicker = ImagePicker.getInstance(getActivity());
		// Both cases turn off the camera tile in the picker; 101 opens the camera and 102 opens
		// the gallery, and other codes do nothing.
		switch (requestCode) {
		case 101:
			imagePicker.setShowCamera(false);
			imagePicker.openCamera(getActivity(), 2);
			break;
		case 102:
			imagePicker.setShowCamera(false);
			imagePicker.openGallery(getActivity(), 2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The helper gets the result first so it can call back onPermissionGranted for granted
		// requests.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void registerSessionObserver() {
		if (sessionObserver == null) {
			sessionObserver = this::updateBottom;
		}
		SessionRegistry.register(sessionObserver);
	}

	private void unregisterSessionObserver() {
		if (sessionObserver != null) {
			SessionRegistry.unregister(sessionObserver);
		}
	}

	public void loadChaterInfo() {
		// The same account check as in initArguments; this guard also covers the reloads made
		// after a status change.
		if (!account.contains("13900010001")) {
			ScheduleService.get()
					.getChaterInfo(PreferenceUtils.get(getActivity(), "yunxin_acctount"), account)
					.subscribe(this.<ChaterInfoBean> newSubscriber(new Action1<ChaterInfoBean>() {
						@Override
						public void call(ChaterInfoBean response) {
							onChaterInfoLoaded(response);
						}
					}));
		}
	}

	private void onChaterInfoLoaded(ChaterInfoBean chaterInfoBean) {
		if (chaterInfoBean != null) {

			chaterInfo = chaterInfoBean;
			// The server extension field replaces the current order number.
			orderNumber = chaterInfo.getExtension();
			actionHost.order = orderNumber;

			doctorId = chaterInfo.getDoctorId() + "";
			patientId = chaterInfo.getPatientId() + "";
			consultanterInfoView.setVisibility(View.VISIBLE);
			// Personal-doctor chats hide the status switch and show the service end time; other
			// chats show the server's status name.
			if (chaterInfo.isPersonal()) {
				chatStatusSwitch.setVisibility(View.GONE);
				timeLimitTv.setText("私人医生包月服务到期时间:"
						+ DateUtils.format(StringUtils.format(chaterInfo.getEndTime())));
			} else {
				chatStatusSwitch.setVisibility(View.VISIBLE);
				timeLimitTv.setText(StringUtils.format(chaterInfo.getStatusName()));
			}
			// Only a nonzero status reveals the input bar here; status 0 leaves it as it was.
			if (chaterInfo.getStatus() != 0) {
				bottomLayout.setVisibility(View.VISIBLE);
			}

			updateStatusButton(chaterInfoBean);
		}
	}

	private void toggleChatStatus() {
		// Status 0 sends an open request (isOpen 1) at once; status 1 asks for confirmation before
		// closing; any other status sends nothing but still clears the prompt flag.
		if (chaterInfo.getStatus() == 0) {
			ChangeChatRequest chatRequest = new ChangeChatRequest();
			chatRequest.setIsOpen(1);
			chatRequest.setPatientUserId(chaterInfo.getPatientId());
			chatRequest.setDoctorUserId(chaterInfo.getDoctorId());
			ApiClient.get().changeChat(chatRequest).subscribe(this.<String> newSubscriber(response -> onChangeSuccess(response)));
		} else if (chaterInfo.getStatus() == 1) {
			new DialogBuilder(getActivity()).setTitle("是否结束会话").setMessage("结束后，对方将无法再向您发送消息")
					.setPositive(this::onCloseConfirmed).setNegative((MaterialDialog.SingleButtonCallback) null).show();
		}
		shouldAskReply = false;
	}

	final void onChangeSuccess(String response) {
		// The header and switch are not changed locally; reloading chat info redraws them from the
		// server's new status.
		loadChaterInfo();
	}

	final void onCloseConfirmed(MaterialDialog dialog, DialogAction which) {
		ChangeChatRequest chatRequest = new ChangeChatRequest();
		// isOpen 0 closes the chat for the same patient and doctor pair, and a chat-info reload
		// follows on success.
		chatRequest.setIsOpen(0);
		chatRequest.setPatientUserId(chaterInfo.getPatientId());
		chatRequest.setDoctorUserId(chaterInfo.getDoctorId());
		ApiClient.get().changeChat(chatRequest).subscribe(this.<String> newSubscriber(this::onRefreshRequested));
	}

	private void onRefreshRequested(String response) {
		loadChaterInfo();
	}

	private void updateStatusButton(ChaterInfoBean chaterInfoBean) {
		// The label names the action the next tap performs: 0 offers to start the conversation, 1
		// offers to end it.
		if (chaterInfoBean.getStatus() == 0) {
			chatStatusSwitch.setText("发起会话");
		} else if (chaterInfoBean.getStatus() == 1) {
			chatStatusSwitch.setText("结束会话");
		} else {
			chatStatusSwitch.setText("未知状态");
		}
	}

	private void sendTextMessage(String text) {
		IMMessage message = createTextMessage(text);
		// Text from templates goes through the action host's sender instead of doSendMessage
		// directly.
		actionHost.messageSender.sendMessage(message);
	}

	protected IMMessage createTextMessage(String text) {
		return MessageBuilder.createTextMessage(actionHost.account, actionHost.sessionType, text);
	}

	public void sendCustomMessage(CustomAttachment attachment) {
		// The recipient comes from this fragment's account field while the session type comes from
		// the action host.
		IMMessage customMessage = MessageBuilder.createCustomMessage(account, actionHost.sessionType,
				attachment);
		actionHost.messageSender.sendMessage(customMessage);
	}
}
