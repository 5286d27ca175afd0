/*
 * Shows a doctor's balance, payout accounts (Alipay and bank card) and per-service prices, and
 * lets the doctor ask for a withdrawal. business fires three independent network requests: GetData
 * for service prices, DoctorInfo for accounts and lock status, and DoctorMonney for the balance.
 * Each callback writes only its own labels and fields, so the order in which they finish does not
 * matter. onClick and apply later read those fields: withdrawing goes from the bottom dialog to a
 * confirm dialog to an AddData request. Editing accounts opens BankActivity, whose result comes
 * back through onActivityResult and refreshes the labels and bank fields.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.frame.AppUtil;
import com.obsavo.doctor.frame.net.DataCallBackNew;
import com.obsavo.doctor.frame.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout id_rl_money, id_rl_zfb, id_rl_phone, id_rl_vedio, id_rl_face, id_rl_yhk;
    private TextView id_tv_money, id_tv_zfb, id_tv_phone, id_tv_vedio, id_tv_face, id_tv_yhk;
    private TextView id_tv_tixian;
    ImageView id_iv_back;
    /**
     * Filled by the DoctorInfo response. A lock_status of "1" shows the lock label and makes
     * onClick refuse a new withdrawal, and apply sets it to "1" after a successful request.
     */
    private String zfbAccount;
    private String doctorId;
    private String lock_status;

    /**
     * Uses startActivityForResult, so the caller receives its result callback under reqCode.
     */
    public static void startSelf(BaseActivity fromActivity, int reqCode) {
        Intent intent = new Intent(fromActivity, MyMoneyActivity.class);
        fromActivity.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_mony;
    }

    @Override
    public void initView() {
        id_iv_back = ((ImageView) findViewById(R.id.id_iv_back));
        id_iv_back.setOnClickListener(this);
        id_tv_tixian = (TextView) findViewById(R.id.id_tv_tixian);
        id_tv_tixian.setOnClickListener(this);
        id_rl_money = (RelativeLayout) findViewById(R.id.id_rl_money);
        id_rl_zfb = (RelativeLayout) findViewById(R.id.id_rl_zfb);
        id_rl_yhk = (RelativeLayout) findViewById(R.id.id_rl_yhk);
        id_rl_phone = (RelativeLayout) findViewById(R.id.id_rl_phone);
        id_rl_vedio = (RelativeLayout) findViewById(R.id.id_rl_vedio);
        id_rl_face = (RelativeLayout) findViewById(R.id.id_rl_face);
        id_rl_yhk.setOnClickListener(this);
        id_rl_money.setOnClickListener(this);
        findViewById(R.id.id_rl_history).setOnClickListener(this);
        id_rl_zfb.setOnClickListener(this);
        id_rl_phone.setOnClickListener(this);
        id_rl_vedio.setOnClickListener(this);
        id_rl_face.setOnClickListener(this);


        id_tv_money = (TextView) findViewById(R.id.id_tv_money);
        id_tv_zfb = (TextView) findViewById(R.id.id_tv_zfb);
        id_tv_yhk = (TextView) findViewById(R.id.id_tv_yhk);
        id_tv_phone = (TextView) findViewById(R.id.id_tv_phone);
        id_tv_vedio = (TextView) findViewById(R.id.id_tv_vedio);
        id_tv_face = (TextView) findViewById(R.id.id_tv_face);
    }

    /**
     * Both calls only queue requests and return. The three responses can arrive in any order,
     * which is why no callback depends on another's fields.
     */
    @Override
    public void business(Context context) {
        getData();
        initData();
    }

    /**
     * Stays 0.0 until the DoctorMonney response parses. Because onClick treats 0 as nothing to
     * withdraw, a tap before that response arrives shows the zero-balance toast.
     */
    double money;

    private void initData() {
        Object[] params = {"L0062", "DoctorInfo"};
        new NetWorkRequest(new DataCallBackNew() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {
                // Only the first array element is read. A null or empty array leaves zfbAccount,
                // doctorId and lock_status null and the bank fields at their "" defaults.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject ob = (JSONObject) result.get(0);
                        zfbAccount = AppUtil.optDeleteNull(ob, "alipay");
                        id_tv_zfb.setText(AppUtil.deleteNull(zfbAccount));
                        doctorId = AppUtil.optDeleteNull(ob, "doctor_guid");
                        lock_status = AppUtil.optDeleteNull(ob, "lock_status");

                        if (lock_status.equals("1")) {
                            findViewById(R.id.id_tv_lock_status).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.id_tv_lock_status).setVisibility(View.GONE);
                        }




                        // The field names do not match the JSON keys: bank_name takes "bank",
                        // while doctor_name takes "bank_name". onActivityResult keeps the same
                        // pairing for result code 5.
                        id_tv_yhk.setText(AppUtil.deleteNull(ob.optString ("bank")));
                        bank_name=AppUtil.optDeleteNull(ob,"bank");
                        bank_open=AppUtil.optDeleteNull(ob,"bank_open");
                        bank_account=AppUtil.optDeleteNull(ob,"bank_account");
                        doctor_name=AppUtil.optDeleteNull(ob,"bank_name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFail(String code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onS(JSONObject result) {

            }

        }, this).started(params);
        Object[] params2 = {"L0062", "DoctorMonney"};
        new NetWorkRequest(new DataCallBackNew() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {


                if (result != null && result.length() > 0) {
                    try {
                        JSONObject ob = (JSONObject) result.get(0);
                        String amount = AppUtil.optDeleteNull(ob, "amount_money");
                        // Double.valueOf throws on an empty or non-numeric amount, and the catch
                        // then leaves money and the label unchanged. Because of the "" + double
                        // concatenation, "100" is displayed as "100.0".
                        money = Double.valueOf(amount);
                        id_tv_money.setText("" + money);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(String code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onS(JSONObject result) {

            }

        }, this).started(params2);
    }

    private void getData() {
        Object[] params = {"L0028", "GetData"};
        new NetWorkRequest(new DataCallBackNew() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onSuccess(JSONArray result) {
                if (result != null && result.length() > 0) {
                    // Each element is matched on server_type for phone, video or face-to-face.
                    // Unknown types are skipped, and a later element of the same type overwrites
                    // the earlier object and label.
                    for (int i = 0; i < result.length(); i++) {
                        try {
                            JSONObject object = (JSONObject) result.get(i);
                            if ("电话".equals(object.optString("server_type"))) {
                                phone_ob = object;
                                // The phone price is shown per 10 minutes, while the other two are
                                // shown per session.
                                id_tv_phone.setText(AppUtil.optDeleteNull(object, "server_price") + "元/10分钟");
                            } else if ("视频".equals(object.optString("server_type"))) {
                                vedio_ob = object;
                                id_tv_vedio.setText(AppUtil.optDeleteNull(object, "server_price") + "元/次");
                            } else if ("面对面".equals(object.optString("server_type"))) {
                                face_ob = object;
                                id_tv_face.setText(AppUtil.optDeleteNull(object, "server_price") + "元/次");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }
            }

            @Override
            public void onFail(String code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onS(JSONObject result) {

            }

        }, this).started(params);
    }

    /**
     * These start as empty strings, so the extras sent to BankActivity have values even before
     * DoctorInfo returns.
     */
    String bank_name="";
    String bank_open="";
    String bank_account="";
    String doctor_name="";
    /**
     * Shared by the activity's views and the bottom dialog's buttons. The BankActivity intent is
     * built on every click but launched only for the Alipay and bank rows.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, BankActivity.class);
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_tixian:
                // The zero balance is checked before the lock, so an empty balance shows the zero
                // toast even while a withdrawal is pending.
                if (money != 0) {
                    if ("1".equals(lock_status)) {
                        showToastMsg("正在提现中");
                    } else {
                        showButtomDialog();
                    }
                } else {
                    showToastMsg("目前金额为0");
                }

                break;
            // These ids exist only in the view inflated by showButtomDialog, so buttomdialog has
            // been created by the time they are clicked. The confirm dialog opens first, and then
            // the bottom dialog closes.
            case R.id.id_tv_pop_1:
                apply("支付宝");
                buttomdialog.dismiss();
                break;
            case R.id.id_tv_pop_2:
                apply("银行卡");
                buttomdialog.dismiss();
                break;
            case R.id.id_tv_pop_4:
                buttomdialog.dismiss();
                break;
            // index serves as both the activityid extra and the request code. onActivityResult
            // dispatches on the result code, not on this request code.
            case R.id.id_rl_zfb:
                index = 1;
                intent.putExtra("activityid", index);
                startActivityForResult(intent, index);
                break;
            // Passes the currently known bank details so BankActivity opens with them. They come
            // from DoctorInfo or from an earlier code-5 result.
            case R.id.id_rl_yhk:
                index = 5;
                intent.putExtra("activityid", index);
                intent.putExtra("bank_name", bank_name);
                intent.putExtra("bank_open", bank_open);
                intent.putExtra("bank_account", bank_account);
                intent.putExtra("doctor_name", doctor_name);
                startActivityForResult(intent, index);

                break;

        }
    }

    /**
     * Replaced by a new dialog on each showButtomDialog call.
     */
    Dialog buttomdialog;
    int index;

    /**
     * The window attributes and content are applied after show(). setContentView on the window
     * replaces the AlertDialog's default content with the inflated layout.
     */
    public void showButtomDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.buttompop, null);
        view.findViewById(R.id.id_tv_pop_1).setOnClickListener(this);
        view.findViewById(R.id.id_tv_pop_2).setOnClickListener(this);
        view.findViewById(R.id.id_tv_pop_4).setOnClickListener(this);
        buttomdialog = new AlertDialog.Builder(this).create();
        buttomdialog.setCanceledOnTouchOutside(false);
        buttomdialog.show();
        android.view.Window win = buttomdialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        // These padding values are raw pixels, not density-independent units.
        win.getDecorView().setPadding(30, 0, 30, 20);
        android.view.WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setContentView(view);
    }

    /**
     * type is the label the user picked. It is shown in the confirmation message and sent as
     * work_type, and no request is made unless the positive button is pressed.
     */
    private void apply(final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认提现吗？");
        builder.setMessage("提现类型: " + type);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After the two leading codes, the array holds alternating name and value entries.
                Object[] params = {"L0051", "AddData",
                        "work_type", type,
                        "doctor_name",doctor_name,
                        "account","",};
                new NetWorkRequest(new DataCallBackNew() {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                    }

                    // The result is not inspected. Any success marks a withdrawal as pending
                    // locally, so further taps on the withdraw button in this screen show the
                    // in-progress toast without a reload.
                    @Override
                    public void onSuccess(JSONArray result) {
                        showToastMsg("申请提现成功,请等待");
                        lock_status = "1";
                        findViewById(R.id.id_tv_lock_status).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onS(JSONObject result) {

                    }

                }, MyMoneyActivity.this).started(params);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Result codes 1 to 5 match the index values used when launching, and requestCode is ignored.
     * Code 1 updates Alipay, codes 2 to 4 update the prices with their unit strings, and code 5
     * updates the bank label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 1) {
            id_tv_zfb.setText(intent.getStringExtra("zfb"));
        } else if (resultCode == 2) {
            id_tv_phone.setText(intent.getStringExtra("phone") + getString(R.string.my_phone_unit));
        } else if (resultCode == 3) {
            id_tv_vedio.setText(intent.getStringExtra("vedio") + getString(R.string.my_vedio_unit));
        } else if (resultCode == 4) {
            id_tv_face.setText(intent.getStringExtra("face") + getString(R.string.my_face_unit));
        } else if (resultCode == 5) {
            // doctor_name and bank_name are also refreshed, so a later tap on the bank row passes
            // the edited values.
            id_tv_yhk.setText(intent.getStringExtra("bank"));
            doctor_name=intent.getStringExtra("bank_name");
            bank_name=intent.getStringExtra("bank");
        }
    }

    /**
     * Each holds the last GetData element of its server type, or null if that type never arrived.
     */
    JSONObject phone_ob;
    JSONObject vedio_ob;
    JSONObject face_ob;
}
