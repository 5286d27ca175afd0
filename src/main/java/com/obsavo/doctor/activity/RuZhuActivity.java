/*
 * Shows a screen whose single button either reports that certification is done or opens
 * RenZhengActivity and closes itself. initData() runs from onCreate and requests data. On success
 * it copies each returned object's "status" into state, so the last element's value wins. The
 * button compares state with "1". Until a response arrives, state is "", so a click goes to
 * RenZhengActivity.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuZhuActivity extends BaseActivity implements View.OnClickListener {
    ImageView id_iv_fenxiang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruzhu_layout);
        id_iv_fenxiang= (ImageView) findViewById(R.id.id_iv_fenxiang);
        id_iv_fenxiang.setOnClickListener(this);
        initData();
    }
    /**
     * Certification status from the last response; "1" blocks opening RenZhengActivity.
     */
    String state="";
    @Override
    public void onClick(View v) {
        switch (v.getId()){
                case R.id.id_iv_fenxiang:
                    if ("1".equals(state)){
                        Toast.makeText(this,"已经认证",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent i=new Intent();
                        i.setClass(this,RenZhengActivity.class);
                        startActivity(i);
                        finish();
                    }
                    break;
        }
    }
    private void initData(){
        Object[] params = new Object[]{"L0015","GetData"};
        NetWorkRequest task = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray d) {
                JSONArray jsonArray = new JSONArray();
                // Overwrites state for every element, so only the final element's status remains;
                // an empty array leaves it unchanged.
                for (int i=0;i<d.length();i++){
                    try {
                        JSONObject ob= (JSONObject) d.get(i);
                        state=ob.optString("status");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onS(JSONObject d) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            // Failure shows nothing and leaves state as it was.
            @Override
            public void onFail(String errCode, String errMsg) {
                super.onFail(errCode, errMsg);
            }
        });
        task.started(params);
    }
}
