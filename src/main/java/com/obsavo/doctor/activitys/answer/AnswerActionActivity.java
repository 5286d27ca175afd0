/*
 * Screen for writing an answer to a topic whose id arrives in the "entry_topic_id" extra. As the
 * user types, a text watcher enables or greys out the publish button and shows a live character
 * count against a limit of 1000. Tapping publish rejects blank or over-long text, then
 * submitAnswer builds a request and posts it. On success onPublished posts an EventMessage with
 * type 430 and code 431 on EventBus and closes the screen.
 */
package com.obsavo.doctor.activitys.answer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient2;
import com.obsavo.doctor.request.club.AnswerRequest;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import org.greenrobot.eventbus.EventBus;

public class AnswerActionActivity extends BaseActivity {

    @BindView(R.id.answer_action_publish)
    TextView mPublishAction;

    @BindView(R.id.answer_content_edit)
    EditText mPublishContent;

    @BindView(R.id.answer_count_tips)
    TextView mAnswerCount;

    private String topicId;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_answer_action;
    }

    @Override
    public void initView() {
        topicId = getIntent().getStringExtra("entry_topic_id");
    }

    @Override
    public void business(Context mContext) {
        mPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows whether the text is empty, not whether it is blank, so text
                // made only of spaces enables it; onClick rejects that case.
                if (!TextUtils.isEmpty(s)) {
                    mPublishAction.setEnabled(true);
                    mPublishAction.setTextColor(ContextCompat.getColor(AnswerActionActivity.this, R.color.white));
                } else {
                    mPublishAction.setEnabled(false);
                    mPublishAction.setTextColor(ContextCompat.getColor(AnswerActionActivity.this, R.color.gray_99));
                }

                if (!TextUtils.isEmpty(s)) {
                    mAnswerCount.setVisibility(View.VISIBLE);
                    mAnswerCount.setText(s.length() + "/1000 字");
                    // Going over the limit only turns the counter red and does not stop typing:
                    // 1001 characters shows "1001/1000 字" in red.
                    if (s.length() > 1000) {
                        mAnswerCount.setTextColor(Color.RED);
                    } else {
                        mAnswerCount.setTextColor(ContextCompat.getColor(AnswerActionActivity.this, android.R.color.darker_gray));
                    }
                } else {
                    mAnswerCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.title_back_image, R.id.answer_action_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_image:
                finish();
                break;
            case R.id.answer_action_publish:
                // The blank check trims the text, but the length check below uses the untrimmed
                // length, so trailing spaces count toward the 1000 limit.
                if (!mPublishContent.getText().toString().trim().equals("")) {
                    if (mPublishContent.getText().length() > 1000) {
                        ToastUtils.show(this, "字数不得超过 1000 字");
                    } else {
                        submitAnswer(mPublishContent.getText().toString());
                    }
                } else {
                    ToastUtils.show(this, "回答内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    private void submitAnswer(String content) {
        startProgressDialog(getString(R.string.common_tips_upload_data));
        AnswerRequest request = new AnswerRequest();
        // topicId comes straight from the intent; if the extra was absent or not numeric,
        // parseLong throws NumberFormatException here.
        request.setTopicId(Long.parseLong(topicId));
        request.setContent(content);
        // Without personal info nothing is sent and only a toast is shown.
        if (SingletonInfoUtils.getInstance().getPersonalInfo(this) != null) {
            int userkind = SingletonInfoUtils.getInstance().getPersonalInfo(this).getKind();
            // The request's user kind is the profile kind plus 2, so a profile kind of 1 is sent
            // as 3.
            request.setUserKind(userkind + 2);
            ApiClient2.getInstance().postAnswer(request).subscribe(newSubscriber(this::onPublished));
        } else {
            ToastUtils.show(this, "用户类型错误");
        }

    }

    private void onPublished(Boolean aBoolean) {
        // MyAnswerHistoryActivity reloads its list when it receives this exact type and code pair.
        EventBus.getDefault().post(new EventMessage(430, 431));

        finish();
    }
}
