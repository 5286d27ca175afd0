package com.obsavo.doctor.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表：新消息出现在底部
 */
public class MessageListView extends ListView {

    public MessageListView(Context context) {
        super(context);
        init();
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setStackFromBottom(true);
        setDivider(null);
    }
}
