/*
 * Shows the chat conversation list, newest first, with an empty view when there are no
 * conversations. Recent contacts come from the NIM message service. A delayed query fills them
 * once, and the recent-contact observer merges later changes. Each of these steps saves the whole
 * list to ConversationCache. The rows shown come from the ConversationCache.observe stream, which
 * refreshList sorts and copies into the adapter on the main thread. Observers are registered in
 * onActivityCreated and released, together with the cache subscription, by observeMessages(false)
 * in onDestroy. An online-status observer either forces a logout or retries the query after login.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.tortenor.applibrary.event.BusEvent;
import com.tortenor.applibrary.utils.PreferenceUtils;
import com.tortenor.applibrary.view.adapter.HolderAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.chat.session.ChatListenerRegistry;
import com.obsavo.doctor.chat.session.ChatSender;
import com.obsavo.doctor.chat.session.listener.ChatMessageListener;
import com.obsavo.doctor.fragments.main.MainTabFragment;
import com.obsavo.doctor.holders.ContactHolder;
import com.obsavo.doctor.model.ContactInfo;
import com.obsavo.doctor.model.ConversationItem;
import com.obsavo.doctor.model.cache.ConversationCache;
import com.obsavo.doctor.utils.StatusBarUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MessageFragment extends MainTabFragment {
    private HolderAdapter<ConversationItem> adapter;
    /**
     * Becomes true only after a successful query, and from then on scheduleQuery and
     * queryRecentContacts2 do nothing.
     */
    private boolean recentLoaded = false;
    /**
     * Holds the cache subscription made in inflateContent, which observeMessages(false) ends.
     */
    private Subscription subscription;

    /**
     * Registered with ChatListenerRegistry while observing. It ignores the passed list and only
     * redraws the existing rows.
     */
    ChatMessageListener chatListener = new ChatMessageListener() {
        @Override
        public void onChanged(List<ContactInfo> datas) {
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_message;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
        View v = contentView.findViewById(R.id.status_bar);
        StatusBarUtils.setupStatusBar(getActivity(),v);
        hideView = contentView.findViewById(R.id.empty_view);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_list_view_frame);
        listView = (ListView) contentView.findViewById(R.id.rotate_header_list_view);
        listView.setDividerHeight(1);
        adapter = new HolderAdapter<>();
        // Rows are built by ContactHolder, with this fragment as their owner.
        adapter.setHolder(this, ContactHolder.class);
        listView.setAdapter(adapter);

        // Subscribing before the query starts lets rows already in the cache appear before the SDK
        // answers.
        inflateContent();

        // Must be non-null before observeMessages runs, because the observer callbacks iterate
        // this list.
        recentContacts = new ArrayList<>();
        // Passing true posts the query with a 100 ms delay.
        scheduleQuery(true);
        observeMessages(true);
    }

    private void inflateContent() {
        subscription = ConversationCache.observe(getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversationItems -> refreshList(conversationItems));
    }

    /**
     * Sorts the given list in place, then replaces the whole adapter content with it.
     */
    private void refreshList(List list) {
        sortList(list);
        adapter.getList().clear();
        adapter.getList().addAll(list);
        adapter.notifyDataSetChanged();

        // A zero-size list shows the empty view, and any other size hides it.
        if (list.size() == 0) {
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.GONE);
        }
    }

    private void sortList(List<ConversationItem> datas) {
        // Collections.sort is stable, so items with equal times keep their incoming order.
        Collections.sort(datas, new Comparator<ConversationItem>() {
            @Override
            public int compare(ConversationItem item1, ConversationItem item2) {
                return compareByTime(item1, item2);
            }
        });
    }

    // Newest first; a missing time counts as 0
    static int compareByTime(ConversationItem item1, ConversationItem item2) {
        long time1 = item1.getTime() == null ? 0 : item1.getTime();
        long time2 = item2.getTime() == null ? 0 : item2.getTime();
        // Arguments are reversed for descending order. With times 5 and 9,
        // Long.valueOf(9).compareTo(5) is positive, so item2 (time 9) sorts first.
        return (Long.valueOf(time2).compareTo(time1));
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void business(Context context) {
    }

    @Override
    protected void updateData() {

    }

    @Override
    protected void moreData() {

    }

    /**
     * Only type 360 with code 362 is handled. Its data is cast to String and passed with 40 to
     * ChatSender.update, then the rows are redrawn. All other type and code pairs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 360:
                switch (event.getCode()) {
                    case 362:
                        ChatSender.getInstance().update((String) event.getData(), 40);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * For each changed contact, any entry with the same contact id and session type is removed and
     * the new one is appended. For example, [A, B] updated with B' gives [A, B'], and a new C then
     * gives [A, B', C].
     */
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            for (RecentContact rc : messages) {
                int index;
                for (index = 0; index < recentContacts.size(); index++) {
                    if (rc.getContactId().equals(recentContacts.get(index).getContactId())
                            && rc.getSessionType() == (recentContacts.get(index).getSessionType())) {
                        break;
                    }
                }

                // A loop that ends without a break leaves index equal to the size, so it becomes
                // -1 to mean not found.
                if (index >= recentContacts.size()) {
                    index = -1;
                }

                if (index >= 0) {
                    recentContacts.remove(index);
                }

                recentContacts.add(rc);
                // The full list is saved once per contact in the batch, not once per batch.
                ConversationCache.save(getActivity(),recentContacts);
            }
        }
    };

    /**
     * Finds the recent contact whose last message id equals the message uuid and copies the new
     * status into that entry in place.
     */
    Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOfMessage(message.getUuid());
            // indexOfMessage returns -1 when there is no match, and the bounds check skips that
            // case.
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact item = recentContacts.get(index);
                item.setMsgStatus(message.getStatus());
            }
        }
    };

    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            handleStatus(code);
        }
    };

    /**
     * True registers and false unregisters the same observer instances, which is why they are kept
     * in fields. Only false also ends the cache subscription.
     */
    private void observeMessages(boolean observe) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, observe);
        service.observeMsgStatus(messageStatusObserver, observe);

        // 监听在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, observe);

        if (observe) {
            ChatListenerRegistry.register(chatListener);
        } else {
            ChatListenerRegistry.unregister(chatListener);
            // Skips unsubscribing a subscription that is already unsubscribed.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }


    // 最近联系人列表
    private List<RecentContact> recentContacts;

    /**
     * Returns the first index whose recent message id matches. TextUtils.equals treats two nulls
     * as equal and one null as unequal.
     */
    private int indexOfMessage(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Posts on the fragment's handler even with zero delay, so the query runs after the current
     * message. The loaded flag is checked again when the query runs, because a load may finish
     * between posting and running.
     */
    private void scheduleQuery(boolean delay) {
        if (!recentLoaded) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryRecentContacts2();
                }
            }, delay ? 100 : 0);
        }
    }

    final void queryRecentContacts2() {
        if (!recentLoaded) {
            // 查询最近联系人列表数据
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> recents, Throwable e) {
                            onQueryResult(code, recents, e);
                        }

                        public void onQueryResult(int code, List<RecentContact> recents, Throwable exception) {
                            // On failure or a null list, recentLoaded stays false, so a later
                            // LOGINED status schedules another attempt.
                            if (code != ResponseCode.RES_SUCCESS || recents == null) {
                                return;
                            }

                            // Replaces the list rather than merging, so entries the observer added
                            // earlier are dropped.
                            recentContacts = recents;
                            recentLoaded = true;
                            ConversationCache.save(getActivity(),recentContacts);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        observeMessages(false);
    }

    private void handleStatus(StatusCode status) {
        // Only states that stop automatic login force a logout. A completed login queries the
        // recent contacts again if they have not loaded yet. Other status codes are ignored.
        if (status.wontAutoLogin()) {
            // 被踢出、账号被禁用、密码错误等情况，自动登录失败
            forceLogout(status);
        } else if (status == StatusCode.LOGINED) {
            scheduleQuery(false);
        }
    }

    /**
     * Stores false under the "login_tag" preference and posts BusEvent(1, 2) for other
     * subscribers. The status code itself is not used.
     */
    private void forceLogout(StatusCode code) {
        PreferenceUtils.put(getActivity(), "login_tag", false);
        EventBus.getDefault().post(new BusEvent(1, 2));
    }
}
