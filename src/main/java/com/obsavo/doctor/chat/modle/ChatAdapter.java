/*
 * Backs the chat ListView with IMMessage items, oldest first. History comes in pages from
 * MsgService.queryMessageListEx, each page older than the current top item and prepended. Live
 * messages come through addMessage or addMessages and are appended only when they belong to this
 * host's session. Both paths skip messages whose uuid is already listed. Rows show a left or right
 * bubble by direction, with an image or text.
 */
package com.obsavo.doctor.chat.modle;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortenor.applibrary.utils.JsonUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.message.extension.MessageAttachment;
import com.obsavo.doctor.chat.BigImgActivity;
import com.obsavo.doctor.entitys.WebMessageEntity;
import com.obsavo.doctor.view.message.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：打开时载入最近的历史消息，loadHistory 再往前载一页；只收本会话的消息。
 * 收到的消息靠左、发出的靠右；图片消息点击后全屏查看（BigImgActivity）
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Page size of each history query; the first call loads up to this many of the newest
     * messages.
     */
    private static final int LOAD_COUNT = 20;

    private ActionHost host;
    private final MessageListView listView;
    /**
     * Display order, oldest at index 0 and newest last; loadHistory uses index 0 as its anchor.
     */
    private final List<IMMessage> items = new ArrayList<>();
    /** 只看记录（不收新消息） */
    private final boolean recordOnly;
    /** 历史从服务器取（本地没有时）；这里只有本地记录 */
    private final boolean remote;

    /**
     * Binds to the messageListView under root and loads the first page at once, so host must
     * already hold account and session type.
     */
    public ChatAdapter(ActionHost host, View root, boolean recordOnly, boolean remote) {
        this.host = host;
        this.recordOnly = recordOnly;
        this.remote = remote;
        listView = (MessageListView) root.findViewById(R.id.messageListView);
        listView.setAdapter(this);
        listView.setOnItemClickListener((parent, view, position, id) -> onMessageClick(items.get(position)));
        loadHistory();
    }

    /**
     * Switches to another conversation and restarts from the anchor alone, or from empty when
     * anchor is null; loadHistory then fetches older messages, or the newest page when empty.
     */
    public void reset(ActionHost host, IMMessage anchor) {
        this.host = host;
        items.clear();
        if (anchor != null) {
            items.add(anchor);
        }
        notifyDataSetChanged();
        loadHistory();
    }

    /**
     * 取列表最上面一条之前的一页历史，放到列表顶部
     */
    public void loadHistory() {
        final boolean first = items.isEmpty();
        // With no items, an empty message stamped Long.MAX_VALUE is later than any real message,
        // so querying older from it yields the newest page.
        IMMessage anchor = first
                ? MessageBuilder.createEmptyMessage(host.account, host.sessionType, Long.MAX_VALUE)
                : items.get(0);
        // Passing true as the last argument returns the page in ascending time order, so it can be
        // prepended as one block.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // A failed query or null list leaves the items unchanged and shows no
                        // error.
                        if (code != ResponseCode.RES_SUCCESS || messages == null) {
                            return;
                        }
                        // Messages already listed by uuid, such as ones appended live while the
                        // query ran, are skipped so no row repeats.
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage message : messages) {
                            if (indexOf(message) < 0) {
                                older.add(message);
                            }
                        }
                        items.addAll(0, older);
                        notifyDataSetChanged();
                        // Only the first page jumps to the newest message; later pages leave the
                        // selection alone.
                        if (first) {
                            scrollToBottom();
                        }
                    }
                });
    }

    /**
     * Appends at the bottom only if the message belongs to this session and its uuid is not yet
     * listed, then scrolls to it.
     */
    public void addMessage(IMMessage message) {
        if (isMyMessage(message) && indexOf(message) < 0) {
            items.add(message);
            notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void addMessages(List<IMMessage> messages) {
        if (recordOnly) {
            return;
        }
        for (IMMessage message : messages) {
            addMessage(message);
        }
    }

    /**
     * Matches session type and session id; a null host account matches nothing.
     */
    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == host.sessionType && host.account != null
                && host.account.equals(message.getSessionId());
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.setSelection(items.size() - 1);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
    }

    public void onDestroy() {
        listView.setAdapter(null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void onMessageClick(IMMessage message) {
        if (message.getAttachment() instanceof ImageAttachment) {
            BigImgActivity.start(host.activity, "file://" + ((ImageAttachment) message.getAttachment()).getPath());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so both branches below set visibility for body and image and no reused
     * row keeps the previous message's view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false);
        }
        IMMessage message = items.get(position);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.message_item_layout);
        TextView body = (TextView) convertView.findViewById(R.id.message_item_body);
        ImageView image = (ImageView) convertView.findViewById(R.id.message_item_image);
        // Incoming messages align to the start with the incoming bubble; all others to the end.
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        layout.setGravity(received ? Gravity.START : Gravity.END);
        body.setBackgroundResource(received ? R.drawable.chat_bubble_in : R.drawable.chat_bubble_out);
        if (message.getAttachment() instanceof ImageAttachment) {
            body.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + ((ImageAttachment) message.getAttachment()).getPath(), image);
        } else {
            image.setVisibility(View.GONE);
            body.setVisibility(View.VISIBLE);
            body.setText(textOf(message));
        }
        return convertView;
    }

    /**
     * 自定义消息显示其文字：图文卡片（90）为标题，其余为附件内容
     */
    private static String textOf(IMMessage message) {
        // For example, tip type 90 with ext parsing to title T and bio B shows "[T] B"; when ext
        // fails to parse, or for other tip types, the attachment content is shown.
        if (message.getAttachment() instanceof MessageAttachment) {
            MessageAttachment attachment = (MessageAttachment) message.getAttachment();
            if (attachment.getTipType() == 90) {
                WebMessageEntity entity = JsonUtils.fromJson(attachment.getExt(), new TypeToken<WebMessageEntity>() {
                }.getType());
                if (entity != null) {
                    return "[" + entity.getTitle() + "] " + entity.getBio();
                }
            }
            return attachment.getContent();
        }
        return message.getContent();
    }
}
