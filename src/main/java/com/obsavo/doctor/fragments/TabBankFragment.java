/*
 * Shows a wallet's balance and bank account, lets the user fill in the full balance, open the bank
 * setup screen, and submit a bank withdrawal. business() fills the views from the PocketEntity
 * argument that newInstance stores, and attaches a result listener to moneyAction. onEvent is
 * registered with EventBus in initView and unregistered in onDestroy; it re-queries the wallet and
 * refreshes the same views. The withdraw button replaces moneyAction with a new action whose
 * listener shows a confirmation dialog or a toast. Each of these paths creates a new moneyAction,
 * so the field holds whichever action was created last.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.dialog.CustomAlertOneView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.MoneyAction;
import com.obsavo.doctor.activitys.mycenter.SetBankActivity;
import com.obsavo.doctor.entitys.PocketEntity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabBankFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Fields marked with ViewInject are bound to layout ids by the base class, and those declaring
     * click = "onClick" send their taps to onClick below.
     */
    @ViewInject(click = "onClick", id = R.id.tv_yue_all)
    private TextView tv_yue_all;
    @ViewInject(id = R.id.et_money)
    private EditText et_money;
    @ViewInject(id = R.id.tv_bank_name, click = "onClick")
    private TextView tv_bank_name;
    @ViewInject(click = "onClick", id = R.id.tv_all_tixian)
    private TextView tv_all_tixian;
    @ViewInject(click = "onClick", id = R.id.btn_tixian)
    private Button btn_tixian;

    /**
     * Comes from the fragment arguments in business, is replaced by the first queried record in
     * onEvent, and is read when opening bank setup and when filling in the full balance.
     */
    private PocketEntity pocketEntity;

    /**
     * The label's original colors, saved before the gray prompt color can be applied, so that
     * onEvent can restore them.
     */
    private ColorStateList bankNameColors;

    @Override
    public int getLayoutResID()
    {
        return R.layout.fragment_tab_bank;
    }

    /**
     * Reassigned by business, onEvent and the withdraw click, each with its own listener.
     */
    private MoneyAction moneyAction;

    @Override
    public void initView(View view)
    {
        // Registering here lets EventBus deliver posted events to onEvent, and onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context context)
    {
        // The key must match the one newInstance uses in bundle.putSerializable.
        pocketEntity = (PocketEntity) getArguments().getSerializable("pocketEntity");
        // Read before the gray color below can change it, so these are the layout's own colors.
        bankNameColors = tv_bank_name.getTextColors();
        if (pocketEntity != null)
        {
            tv_yue_all.setText("余额￥" + pocketEntity.getAllMoney() + "元，");
            String bankAccount = "";
            // An account longer than 6 characters shows its first 5 characters plus "***", so
            // "6222021234" becomes "62220***". A shorter account is shown whole, and a null
            // account stays null.
            if (pocketEntity.getBankAccount() != null && pocketEntity.getBankAccount().length() > 6)
            {
                bankAccount = pocketEntity.getBankAccount().substring(0, 5) + "***";
            }
            else
            {
                bankAccount = pocketEntity.getBankAccount();
            }
            // The label is cleared only when both the name and the masked account are empty.
            // Otherwise it reads "name(account)".
            if (TextUtils.isEmpty(pocketEntity.getBankName()) && TextUtils.isEmpty(bankAccount))
            {
                tv_bank_name.setText("");
            }
            else
            {
                tv_bank_name.setText(pocketEntity.getBankName() + "(" + bankAccount + ")");
            }
            // If any of name, account or location is empty, the prompt text and gray color replace
            // whatever label was set just above.
            if (TextUtils.isEmpty(pocketEntity.getBankName()) || TextUtils.isEmpty(pocketEntity.getBankAccount()) || TextUtils.isEmpty(pocketEntity.getBankName()) || TextUtils.isEmpty(pocketEntity.getBankLocation()))
            {
                tv_bank_name.setText("点击设置银行账户");
                tv_bank_name.setTextColor(getResources().getColor(R.color.txt_gray));
            }
        }
        // The listener shows a progress dialog before the request and closes it after. A status of
        // 200 opens a one-button confirmation, a server message becomes a toast, and anything else
        // shows a network-error toast.
        moneyAction = new MoneyAction(getActivity());
        moneyAction.setTaskListener(new TaskListener()
        {
            @Override
            public void onPreExecute()
            {
                startProgressDialog();
            }

            @Override
            public void onPostExecute()
            {
                // The result is read through the field, so it comes from whatever action
                // moneyAction refers to when the callback runs.
                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200)
                {
                    final CustomAlertOneView customAlertView = new CustomAlertOneView(getActivity());
                    customAlertView.showAlertInfo("", "申请已提交\n请等待通知", "确定", true);
                    customAlertView.setAlertOnClick(new CustomAlertOneView.AlertOnClick()
                    {
                        @Override
                        public void onLeftClick()
                        {
                            customAlertView.dismiss();
                        }
                    });
                }
                else if (extJsonForm != null && extJsonForm.getMsg() != null)
                {
                    ToastUtils.showToastMsg(getActivity(), "" + extJsonForm.getMsg());
                }
                else
                {
                    ToastUtils.showToastMsg(getActivity(), "网络错误!");
                }
                stopProgressDialog();
            }
        });
    }

    /**
     * Runs for any event posted to the default EventBus, whatever its type. It requests the wallet
     * again with no progress dialog and, on status 200, redraws the balance and label from the
     * first record. A null or empty result leaves the views unchanged.
     */
    public void onEvent(Object object)
    {
        moneyAction = new MoneyAction(getActivity());
        moneyAction.setTaskListener(new TaskListener()
        {
            @Override
            public void onPreExecute()
            {
            }

            @Override
            public void onPostExecute()
            {
                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200)
                {
                    ArrayList<PocketEntity> list = ParseJson.parseJsonArrays(extJsonForm.getResultData(), PocketEntity.class);
                    if (list == null || list.size() == 0)
                    {
                        return;
                    }
                    else
                    {
                        pocketEntity = list.get(0);
                        if (pocketEntity != null)
                        {
                            tv_yue_all.setText("余额￥" + pocketEntity.getAllMoney() + "元，");
                            String bankAccount = "";
                            if (pocketEntity.getBankAccount() != null && pocketEntity.getBankAccount().length() > 6)
                            {
                                bankAccount = pocketEntity.getBankAccount().substring(0, 5) + "***";
                            }
                            else
                            {
                                bankAccount = pocketEntity.getBankAccount();
                            }
                            if (TextUtils.isEmpty(pocketEntity.getBankName()) && TextUtils.isEmpty(bankAccount))
                            {
                                tv_bank_name.setText("");
                            }
                            else
                            {
                                tv_bank_name.setText(pocketEntity.getBankName() + "(" + bankAccount + ")");
                                // Restores the saved colors so that a label which had been grayed
                                // as a prompt looks normal again once account data exists.
                                if (bankNameColors != null)
                                {
                                    tv_bank_name.setTextColor(bankNameColors);
                                }
                            }
                        }
                    }
                }
            }
        });
        // The wallet query is sent one empty parameter map.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        moneyAction.queryMyPocket(list);
    }

    /**
     * Builds the withdrawal parameters: one map with withdrawMoney taken as the raw text of the
     * amount box, and withdrawType "bank".
     */
    private List<Map<String, Object>> lisData()
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("withdrawMoney", et_money.getText().toString());
        map.put("withdrawType", "bank");
        list.add(map);
        return list;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_tixian:
            // Kept in a final local so the listener reads this request's own result, even if
            // onEvent reassigns moneyAction before the reply arrives.
            final MoneyAction withdrawAction = new MoneyAction(getActivity());
            moneyAction = withdrawAction;
            moneyAction.setTaskListener(new TaskListener()
            {
                @Override
                public void onPreExecute()
                {
                }

                @Override
                public void onPostExecute()
                {
                    ExtJsonForm extJsonForm = (ExtJsonForm) withdrawAction.getData();
                    if (extJsonForm != null && extJsonForm.getResultStatus() == 200)
                    {
                        final CustomAlertOneView customAlertView = new CustomAlertOneView(getActivity());
                        customAlertView.showAlertInfo("", "申请已提交\n请等待通知", "确定", true);
                        customAlertView.setAlertOnClick(new CustomAlertOneView.AlertOnClick()
                        {
                            @Override
                            public void onLeftClick()
                            {
                                customAlertView.dismiss();
                            }
                        });
                    }
                    else if (extJsonForm != null && extJsonForm.getMsg() != null)
                    {
                        ToastUtils.showToastMsg(getActivity(), "" + extJsonForm.getMsg());
                    }
                    else
                    {
                        ToastUtils.showToastMsg(getActivity(), "网络错误!");
                    }
                }
            });
            // Sends the amount currently typed. Unlike business's listener, this one shows no
            // progress dialog.
            moneyAction.withdrawMyMonry(lisData());
            break;
        case R.id.tv_bank_name:
            // Passes the current wallet record to SetBankActivity, which is opened with request
            // code 1.
            getOperation().addParameter("pocketEntity", pocketEntity);
            getOperation().forward(SetBankActivity.class, 1);
            break;
        case R.id.tv_all_tixian:
            if (pocketEntity != null)
            {
                // Copies the full balance into the amount box. Nothing happens if no wallet record
                // has been loaded yet.
                et_money.setText("" + pocketEntity.getAllMoney());
            }
            break;

        default:
            break;
        }
    }

    /**
     * Stores the title and the wallet record in the arguments. Only "pocketEntity" is read back in
     * this class.
     */
    public static TabBankFragment newInstance(String title, PocketEntity pocketEntity)
    {
        TabBankFragment tabFragment = new TabBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("pocketEntity", pocketEntity);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops event delivery, so onEvent cannot run after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
