/*
 * Edits the Alipay account used for withdrawals and saves it through MoneyAction. business()
 * pre-fills the field from the "pocketEntity" extra and installs the save listener, and the save
 * runs only from the title-bar right button. On a 200 reply it posts ConfigData.REFRESHDOCINFO on
 * EventBus, which MyIncomeActivity's onEvent answers with a fresh balance query.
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
 * 设置支付宝账户
 *
 */
public class SetAlipayActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(click = "onClick", id = R.id.btnTvRight)
    private TextView btnTvRight;
    @ViewInject(id = R.id.et_alipay)
    private EditText et_alipay;

    private PocketEntity pocketEntity;

    private MoneyAction moneyAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_alipay;
    }

    @Override
    public void initView() {

    }

    @Override
    public void business(Context context) {
        // Read under the key "pocketEntity"; when the extra is absent the field starts blank.
        pocketEntity = (PocketEntity) this.getIntent().getSerializableExtra("pocketEntity");
        if(pocketEntity!=null){
            et_alipay.setText(pocketEntity.getAlipayAccount());
        }

        moneyAction = new MoneyAction(this);
        moneyAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {

                ExtJsonForm extJsonForm = (ExtJsonForm) moneyAction.getData();

                if (null != extJsonForm && extJsonForm.getResultStatus() == 200) {
                    EventBus.getDefault().post(ConfigData.REFRESHDOCINFO);
                }
                // The screen closes whenever the reply carries a message, even if the status was
                // not 200. Only a null form or a null message keeps it open, and those show the
                // network-error toast.
                if (extJsonForm != null
                        && extJsonForm.getMsg() != null) {
                    CustomToast.showToast(extJsonForm.getMsg());
                    finish();
                } else {
                    CustomToast.showToast("网络错误，请稍后再试！");
                }
            }

        });


    }



    /**
     * Reads the field at call time, so the value sent under the key alipayAccount is the same text
     * onClick just checked.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> paramList = new ArrayList<Map<String, Object>>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("alipayAccount",et_alipay.getText().toString());
        paramList.add(params);
        return paramList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTvRight:
                String alipay = et_alipay.getText().toString();
                // isEmpty rejects only an empty string; an account made of spaces passes and is
                // sent.
                if(TextUtils.isEmpty(alipay)){
                    showToastMsg("不能为空");
                }else{
                    moneyAction.setMyPocketAccount(lisData());
                }
                break;
            default:
                break;
        }
    }
}
