/*
 * Withdrawal tab for pay kind 0. It shows the available balance and the bound receiving account,
 * and submits a withdrawal request. It registers on EventBus in initView and unregisters in
 * onDestroy; an event of type 320 with code 321 reloads the account list. business shows the
 * balance from the AccountBean argument and calls loadPockets, which fetches the pay-kind "0" list
 * into pocketList for submitWithdraw. After a successful submit, the confirm action of a dialog
 * posts an event, updates the shown balance and finishes the host activity.
 */
package com.obsavo.doctor.fragments.income;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.MoneyUtils;
import com.tortenor.applibrary.utils.TipUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.income.SetAlipayActivity;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.response.AccountBean;
import com.obsavo.doctor.response.OutlayBean;
import com.obsavo.doctor.response.PocketListBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabAlipayFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_alipay_name)
    TextView tv_alipay_name;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_yue_all)
    TextView tv_yue_all;
    @BindView(R.id.tv_all_tixian)
    TextView tv_all_tixian;
    @BindView(R.id.btn_tixian)
    TextView btn_tixian;
    /**
     * Set only when the server returns at least one account. A non-null value is what lets the
     * withdraw button submit, and submitWithdraw uses its first item.
     */
    private PocketListBean pocketList;
    /**
     * Read from the arguments under "pocketEntity". When it is null, business skips the balance
     * text.
     */
    private AccountBean account;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tab_alipay;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        account = (AccountBean) getArguments().getSerializable("pocketEntity");
        tv_alipay_name.setOnClickListener(this);
        tv_yue_all.setOnClickListener(this);
        tv_all_tixian.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        // Accepts only digits and '.', with a numeric keyboard type.
        et_money.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

    }

    @Override
    public void business(Context context) {
        if (account != null) {
            tv_yue_all.setText(String.format(getString(R.string.withdraw_balance_all), MoneyUtils.format(account.getUnUsedAmount())));
        }
        loadPockets();

    }

    /*******************************从特定页面传递参数特定方法*****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only type 320 with code 321 is handled; every other EventMessage is ignored.
        if(event.getType()== 320&&event.getCode()==321){
            loadPockets();
        }
    }

    /*******************************通用方法*****************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                // A loaded account list, not a valid amount, is what allows submit. An empty
                // amount is caught inside submitWithdraw.
                if (pocketList != null) {
                    submitWithdraw();
                } else {
                    TipUtils.showTip(getActivity(), getString(R.string.withdraw_bind_pay));
                }
                break;
            case R.id.tv_alipay_name:
                //查询设置支付宝
                if(SingletonInfoUtils.getInstance().getPersonalInfo(getActivity())==null){
                    ToastUtils.showMessage(getActivity(),"用户信息为空，无法设置");
                    return;
                }
                // Kind 0 opens the setup screen with the currently shown account text; any other
                // kind only shows a tip.
                if(SingletonInfoUtils.getInstance().getPersonalInfo(getActivity()).getKind() == 0){
                    SetAlipayActivity.start(getActivity(),tv_alipay_name.getText().toString());
                }else {
                    ToastUtils.showMessageRes(getActivity(), R.string.common_tips_no_org_bank);
                }
                break;
            case R.id.tv_all_tixian:
                // Fills the field with the cached total from SingletonInfoUtils, not with the
                // AccountBean balance shown in tv_yue_all.
                et_money.setText(MoneyUtils.format(SingletonInfoUtils.getInstance().getCount()));
                break;
        }
    }

    public void submitWithdraw() {
        if (TextUtils.isEmpty(et_money.getText().toString())) {
            ToastUtils.showMessage(getActivity(), getString(R.string.withdraw_input_hint));
            return;
        }
        OutlayBean param = new OutlayBean();
        // The request combines the AccountBean argument, the first item of pocketList, pay kind 0,
        // status 0 and fixed series values.
        param.setAccountId(account.getUserId() + "");
        param.setReceiveName(account.getUserName());
        param.setReceiveAccount(account.getUserPhone());
        // Takes item 0 of the whole list, whatever its pay kind.
        param.setBingOutlayAccountId("" + pocketList.getItems().get(0).getId());
        param.setPayKind(0);
        param.setReceiveSeriesNumber("打款凭据编号");
        param.setAmount(et_money.getText().toString());
        param.setSeriesNumber("1");
        param.setStatus(0);
        OutlayApi.getInstance()
                .submitOutlay(param)
                .subscribe(newSubscriber(this::showSuccessDialog));
    }

    private void showSuccessDialog(Boolean aBoolean) {
        // The Boolean result is not inspected; the dialog appears for any delivered value.
        new DialogBuilder(getActivity()).setContent(getString(R.string.withdraw_request_success)).setOnConfirm(this::onWithdrawConfirmed).show();
    }

    private void onWithdrawConfirmed(MaterialDialog dialog, DialogAction which) {
        // Posts type 320 with code 324 to other subscribers before the host activity closes.
        EventBus.getDefault().post(new EventMessage(320, 324));
        // The new balance is the cached total minus the typed amount. For example, 500 minus 120.5
        // shows 379.5.
        float income = SingletonInfoUtils.getInstance().getCount() - Float.valueOf(et_money.getText().toString());
        tv_yue_all.setText(String.format(getString(R.string.withdraw_balance_all), MoneyUtils.format(income)));
        getActivity().finish();
    }

    /*******************************Fragment生命周期*****************************/

    public static TabAlipayFragment newInstance(String title, AccountBean account) {
        // initView reads the account back under the "pocketEntity" key.
        TabAlipayFragment fragment = new TabAlipayFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("pocketEntity", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*******************************接口*****************************/

    private void loadPockets() {
        // Requests the pay-kind "0" list; the result goes to onPocketsLoaded.
        OutlayApi.getInstance().getPocketList("0")
                .subscribe(newSubscriber(this::onPocketsLoaded));
    }

    private void onPocketsLoaded(PocketListBean result) {
        // An empty list leaves pocketList unchanged and only shows an add-account prompt.
        if (result.getItems().size() == 0) {
            tv_alipay_name.setText("添加支付宝账号");
        } else {
            pocketList = result;
            // Collects the receiving account of every item with pay kind 0 and shows the first
            // one. For example, items of kinds 2, 0, 0 show the account of the second item.
            List alipays = new ArrayList<>();
            for (int i = 0; i < result.getItems().size(); i++) {
                if (result.getItems().get(i).getPayKind() == 0) {
                    alipays.add(result.getItems().get(i).getReceiveAccount());
                }
            }
            tv_alipay_name.setText((CharSequence) alipays.get(0));
        }
    }
}
