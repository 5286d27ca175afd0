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
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.annotation.InjectUtils;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.utils.Operation;
import com.tortenor.applibrary.utils.SystemBarTintManager;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.custom.TitleBarView;
import com.tortenor.applibrary.view.dialog.CustomProgressView;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Activity的基类 实现了通用的Activity方法
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {
    public String TAG = getClass().getSimpleName();

    /**
     * Static, so every screen shares it and it holds the Operation of whichever BaseActivity
     * was created or resumed last.
     */
    private static Operation mOperation = null;

    private Operation operation;

    private TitleBarView titleBarView;

    private CustomProgressView customProgressView;

    // 动画类型
    private int mAnimationType = 0;

    protected Toolbar mToolbar;

    private Handler mHandler;

    private Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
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
        mOperation = operation = new Operation(this);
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
        mOperation = operation;
        resume();
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        if (mOperation == operation) {
            mOperation = null;
        }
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

    /**
     * 在内容上方显示带返回键与页面标题的ActionBar；页面标题取自setTitle（之前或之后调用均可），
     * 布局中旧版页面自带的标题栏（R.id.title_bar）随之隐藏
     */
    public void setActionBar(boolean showBack) {
        if (mToolbar == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            content.removeView(page);
            LinearLayout wrapper = new LinearLayout(this);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            mToolbar = new Toolbar(this);
            mToolbar.setBackgroundColor(0xFF2A9D8F);
            mToolbar.setTitleTextColor(0xFFFFFFFF);
            wrapper.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            wrapper.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(wrapper);
            setSupportActionBar(mToolbar);
            View ownBar = page.findViewById(R.id.title_bar);
            if (ownBar != null) {
                ownBar.setVisibility(View.GONE);
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 请求的订阅者：结果交给action，出错时提示；结束后关闭加载框并调用refreshOver
     */
    public <T> Subscriber<T> newSubscriber(final Action1<T> action) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                stopProgressDialog();
                refreshOver();
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                refreshOver();
                showToastMsg(e.getMessage());
            }

            @Override
            public void onNext(T t) {
                action.call(t);
            }
        };
    }

    /**
     * 一次请求结束（成功或失败）后调用，供下拉刷新页面结束刷新
     */
    public void refreshOver() {
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * 在R.id.fl_content容器中切换显示的Fragment，已添加的只做显示
     */
    public Fragment switchContent(Fragment to) {
        if (mContent != to) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mContent != null) {
                transaction.hide(mContent);
            }
            if (to.isAdded()) {
                transaction.show(to);
            } else {
                transaction.add(R.id.fl_content, to);
            }
            transaction.commitAllowingStateLoss();
            mContent = to;
        }
        return mContent;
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
     * cancelable: whether back closes the dialog
     */
    public void startProgressDialog(boolean cancelable) {
        startProgressDialog();
        customProgressView.setCancelable(cancelable);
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
