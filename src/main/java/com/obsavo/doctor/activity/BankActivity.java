/*
 * Edits one setting picked by the integer extra "activityid": modes 1 to 4 show a single text
 * field, and mode 5 shows a card form prefilled from intent extras. Pressing save reads the input
 * and sends it through NetWorkRequest as an Object array. The array holds a leading code and a
 * method name, followed by key/value pairs. On success the activity shows a toast, puts the saved
 * value in a result Intent whose result code is the mode number, and finishes. onCreate must run
 * initData before initView, since initView reads the mode and the card strings that initData
 * loads.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:修改信息：(1)支付宝  (2)电话	(3)视频  (4)面对面  (5)银行卡
 */
public class BankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Card values are loaded by initData in mode 5 only; in the other modes they stay empty and
     * are never shown.
     */
    String yh = "", khh = "", kh = "", ckr = "";
    EditText id_et_yh;
    EditText id_et_khh;
    EditText id_et_kh;
    EditText id_et_ckr;
    String type;
    String count;
    TextView id_tv_baocun;
    View id_iv_back;
    private TextView id_title_tv;
    private TextView mUserInfoUnit;
    private EditText mChangeInfoet;
    String title;
    /**
     * Mode read from the "activityid" extra, defaulting to 0; with 0 or any value above 5,
     * initView changes nothing and send only reacts to an empty field.
     */
    private int mActivityId;
    /**
     * Containers toggled by initView: the single-field group is shown for modes 1 to 4, and the
     * card group only for mode 5.
     */
    private View mUserUnitll = null;
    private View mUserCard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_layout);
        mUserUnitll = findViewById(R.id.user_unit_change_ll);
        mUserCard = findViewById(R.id.user_card_info_ll);
        id_title_tv = (TextView) findViewById(R.id.id_tv_title);
        id_et_ckr = (EditText) findViewById(R.id.id_et_ckr);
        id_et_yh = (EditText) findViewById(R.id.id_et_yh);
        id_et_khh = (EditText) findViewById(R.id.id_et_khh);
        id_et_kh = (EditText) findViewById(R.id.id_et_kh);
        id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
        id_iv_back = findViewById(R.id.id_iv_back);
        mUserInfoUnit = (TextView) findViewById(R.id.uer_info_unit_tv);
        mChangeInfoet = (EditText) findViewById(R.id.user_info_et);
        id_iv_back.setOnClickListener(this);
        id_tv_baocun.setOnClickListener(this);
        // Order matters: initView reads mActivityId and the card strings that initData sets.
        initData();
        initView();
    }

    private void initData() {
        mActivityId = getIntent().getIntExtra("activityid", 0);
        if (mActivityId == 5) {
            Bundle extras = getIntent().getExtras();
            yh = extras.getString("yh");
            khh = getIntent().getStringExtra("khh");
            kh = getIntent().getStringExtra("kh");
            ckr = getIntent().getStringExtra("ckr");
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Modes 1 to 4 share the single-field editor; mode 1 hides the unit label, while modes 2
        // to 4 show a unit string resource beside the entered price.
        if (mActivityId == 1) {
            mUserCard.setVisibility(View.GONE);
            mUserUnitll.setVisibility(View.VISIBLE);
            mUserInfoUnit.setVisibility(View.GONE);
            id_title_tv.setText("设置支付宝账号");
        } else if (mActivityId == 2) {
            mUserCard.setVisibility(View.GONE);
            mUserUnitll.setVisibility(View.VISIBLE);
            mUserInfoUnit.setText(R.string.my_phone_unit);
            id_title_tv.setText("电话咨询价格");
        } else if (mActivityId == 3) {
            mUserCard.setVisibility(View.GONE);
            mUserUnitll.setVisibility(View.VISIBLE);
            mUserInfoUnit.setText(R.string.my_vedio_unit);
            id_title_tv.setText("视频咨询价格");
        } else if (mActivityId == 4) {
            mUserCard.setVisibility(View.GONE);
            mUserUnitll.setVisibility(View.VISIBLE);
            mUserInfoUnit.setText(R.string.my_face_unit);
            id_title_tv.setText("面对面咨询价格");
        } else if (mActivityId == 5) {
            // Mode 5 swaps to the card form and prefills its four fields with the values passed
            // in.
            mUserCard.setVisibility(View.VISIBLE);
            mUserUnitll.setVisibility(View.GONE);
            id_et_ckr.setText(ckr);
            id_et_yh.setText(yh);
            id_et_khh.setText(khh);
            id_et_kh.setText(kh);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:// 保存
                send();
                break;

            default:
                break;
        }
    }

    public void send() {
        // The single-field editor is checked in modes 1 to 4; mode 5 saves the card form.
        String change = mChangeInfoet.getText().toString().trim();
        // Example: in mode 2 the field text " 30 " trims to "30" and becomes submit("Set.Tel",
        // "30", "10", "次").
        if (mActivityId != 5 && TextUtils.isEmpty(change)) {
            Toast.makeText(this, "请填写信息再保存", Toast.LENGTH_SHORT).show();
        } else if (mActivityId == 1) {
            zfb(change);
        } else if (mActivityId == 2) {
            // The time and unit arguments are fixed per mode: "10" for mode 2 and "50" for modes 3
            // and 4, all with the same unit string.
            submit("Set.Tel", change, "10", "次");
        } else if (mActivityId == 3) {
            submit("Set.Vedio", change, "50", "次");
        } else if (mActivityId == 4) {
            submit("Set.Face", change, "50", "次");
        } else if (mActivityId == 5) {
            submitCard();
        }


    }

    /**
     * Sends three of the form fields as typed, without trimming, as key/value pairs after "L0046"
     * and "EditData".
     */
    private void submitCard() {
        Object[] params = {"L0046", "EditData", "bank_open", id_et_khh.getText().toString(), "bank_account", id_et_kh.getText().toString(), "bank", id_et_yh.getText().toString()};

        new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onS(JSONObject result) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {
                // Only the id_et_yh text is returned, under "yh". The result code is the mode
                // number 5, not RESULT_OK, so the caller must match on that value.
                Toast.makeText(BankActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // 把返回数据存入Intent
                intent.putExtra("yh", id_et_yh.getText().toString());
                // 设置返回数据
                BankActivity.this.setResult(mActivityId, intent);
                BankActivity.this.finish();
            }

            @Override
            public void onFail(String code, String msg) {
                super.onFail(code, msg);
                // The server's message is shown and the activity stays open so the user can try
                // again.
                Toast.makeText(BankActivity.this, msg, Toast.LENGTH_SHORT).show();
            }


        }).started(params);
    }

    /**
     * 网络请求--电话/视频/面对面价格修改接口
     */
    private void submit(String jiekou, String price, String time, String unit) {
        // Same layout as the card request: "L0028" and the method name passed as jiekou, then the
        // price, time and unit pairs.
        Object[] params = {"L0028", jiekou, "price", price,
                "time", time, "unit", unit};

        new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onS(JSONObject result) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {
                Toast.makeText(BankActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The extra key follows the mode ("phone", "vedio" or "face"), and the value is
                // read from the editor again at success time rather than taken from price.
                if (mActivityId == 2) {
                    intent.putExtra("phone", mChangeInfoet.getText().toString().trim());
                } else if (mActivityId == 3) {
                    intent.putExtra("vedio", mChangeInfoet.getText().toString().trim());
                } else if (mActivityId == 4) {
                    intent.putExtra("face", mChangeInfoet.getText().toString().trim());
                }
                BankActivity.this.setResult(mActivityId, intent);
                BankActivity.this.finish();
            }

            @Override
            public void onFail(String code, String msg) {
                // Failure is left to the base callback; no result is set and the activity stays
                // open.
                super.onFail(code, msg);
            }


        }).started(params);
    }

    /**
     * 网络请求--支付宝设置修改接口
     */
    private void zfb(String zfb) {
        // Only the alipay key is sent, carrying the text that send already trimmed.
        Object[] params = {"L0046", "EditData", "alipay", zfb};

        new NetWorkRequest(new DataCallBackNew() {
            @Override
            public void onS(JSONObject result) {
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {
                Toast.makeText(BankActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Returned under "zfb" with result code 1, the mode number.
                intent.putExtra("zfb", mChangeInfoet.getText().toString().trim());
                BankActivity.this.setResult(mActivityId, intent);
                BankActivity.this.finish();
            }

            @Override
            public void onFail(String code, String msg) {
                super.onFail(code, msg);
            }


        }).started(params);
    }


}
