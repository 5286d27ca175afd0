/*
 * Personal-center menu of the doctor app. onCreateView routes each row's click to onClick, which
 * opens the matching activity. Some targets are launched directly and others through static
 * startSelf helpers with numeric arguments. initData runs on every onStart and fetches the account
 * status. It sets the verification label and shows or hides the invite row and its hint. The
 * verification row decides whether to open RenZhengActivity from that label's text, so the label
 * set by initData controls it.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.MainActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.BankActivity;
import com.obsavo.doctor.activity.CommonActivity;
import com.obsavo.doctor.activity.MyMoneyActivity;
import com.obsavo.doctor.activity.QRCodeActivity;
import com.obsavo.doctor.activity.RenZhengActivity;
import com.obsavo.doctor.activity.SystemSettingActivity;
import com.obsavo.doctor.activitys.mycenter.MyShareActivity;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only when the host is a MainActivity; onActivityCreated and several onClick branches use
     * it.
     */
    private MainActivity mActivity;
    LinearLayout id_ll_yaoqin;
    private TextView id_tv_stut;
    private TextView mAccName;
    /**
     * Hint text that is shown or hidden together with the invite row id_ll_yaoqin.
     */
    TextView id_tv_tishi;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mActivity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = null;

        rootView = inflater.inflate(R.layout.frag_setting, null);

        rootView.findViewById(R.id.id_ll_rz).setOnClickListener(this);

        id_tv_tishi = (TextView) rootView.findViewById(R.id.id_tv_tishi);

        id_ll_yaoqin = (LinearLayout) rootView.findViewById(R.id.id_ll_yaoqin);
        id_ll_yaoqin.setOnClickListener(this);

        rootView.findViewById(R.id.my_card).setOnClickListener(this);

        rootView.findViewById(R.id.my_qr_code).setOnClickListener(this);

        rootView.findViewById(R.id.my_work_manager).setOnClickListener(this);

        rootView.findViewById(R.id.my_revenue).setOnClickListener(this);

        rootView.findViewById(R.id.my_evaluation).setOnClickListener(this);

        rootView.findViewById(R.id.security).setOnClickListener(this);

        rootView.findViewById(R.id.connect_customer_service).setOnClickListener(
                this);

        rootView.findViewById(R.id.system_setting).setOnClickListener(this);
        id_tv_stut = (TextView) rootView.findViewById(R.id.id_tv_stut);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity.updateTitleView(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart, so the status is read again whenever the fragment returns to view,
        // for example after leaving RenZhengActivity.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_rz:
                // Only the exact text "已实名" (verified) blocks the verification screen. "Under
                // review", "rejected", "unverified" or the layout's initial text all open it.
                if (!id_tv_stut.getText().toString().trim().equals("已实名")) {
                    Intent i = new Intent();
                    i.setClass(getActivity(), RenZhengActivity.class);
                    startActivity(i);
                }

                break;
            case R.id.my_card:
                Intent mintent = new Intent();
                // 我的银行卡：银行卡修改页（5）
                mintent.setClass(getActivity(), BankActivity.class);
                mintent.putExtra("activityid", 5);
                startActivity(mintent);
                break;

            case R.id.my_qr_code:
                QRCodeActivity.startSelf(getActivity(),
                        11);
                break;

            case R.id.my_work_manager:
                CommonActivity.startSelf(mActivity,
                        4, 16);
                break;

            case R.id.my_revenue:
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.id_ll_yaoqin:
                Intent itn = new Intent();
                itn.setClass(getActivity(), MyShareActivity.class);
                startActivity(itn);
                break;
            case R.id.my_evaluation:
                CommonActivity.startSelf(mActivity,
                        2, 18);
                break;

            case R.id.security:
                CommonActivity.startSelf(mActivity,
                        1, 19);
                break;

            case R.id.connect_customer_service:
                CommonActivity.startSelf(mActivity,
                        0, 20);
                break;

            case R.id.system_setting:
                SystemSettingActivity.startSelf(mActivity, 13);
                break;
        }
    }

    private void initData() {
        Object[] params = new Object[]{"L0015", "GetData"};
        new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray result) {
                // Each element overwrites the labels in turn, so the last one wins; elements with
                // status "1" then "3" leave "审核未通过" (rejected).
                for (int i = 0; i < result.length(); i++) {
                    try {
                        JSONObject obj = (JSONObject) result.get(i);
                        // Status "1" means verified, "2" under review and "3" rejected; any other
                        // value, including a missing one, shows unverified.
                        if ("1".equals(obj.optString("status"))) {

                            id_tv_stut.setText("已实名");
                            // Only the verified state changes the label's color.
                            id_tv_stut.setTextColor(id_tv_stut.getResources().getColor(R.color.gray_8c));
                        } else if ("2".equals(obj.optString("status"))) {
                            id_tv_stut.setText("审核中");
                        } else if ("3".equals(obj.optString("status"))) {
                            id_tv_stut.setText("审核未通过");
                        } else {
                            id_tv_stut.setText("未实名");
                        }
                        // isactive "1" shows the invite row and its hint; any other value hides
                        // both.
                        if ("1".equals(obj.optString("isactive"))) {
                            id_ll_yaoqin.setVisibility(View.VISIBLE);
                            id_tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            id_ll_yaoqin.setVisibility(View.GONE);
                            id_tv_tishi.setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onS(JSONObject result) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onFail(String code, String msg) {
                // A failed request resets the page to the unverified, no-invite state before the
                // toast shows the server message.
                id_tv_stut.setText("未实名");
                id_ll_yaoqin.setVisibility(View.GONE);
                id_tv_tishi.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                super.onFail(code, msg);
            }

        }).started(params);
    }


}
