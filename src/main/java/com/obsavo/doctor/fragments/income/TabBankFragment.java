/*
 * Withdrawal tab for pay kind 2. It shows the available balance and the chosen receiving account,
 * lets the user pick another account on a selection screen, and submits a withdrawal. It registers
 * on EventBus in onCreate and keeps a selectedItem. Events of type 320 reload the list (codes 322
 * and 326), set the picked account (325), or clear the selection and reload (327). onPocketsLoaded
 * keeps the selection stable across reloads by matching ids. Submitting needs a non-null
 * selectedItem, and the confirm action of the success dialog finishes the host activity.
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
import com.obsavo.doctor.activitys.income.CardSelectActivity;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.response.AccountBean;
import com.obsavo.doctor.response.OutlayBean;
import com.obsavo.doctor.response.PocketListBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabBankFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_yue_all)
    TextView tv_yue_all;
    @BindView(R.id.tv_all_tixian)
    TextView tv_all_tixian;
    @BindView(R.id.btn_tixian)
    TextView btn_tixian;
    /**
     * Last non-empty list returned for pay kind "2"; onPocketsLoaded searches it for the selected
     * id.
     */
    private PocketListBean pocketList;
    /**
     * The account the withdrawal goes to. It is set from the first loaded item, from an event 325
     * payload, or from the matching item after a reload. Event 327 clears it.
     */
    private PocketListBean.ItemsBean selectedItem;
    private AccountBean account;

/*******************************Fragment生命周期*****************************/

    public TabBankFragment() {
    }

    public static TabBankFragment newInstance(String title, AccountBean account) {
        TabBankFragment fragment = new TabBankFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("pocketEntity", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, even when its view is re-created.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tab_bank;
    }

    @Override
    public void initView(View view) {
        // May be null if no AccountBean was passed; business then skips the balance text.
        account = (AccountBean) getArguments().getSerializable("pocketEntity");
        tv_bank_name.setOnClickListener(this);
        tv_yue_all.setOnClickListener(this);
        tv_all_tixian.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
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


/*******************************从特定页面传递参数特定方法*****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == 320 && event.getCode() == 322) {
            loadPockets();
        } else if (event.getType() == 320 && event.getCode() == 325) {
            // The event's data is cast to ItemsBean, so a code 325 event must carry one.
            selectedItem = (PocketListBean.ItemsBean) event.getData();
            tv_bank_name.setText(selectedItem.getPayName());
        } else if (event.getType() == 320 && event.getCode() == 326) {
            loadPockets();
        } else if (event.getType() == 320 && event.getCode() == 327) {
            // Clearing first makes onPocketsLoaded fall back to the first item of the new list.
            selectedItem = null;
            loadPockets();
        }
    }

    /*******************************通用方法*****************************/

    @Override
    public void business(Context context) {
        if (account != null) {
            tv_yue_all.setText(String.format(getString(R.string.withdraw_balance_all), MoneyUtils.format(account.getUnUsedAmount())));
        }
        loadPockets();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                // Submit requires a chosen account; an empty amount is checked later in
                // submitWithdraw.
                if (selectedItem != null) {
                    submitWithdraw();
                } else {
                    TipUtils.showTip(getActivity(), getString(R.string.withdraw_bind_bank));
                }
                break;
            case R.id.tv_bank_name:
                if (SingletonInfoUtils.getInstance().getPersonalInfo(getActivity()) == null) {
                    ToastUtils.showMessage(getActivity(), "用户信息为空，无法设置");
                    return;
                }
                if (SingletonInfoUtils.getInstance().getPersonalInfo(getActivity()).getKind() == 0) {
                    // Passes the current selection, which may be null, to the selection screen.
                    CardSelectActivity.start(getActivity(), selectedItem);
                } else {
                    ToastUtils.showMessageRes(getActivity(), R.string.common_tips_no_org_bank);
                }
                break;
            case R.id.tv_all_tixian:
                // Uses the cached total from SingletonInfoUtils, not the AccountBean balance shown
                // above.
                et_money.setText(MoneyUtils.format(SingletonInfoUtils.getInstance().getCount()));
                break;
        }
    }

/*******************************接口*****************************/

    public void submitWithdraw() {
        if (TextUtils.isEmpty(et_money.getText().toString())) {
            ToastUtils.showMessage(getActivity(), getString(R.string.withdraw_input_hint));
            return;
        }

        OutlayBean param = new OutlayBean();
        // Same request shape as the pay-kind 0 tab, except that the pay kind is 2 and the target
        // id comes from selectedItem.
        param.setAccountId(String.valueOf(account.getUserId()));
        param.setReceiveName(account.getUserName());
        param.setReceiveAccount(account.getUserPhone());
        param.setBingOutlayAccountId(String.valueOf(selectedItem.getId()));
        param.setPayKind(2);
        param.setReceiveSeriesNumber("打款凭据编号");
        param.setAmount(et_money.getText().toString());
        param.setSeriesNumber("1");
        param.setStatus(0);
        OutlayApi.getInstance()
                .submitOutlay(param)
                .subscribe(newSubscriber(this::showSuccessDialog));
    }

    private void showSuccessDialog(Boolean aBoolean) {
        new DialogBuilder(getActivity()).setContent(getString(R.string.withdraw_request_success)).setOnConfirm(this::onWithdrawConfirmed).show();
    }

    private void onWithdrawConfirmed(MaterialDialog dialog, DialogAction which) {
        EventBus.getDefault().post(new EventMessage(320, 324));
        // For example, a cached total of 1000 and a typed 250 show 750 until the activity closes.
        float income = SingletonInfoUtils.getInstance().getCount() - Float.valueOf(et_money.getText().toString());
        tv_yue_all.setText(String.format(getString(R.string.withdraw_balance_all), MoneyUtils.format(income)));
        getActivity().finish();
    }

/*******************************Fragment生命周期*****************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*******************************接口*****************************/
    private void loadPockets() {
        // Requests the pay-kind "2" list; the result goes to onPocketsLoaded.
        OutlayApi.getInstance().getPocketList("2")
                .subscribe(newSubscriber(this::onPocketsLoaded));
    }

    private void onPocketsLoaded(PocketListBean result) {
        // An empty list keeps the previous pocketList and selectedItem and only shows the add
        // prompt.
        if (result.getItems().size() == 0) {
            tv_bank_name.setText(R.string.withdraw_add_bank);
        } else {
            pocketList = result;
            // With no selection yet, the first item becomes the selection.
            if (selectedItem == null) {
                selectedItem = pocketList.getItems().get(0);
                tv_bank_name.setText(selectedItem.getPayName());
            } else {
                // Swaps in the fresh object with the same id so its name is current. If no id
                // matches, the old selection and label stay as they were.
                for (PocketListBean.ItemsBean item : pocketList.getItems()) {
                    if (item.getId() == selectedItem.getId()) {
                        selectedItem = item;
                        tv_bank_name.setText(selectedItem.getPayName());
                    }
                }
            }
        }
    }
}
