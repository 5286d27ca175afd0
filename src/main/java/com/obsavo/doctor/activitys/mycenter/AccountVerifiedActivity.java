/*
 * Shows a real-name verification screen with an ID card number field, opened through startSelf so
 * the caller gets a result for its request code. onCreate wires the back button, the commit text
 * and the camera view to one click handler, and only the back button has a case there.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.tortenor.applibrary.base.BaseActivity;

public class AccountVerifiedActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTitleTextV;
    private ImageView mTitleLeftV;

    private EditText mIDCardNumV;

    /**
     * startActivityForResult sends requestCode back to the caller's onActivityResult when this
     * screen closes.
     */
    public static void startSelf(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AccountVerifiedActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_verified;
    }

    @Override
    public void initView() {
    }

    @Override
    public void business(Context context) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate, since findViewById returns null until a
        // content view is set.
        super.onCreate(savedInstanceState);

        mTitleLeftV = (ImageView) findViewById(R.id.l_btn);
        mTitleLeftV.setImageResource(R.drawable.ic_back_btn);
        mTitleLeftV.setOnClickListener(this);
        mTitleLeftV.setVisibility(View.VISIBLE);

        mTitleTextV = (TextView) findViewById(R.id.r_text);
        mTitleTextV.setText(R.string.commit);
        mTitleTextV.setOnClickListener(this);
        mTitleTextV.setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.m_content)).setText(R.string.real_name_verified);

        mIDCardNumV = (EditText) findViewById(R.id.id_card);

        findViewById(R.id.camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_btn:
                // No setResult is called first, so the caller receives RESULT_CANCELED.
                finish();
                break;
        }
    }
}
