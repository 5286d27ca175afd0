/*
 * Shows a screen confirming that verification succeeded, and always reports success to whoever
 * started it. The caller opens it through startForResult. Each of the three exits handled here
 * (hardware back, the action bar home arrow, and the go_verified button) sets RESULT_OK with an
 * empty Intent before finishing. So the caller's onActivityResult sees RESULT_OK for its
 * requestCode whichever way the user leaves.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

public class VerifiedSuccessActivity extends BaseActivity {

    @BindView(R.id.go_verified)
    Button goVerified;

    /**
     * Uses startActivityForResult so that the caller gets the requestCode back together with the
     * RESULT_OK set by every exit below.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, VerifiedSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_verified_success;
    }

    @Override
    public void initView() {
        // 设置ActionBar显示返回键
        setActionBar(true);
    }

    @Override
    public void business(Context context) {

    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back by returning true after finishing. Without this branch the default
        // handling would finish with no result set, and Android then reports RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写ActionBar返回键事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the back arrow enabled by setActionBar(true) in initView. This
        // branch returns false, unlike onKeyDown, but the activity is already finishing with
        // RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The generated binding class wires this method to the go_verified button through a debouncing
     * listener.
     */
    @OnClick(R.id.go_verified)
    public void onClick() {
        setResult(RESULT_OK, new Intent());
        this.finish();
    }
}
