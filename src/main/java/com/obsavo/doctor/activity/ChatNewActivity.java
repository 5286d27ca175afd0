package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 与患者聊天（IM单聊），对方为extra "userName"
 */
public class ChatNewActivity extends BaseActivity implements View.OnClickListener {

    /** 单聊 */
    public static final int CHATTYPE_C2C = 1;

    private TIMConversation mConversation;
    private ArrayAdapter<String> mAdapter;
    private EditText mInputV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_chat);
        String userName = getIntent().getStringExtra("userName");
        ImageView back = (ImageView) findViewById(R.id.l_btn);
        back.setImageResource(R.drawable.ic_back_btn);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.m_content)).setText(userName);
        mInputV = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(mAdapter);
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userName);
        mConversation.getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatNewActivity.this, "加载聊天记录失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                for (TIMMessage message : messages) {
                    show(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_btn:
                finish();
                break;
            case R.id.chat_send:
                send();
                break;
        }
    }

    private void send() {
        String text = mInputV.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatNewActivity.this, "发送失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                mInputV.setText("");
                show(sent);
            }
        });
    }

    private void show(TIMMessage message) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            text.append(message.getElement(i).getText());
        }
        mAdapter.add(message.getSender() + "：" + text);
    }
}
