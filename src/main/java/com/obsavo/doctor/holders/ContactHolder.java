/*
 * Binds one conversation row and opens the matching screen on tap. Four MessageEnum kinds count as
 * push categories. Their row shows the category's tip as the title and the item's title as the
 * text, and a tap opens that category's message list. Any other kind shows the item's own title
 * and content and opens the patient chat. bindData stores the item, so the click listener set once
 * in createView always acts on the latest bound row.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.view.adapter.BaseViewHolder;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.message.MessageDetailsActivity;
import com.obsavo.doctor.chat.P2PMessageActivity;
import com.obsavo.doctor.entitys.MessageEnum;
import com.obsavo.doctor.model.ConversationItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息页的一个会话：标题、最新内容、时间、未读数；点开推送类别的消息列表或与患者的聊天
 */
public class ContactHolder extends BaseViewHolder<ConversationItem> {
    private TextView title;
    private TextView content;
    private TextView time;
    private TextView unread;
    private ConversationItem item;

    @Override
    public View createView(LayoutInflater inflater) {
        final Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.common_conversation_item, null);
        title = (TextView) view.findViewById(R.id.conversation_title);
        content = (TextView) view.findViewById(R.id.conversation_content);
        time = (TextView) view.findViewById(R.id.conversation_time);
        unread = (TextView) view.findViewById(R.id.conversation_unread);
        view.setOnClickListener(v -> open(context));
        return view;
    }

    @Override
    public void bindData(int position, ConversationItem data) {
        item = data;
        MessageEnum kind = MessageEnum.indexOf(data.getKind());
        title.setText(isPushKind(kind) ? kind.getSendMessageTip() : data.getTitle());
        content.setText(isPushKind(kind) ? data.getTitle() : data.getContent());
        // A null time shows blank; otherwise the epoch-millisecond value is shown as month-day
        // hour:minute in the China locale.
        time.setText(data.getTime() == null ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(data.getTime())));
        unread.setText(String.valueOf(data.getUnread()));
        // The count text is always set, but the view is shown only when the count is above zero.
        unread.setVisibility(data.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    private void open(Context context) {
        MessageEnum kind = MessageEnum.indexOf(item.getKind());
        if (isPushKind(kind)) {
            MessageDetailsActivity.start(context, kind);
        } else {
            // The chat is opened with the conversation id and order, and 0 as the last argument.
            P2PMessageActivity.start(context, item.getId(), item.getOrder(), 0);
        }
    }

    private static boolean isPushKind(MessageEnum kind) {
        return kind == MessageEnum.SYSTEM || kind == MessageEnum.HELPER || kind == MessageEnum.ORDER
                || kind == MessageEnum.COMMENT;
    }
}
