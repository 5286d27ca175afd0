/*
 * Lets the user enter or edit bank card details and send them to the server. business() fills the
 * four fields from an optional "pocketEntity" extra and attaches a listener to a MoneyAction.
 * onClick on the right button checks that no field is empty, then sends the values, packed by
 * lisData, through setMyPocketAccount. When the request completes, a result status of 200 posts
 * REFRESHDOCINFO on EventBus. Any server message is shown as a toast and closes the screen; a
 * missing response or message shows a network error and keeps the screen open.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.MoneyAction;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.PocketEntity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置银行卡
 */
public class SetBankActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.et_card_holder)
    private EditText et_card_holder;

    @ViewInject(id = R.id.et_bank_name)
    private EditText et_bank_name;

    @ViewInject(id = R.id.et_bank_place)
    private EditText et_bank_place;

    @ViewInject(id = R.id.et_bank_num)
    private EditText et_bank_num;

    @ViewInject(id = R.id.btnTvRight, click = "onClick")
    private TextView btnTvRight;

    /**
     * Prefill source only; it stays null when the screen is opened without the extra, and the
     * fields then start empty.
     */
    private PocketEntity pocketEntity;

    private MoneyAction moneyAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_bank;
    }

    @Override
    public void initView() {

    }

    @Override
    public void business(Context context) {
        pocketEntity = (PocketEntity) this.getIntent()
                .getSerializableExtra("pocketEntity");
        if (pocketEntity != null) {
            et_card_holder.setText(pocketEntity.getBankCardHolder());
            et_bank_name.setText(pocketEntity.getBankName());
            et_bank_place.setText(pocketEntity.getBankLocation());
            et_bank_num.setText(pocketEntity.getBankAccount());
        }
        // The listener must be attached here, before any click, because onClick calls moneyAction
        // directly and onPostExecute reads its stored result.
        moneyAction = new MoneyAction(this);
        moneyAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // Closing the screen depends only on the message being present, not on the status.
                // A reply with a non-200 status but a message still toasts and finishes, just
                // without posting the refresh event.
                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();
                if (extJsonForm != null
                        && extJsonForm.getResultStatus() == 200) {
                    EventBus.getDefault().post(ConfigData.REFRESHDOCINFO);
                }
                if (extJsonForm != null && extJsonForm.getMsg() != null) {
                    CustomToast.showToast(extJsonForm.getMsg());
                    finish();
                } else {
                    CustomToast.showToast("网络错误，请稍后再试！");
                }
            }
        });

    }

    /**
     * Packs the four field texts into a single map inside a one-element list, under the keys
     * bankName, bankAccount, bankCardHolder and bankLocation. The texts are read at call time, so
     * they match what onClick has just checked.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>();
        map.put("bankName", et_bank_name.getText().toString());
        map.put("bankAccount", et_bank_num.getText().toString());
        map.put("bankCardHolder", et_card_holder.getText().toString());
        map.put("bankLocation", et_bank_place.getText().toString());
        list.add(map);
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTvRight:
                String bankCardHolder = et_card_holder.getText().toString();
                String bankName = et_bank_name.getText().toString();
                String bankLocation = et_bank_place.getText().toString();
                String bankAccount = et_bank_num.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text; a field holding only
                // spaces passes and is sent as is.
                if (TextUtils.isEmpty(bankCardHolder)
                        || TextUtils.isEmpty(bankName)
                        || TextUtils.isEmpty(bankLocation)
                        || TextUtils.isEmpty(bankAccount)) {
                    showToastMsg("不能为空");
                } else {
                    moneyAction.setMyPocketAccount(lisData());
                }
                break;
        }
    }
}
