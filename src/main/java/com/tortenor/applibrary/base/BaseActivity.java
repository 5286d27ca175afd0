/*
 * Base activity with a fixed start-up order. onCreate sets the layout from getLayoutResID, injects
 * views, registers with BaseApplication and wires a back button found by name. It then creates the
 * Operation and TitleBarView and only then calls the subclass's initView and business. onResume
 * and onPause report to MobclickAgent, and resume and destroy are empty hooks for subclasses. It
 * also holds a progress dialog that is created lazily and a toast helper.
 */
package com.tortenor.applibrary.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.annotation.InjectUtils;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.utils.Operation;
import com.tortenor.applibrary.utils.SystemBarTintManager;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.custom.TitleBarView;
import com.tortenor.applibrary.view.dialog.CustomProgressView;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类 实现了通用的Activity方法
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseActivity {
    public String TAG = getClass().getSimpleName();

    /**
     * Static, so every screen shares it and it holds the Operation built by whichever BaseActivity
     * ran onCreate last.
     */
    private static Operation mOperation = null;

    private TitleBarView titleBarView;

    private CustomProgressView customProgressView;

    // 动画类型
    private int mAnimationType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        InjectUtils.initInjectedView(this);
        LogUtils.v(TAG, "onCreate");
        // 加入Activity队列中
        BaseApplication.addActivity(this);
        // The id is resolved by name through MResource. Layouts without an id_iv_back view get no
        // click listener, and clicking the view just finishes the activity.
        if (findViewById(MResource.getIdByName(getApplication(), "id", "id_iv_back")) != null) {
            findViewById(MResource.getIdByName(getApplication(), "id", "id_iv_back")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Both objects are created before initView and business run, so subclasses can call
        // getOperation and getTitleBarView from inside those hooks.
        mOperation = new Operation(this);
        titleBarView = new TitleBarView(getWindow());
        initView();
        business(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the activity and returns true, so the event never reaches
        // the framework's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();

        // The exit animation depends on mAnimationType: 1 slides right, 2 pushes up and 3 fades,
        // each resolved by name through BaseView.gainResId. Any other value keeps the default
        // transition. The field is reset to 0 afterwards, so a chosen animation applies to one
        // finish only.
        switch (mAnimationType) {
            case 1:
                overridePendingTransition(0, BaseView.gainResId(this, "anim", "base_slide_right_out"));
                break;
            case 2:
                overridePendingTransition(0, BaseView.gainResId(this, "anim", "base_push_up_out"));
                break;
            case 3:
                overridePendingTransition(0, BaseView.gainResId(this, "anim", "base_fade_out"));
                break;
            default:
                break;
        }
        // 初始化
        mAnimationType = 0;
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    public static Operation getOperation() {
        return mOperation;
    }

    public TitleBarView getTitleBarView() {
        return titleBarView;
    }

    /**
     * On API 19 and above it sets the translucent status flag, enables status and navigation bar
     * tinting, and shows the title bar's status bar view; below 19 that view is hidden. It depends
     * on titleBarView, which exists only after onCreate has run.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            // 设置透明状态栏
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(0);
            titleBarView.getTitleStatusBar().setVisibility(View.VISIBLE);
        } else {
            titleBarView.getTitleStatusBar().setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once and reused. The default message is applied only when no dialog
     * exists yet.
     */
    public void startProgressDialog() {
        if (customProgressView == null) {
            customProgressView = new CustomProgressView(this, R.style.CustomProgressDialog, "数据加载中请稍后...");
        }
        customProgressView.show();

    }

    /**
     * If a dialog already exists, loadingMsg is ignored and the earlier message stays until
     * stopProgressDialog drops the dialog.
     */
    public void startProgressDialog(String loadingMsg) {
        if (customProgressView == null) {
            customProgressView = new CustomProgressView(this, R.style.CustomProgressDialog, loadingMsg);
        }
        customProgressView.show();
    }

    /**
     * Clearing the reference makes the next start call build a new dialog with its own message.
     * Calling this with no dialog does nothing.
     */
    public void stopProgressDialog() {
        if (customProgressView != null) {
            customProgressView.dismiss();
            customProgressView = null;
        }
    }

    /**
     * Null or empty messages show nothing.
     */
    public void showToastMsg(String tost) {
        if(!TextUtils.isEmpty(tost)){
            ToastUtils.showToastMsg(this, tost);
        }
    }
}
