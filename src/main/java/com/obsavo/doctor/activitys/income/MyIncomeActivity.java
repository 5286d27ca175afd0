/*
 * Shows the account's unused amount and its outlay amount (through the income_money_freeze
 * format), both fetched from getAccount("0"), and keeps the AccountBean for btn_tixian. btn_tixian
 * opens MyWithdrawActivity only when the account has loaded, its outlay amount is not above zero
 * and its unused amount is not zero; otherwise a toast is shown. btn_mingxi opens
 * MyPocketDetailActivity. A message with key 320 and code 324 reloads the account; EventBus
 * registration spans initView to onDestroy.
 */
package com.obsavo.doctor.activitys.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.MoneyUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.response.AccountBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    @BindView(R.id.tv_dongjie)
    TextView tv_dongjie;
    @BindView(R.id.btn_tixian)
    TextView btn_tixian;
    @BindView(R.id.btn_mingxi)
    TextView btn_mingxi;

    /**
     * Last loaded account; it stays null until a non-null response arrives, and while null
     * btn_tixian shows the zero-balance toast.
     */
    private AccountBean account;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyIncomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView() {
        setActionBar(true);
        btn_tixian.setOnClickListener(this);
        btn_mingxi.setOnClickListener(this);
        // Released in onDestroy, the counterpart of this registration.
        EventBus.getDefault().register(this);
        loadAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Reloads after 320/324, so the amounts change without reopening the screen.
        if (event.getKey() == 320 && event.getCode() == 324) {
            loadAccount();
        }
    }


    @Override
    public void business(Context mContext) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.btn_tixian: {
                if (account != null) {
                    // The checks run in order, so a positive outlay amount blocks before the
                    // balance is looked at; for example, outlay 5 with unused 100 still shows
                    // income_tips_doing.
                    if (account.getOutlayAmount() > 0) {
                        showToastMsg(getString(R.string.income_tips_doing));
                    } else if (account.getUnUsedAmount() == 0) {
                        showToastMsg(getString(R.string.income_balance_zero));
                    } else {
                        MyWithdrawActivity.start(this, account);
                    }
                } else {
                    // With no account loaded, the same zero-balance toast is shown.
                    showToastMsg(getString(R.string.income_balance_zero));
                }
            }
            break;
            case R.id.btn_mingxi: {
                MyPocketDetailActivity.start(this);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取账户余额和冻结金额
     */
    private void loadAccount() {
        // The dialog started here is stopped in showAccount, which runs for null and non-null
        // responses alike.
        startProgressDialog();
        OutlayApi.getService().getAccount("0").subscribe(newSubscriber(o -> showAccount((AccountBean) o)));
    }

    /**
     * 余额&冻结金额
     */
    private void showAccount(AccountBean accountBean) {
        stopProgressDialog();
        if (accountBean != null) {
            this.account = accountBean;
            // MoneyUtils.format renders the unused amount; the next line inserts the formatted
            // outlay amount into income_money_freeze.
            tv_my_money.setText(MoneyUtils.format(accountBean.getUnUsedAmount()));
            tv_dongjie.setText(String.format(getString(R.string.income_money_freeze), MoneyUtils.format(accountBean.getOutlayAmount())));
            // Stores the unused amount in SingletonInfoUtils, narrowed to int by the cast.
            SingletonInfoUtils.getInstance().setCount((int) accountBean.getUnUsedAmount());
        } else {
            // A null response shows the default strings and leaves any earlier account in place.
            tv_my_money.setText(R.string.income_money_zero_default);
            tv_dongjie.setText(R.string.income_money_freeze_default);
        }
    }

}
