/*
 * Screen where the user types a suggestion and submits it as feedback. initView hooks the submit
 * text to onClick, which checks the trimmed text, builds a FeedbackRequest with kind 1 and sends
 * it through UserApi. On success, showUploadSuccess shows a toast and closes the screen. business
 * does nothing here.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.UserApi;
import com.obsavo.doctor.request.FeedbackRequest;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_et_suggestion)
    EditText id_et_suggestion;
    @BindView(R.id.id_tv_submit)
    TextView id_tv_submit;

    /**
     * Starts the screen with an explicit intent and no extras.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setActionBar(true);
        id_tv_submit.setOnClickListener(this);
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_tv_submit:
                // Whitespace-only input counts as empty after trim; for example "   " shows the
                // tip toast and sends nothing.
                if (TextUtils.isEmpty(id_et_suggestion.getText().toString().trim())){
                    Toast.makeText(this, getString(R.string.feedback_content_tips), Toast.LENGTH_SHORT).show();
                    return;
                }
                FeedbackRequest request = new FeedbackRequest();
                request.setContent(id_et_suggestion.getText().toString().trim());
                // Kind 1 is sent for every feedback from this screen.
                request.setKind(1);
                // newSubscriber comes from BaseActivity; only the success result is handled here,
                // through showUploadSuccess.
                UserApi.getInstance().submitFeedback(request).subscribe(newSubscriber(this::showUploadSuccess));

                break;
        }
    }

    /**
     * The Boolean is not checked: any value delivered to the subscriber shows the success toast
     * and finishes the activity.
     */
    private void showUploadSuccess(Boolean success) {
        showToastMsg(getString(R.string.common_tips_upload_success));
        finish();
    }
}
