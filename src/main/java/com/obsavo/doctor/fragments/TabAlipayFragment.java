/*
 * Withdrawal tab for one wallet. newInstance builds it with a PocketEntity argument, and the tab
 * shows the balance and payout account, can fill the amount field with the whole balance, and
 * submits a withdrawal through MoneyAction. business reads the argument and creates the first
 * MoneyAction. An EventBus event of any type re-queries the wallet and redraws the balance and
 * account texts. onEvent and the withdraw button each store a fresh MoneyAction with its own
 * listener in moneyAction. The fragment is registered with EventBus from initView until onDestroy.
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
import com.obsavo.doctor.activitys.mycenter.SetAlipayActivity;
import com.obsavo.doctor.entitys.PocketEntity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabAlipayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Replaced by business, by every onEvent call and by every withdraw tap.
     */
    private MoneyAction moneyAction;

    @ViewInject(click = "onClick", id = R.id.tv_yue_all)
    private TextView tv_yue_all;

    @ViewInject(click = "onClick", id = R.id.btn_tixian)
    private Button btn_tixian;

    @ViewInject(click = "onClick", id = R.id.tv_alipay_name)
    private TextView tv_alipay_name;

    @ViewInject(click = "onClick", id = R.id.tv_all_tixian)
    private TextView tv_all_tixian;

    @ViewInject(id = R.id.et_money)
    private EditText et_money;

    /**
     * Starts as the argument, is replaced by the first row of each wallet query, and is passed to
     * SetAlipayActivity and read by the fill-all action.
     */
    private PocketEntity pocketEntity;

    /**
     * The account text's colors from before any gray prompt color, kept so onEvent can restore
     * them.
     */
    private ColorStateList defaultAccountColors;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tab_alipay;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context context) {
        // The key must match the one written in newInstance.
        pocketEntity = (PocketEntity) getArguments().getSerializable("pocketEntity");
        if (pocketEntity != null) {
            // For example, a balance of 100 shows "余额￥100元，".
            tv_yue_all.setText("余额￥" + pocketEntity.getAllMoney() + "元，");
            tv_alipay_name.setText(pocketEntity.getAlipayAccount());
            // Captured before the gray prompt color is applied; stays null when no pocketEntity
            // argument was given, and then onEvent skips the restore.
            defaultAccountColors = tv_alipay_name.getTextColors();
            // A null or empty account is replaced by a gray prompt to set one.
            if(TextUtils.isEmpty(pocketEntity.getAlipayAccount())){
                tv_alipay_name.setText("点击设置支付宝账户");
                tv_alipay_name.setTextColor(getResources().getColor(R.color.txt_gray));
            }
        }

        // No request is sent on this action within business; it only gets a listener.
        moneyAction = new MoneyAction(getActivity());
        moneyAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {
                // Only this listener opens a progress dialog, and it closes it again at the end of
                // onPostExecute.
                startProgressDialog();
            }

            @Override
            public void onPostExecute() {
                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    final CustomAlertOneView customAlert = new CustomAlertOneView(getActivity());
                    customAlert.showAlertInfo("","申请已提交\n请等待通知",
                            "确定", true);
                    customAlert.setAlertOnClick(new CustomAlertOneView.AlertOnClick() {
                        @Override
                        public void onLeftClick() {
                            customAlert.dismiss();
                        }
                    });
                } else if (extJsonForm != null && extJsonForm.getMsg() != null) {
                    ToastUtils.showToastMsg(getActivity(), extJsonForm.getMsg() + "");
                } else {
                    ToastUtils.showToastMsg(getActivity(), "网络错误!");
                }
                stopProgressDialog();
            }
        });
    }

    /**
     * 重新查询钱包，更新余额和支付宝账户
     */
    public void onEvent(Object object) {
        // The posted object's content is not read; any event reloads the wallet.
        moneyAction = new MoneyAction(getActivity());
        moneyAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    // Only the first element is used; a null or empty array leaves the screen
                    // unchanged.
                    ArrayList<PocketEntity> arrayList = ParseJson.parseJsonArrays(extJsonForm.getResultData(), PocketEntity.class);
                    if (arrayList != null && arrayList.size() != 0) {
                        pocketEntity = arrayList.get(0);
                        if (pocketEntity != null) {
                            tv_yue_all.setText("余额￥" + pocketEntity.getAllMoney() + "元，");
                            // The layout's original color replaces any gray prompt color.
                            tv_alipay_name.setText(pocketEntity.getAlipayAccount());
                            if (defaultAccountColors != null) {
                                tv_alipay_name.setTextColor(defaultAccountColors);
                            }
                        }
                    }
                }
            }

        });
        // A one-element list holding an empty map as the query parameters.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        moneyAction.queryMyPocket(list);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                // The listener reads its own action, so a later replacement of moneyAction does
                // not change the data it reports.
                final MoneyAction withdrawAction = moneyAction = new MoneyAction(getActivity());
                moneyAction.setTaskListener(new TaskListener() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onPostExecute() {
                        // This listener neither opens nor closes a progress dialog.
                        ExtJsonForm extJsonForm = (ExtJsonForm) withdrawAction.getData();
                        if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                            final CustomAlertOneView customAlert = new CustomAlertOneView(getActivity());
                            customAlert.showAlertInfo("","申请已提交\n请等待通知",
                                    "确定", true);
                            customAlert.setAlertOnClick(new CustomAlertOneView.AlertOnClick() {
                                @Override
                                public void onLeftClick() {
                                    customAlert.dismiss();
                                }
                            });
                        } else if (extJsonForm != null && extJsonForm.getMsg() != null) {
                            ToastUtils.showToastMsg(getActivity(), extJsonForm.getMsg() + "");
                        } else {
                            ToastUtils.showToastMsg(getActivity(), "网络错误!");
                        }
                    }
                });
                // The amount is the text in et_money at the time of the tap.
                List<Map<String, Object>> list = lisData();
                moneyAction.withdrawMyMonry(list);
                break;

            case R.id.tv_alipay_name:
                getOperation().addParameter("pocketEntity", pocketEntity);
                // Uses request code 1.
                getOperation().forward(SetAlipayActivity.class, 1);
                break;

            case R.id.tv_all_tixian:
                if (pocketEntity != null) {
                    // Copies the whole balance into the amount field, for example 100 becomes
                    // "100"; nothing changes when pocketEntity is null.
                    et_money.setText(pocketEntity.getAllMoney() + "");
                }

                break;
        }
    }

    /**
     * Builds one map holding the typed amount and a fixed withdrawType of "alipay".
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("withdrawMoney", et_money.getText().toString());
        map.put("withdrawType", "alipay");
        list.add(map);
        return list;
    }

    /**
     * Puts the title and wallet into the arguments under the keys that business reads back.
     */
    public static TabAlipayFragment newInstance(String title, PocketEntity pocketEntity) {
        TabAlipayFragment fragment = new TabAlipayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("pocketEntity", pocketEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery, pairing with the register in initView.
        EventBus.getDefault().unregister(this);
    }

}
