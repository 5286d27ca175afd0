/*
 * Drives the chat input area. The send button turns non-blank text into a text message for the
 * host's account and session type. The more button toggles a row with one equal-width button per
 * BaseAction. Image picker results become image messages, and every send goes through
 * host.messageSender. Results the picker does not claim go to every action.
 */
package com.obsavo.doctor.chat.modle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.album.ImagePicker;
import com.obsavo.doctor.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * 聊天输入面板：文字输入与发送，"更多"展开的扩展面板（每个 BaseAction 一个按钮），
 * 选图/拍照的结果作为图片消息发出
 */
public class InputPanel {
    private final ActionHost host;
    private final EditText messageEditText;
    private final LinearLayout actionsLayout;
    private final List<BaseAction> actions;

    public InputPanel(ActionHost host, View root, List<BaseAction> actions) {
        this.host = host;
        this.actions = actions;
        messageEditText = (EditText) root.findViewById(R.id.editTextMessage);
        actionsLayout = (LinearLayout) root.findViewById(R.id.actionsLayout);
        root.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSendButtonPressed());
        root.findViewById(R.id.buttonMoreFuntionInText).setOnClickListener(v -> setExpanded(!isExpanded()));
        // Request codes start at 1, so the action at index 0 gets 1 and index 2 gets 3; each
        // action gets host and code before its button exists.
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setHost(host);
            action.setRequestCode(i + 1);
            TextView button = new TextView(root.getContext());
            button.setText(action.getTitleResId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> action.onClick());
            // Width 0 with weight 1 splits the row equally among all action buttons.
            actionsLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setExpanded(false);
    }

    /**
     * 空白内容不发送；发出后清空输入框
     */
    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        // Blank means empty after trimming, yet the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(host.account, host.sessionType, text);
        // A false return keeps the typed text in the box.
        if (host.messageSender.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public void setExpanded(boolean expanded) {
        actionsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        // Expansion state is read from the layout's visibility, not kept in a field.
        return actionsLayout.getVisibility() == View.VISIBLE;
    }

    public void onPause() {
        setExpanded(false);
    }

    /**
     * 选图/拍照返回的图片逐张作为图片消息发出，其余结果交给各扩展按钮
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result carrying the picker's list is treated as images whatever the request code;
        // one image message is sent per path, with the file name as display name, and actions are
        // not called.
        if (resultCode == Activity.RESULT_OK && data != null
                && data.getStringArrayListExtra(ImagePicker.EXTRA_RESULT_LIST) != null) {
            for (String path : data.getStringArrayListExtra(ImagePicker.EXTRA_RESULT_LIST)) {
                File file = new File(path);
                host.messageSender.sendMessage(
                        MessageBuilder.createImageMessage(host.account, host.sessionType, file, file.getName()));
            }
            setExpanded(false);
            return;
        }
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
