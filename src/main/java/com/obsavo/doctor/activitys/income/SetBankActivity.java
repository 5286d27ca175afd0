/*
 * Adds a bank card for payouts, or edits an existing one when the screen is started with a
 * PocketListBean.ItemsBean extra. In edit mode business prefills the fields and hides the submit
 * button, and onCreateOptionsMenu adds a save item in its place. The city row opens
 * ProvinceSelectActivity, and the chosen province and city come back to onEvent as EventBus
 * messages. submit and update both check input with checkInput and build a BingOutlayRequest with
 * payKind 2. On a TRUE response they post an EventMessage, show a toast and finish.
 */
package com.obsavo.doctor.activitys.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.ClearEditText;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.mycenter.ProvinceSelectActivity;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.request.BingOutlayRequest;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.response.PocketListBean;
import com.obsavo.doctor.response.ProvinceBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetBankActivity extends BaseActivity {

    @BindView(R.id.et_card_holder)
    ClearEditText et_card_holder;
    @BindView(R.id.et_bank_name)
    ClearEditText et_bank_name;
    @BindView(R.id.et_bank_place)
    ClearEditText et_bank_place;
    @BindView(R.id.et_bank_num_name)
    ClearEditText et_bank_num;
    @BindView(R.id.et_bank_city_name)
    TextView etBankCityName;
    @BindView(R.id.city_view)
    LinearLayout cityView;
    @BindView(R.id.set_bank_submit)
    TextView setBankSubmit;
    /**
     * Null in add mode. A non-null item switches the screen to edit mode, and update reads its
     * accountId and id.
     */
    PocketListBean.ItemsBean pocketItem;
    /**
     * Set by the code-314 event and read later, when the code-313 city event builds the displayed
     * city text.
     */
    private ProvinceBean province;
    private CityBean city;

    /**
     * 启动方法
     *
     * @param mContext Activity
     */
    public static void start(Activity mContext, PocketListBean.ItemsBean pocketItem) {
        // The item may be null; business then reads null back from the extra and the screen opens
        // in add mode.
        Intent intent = new Intent();
        intent.setClass(mContext, SetBankActivity.class);
        intent.putExtra("PocketBean", pocketItem);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_bank;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context mContext) {
        // Registered here and unregistered in onDestroy. Without this registration onEvent would
        // never receive the province and city picks.
        EventBus.getDefault().register(this);
        // Read under the same "PocketBean" key that start writes.
        pocketItem = (PocketListBean.ItemsBean) getIntent().getSerializableExtra("PocketBean");
        if (pocketItem != null) {
            et_card_holder.setText(pocketItem.getReceiveName());
            et_bank_name.setText(pocketItem.getPayName());
            et_bank_num.setText(pocketItem.getReceiveAccount());
            et_bank_place.setText(pocketItem.getRemark());
            etBankCityName.setText(pocketItem.getCityName());
            // With the submit button hidden, the action-bar save item is the only way to send
            // changes, through update.
            setBankSubmit.setVisibility(View.GONE);
        }
        et_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.city_view, R.id.set_bank_submit})
    public void onClick(View v) {
        // The binding class routes clicks on both the city row and the submit button to this
        // method.
        switch (v.getId()) {
            case R.id.city_view:
                ProvinceSelectActivity.start(SetBankActivity.this);
                break;
            case R.id.set_bank_submit:
                submit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only type 310 is handled: code 313 carries a CityBean and code 314 a ProvinceBean. Other
        // messages are ignored. The label combines the stored province name and the city name with
        // a space, e.g. province "A" and city "B" give "A B".
        if (event.getType() == 310 && event.getCode() == 313) {
            city = (CityBean) event.getData();//获取城市选择对象
            etBankCityName.setText(province.getProvinceName() + " " + city.getCityName());
        } else if (event.getType() == 310 && event.getCode() == 314) {
            province = (ProvinceBean) event.getData();//获取省份选择对象

        }


    }

    private void submit() {
        if (checkInput()) {
            BingOutlayRequest request = new BingOutlayRequest();
            request.setReceiveName(et_card_holder.getText().toString());
            request.setReceiveAccount(et_bank_num.getText().toString());
            request.setPayKind(2);
            request.setRemark(et_bank_place.getText().toString());
            request.setPayName(et_bank_name.getText().toString());
            // Sends the label text as the city name. In edit mode this is the item's cityName
            // unless a new city was picked.
            request.setCityName(etBankCityName.getText().toString());
            request.setIsVaild("true");
            // The response is cast to Boolean and handed to onAddSuccess.
            OutlayApi.getInstance().addBank(request).subscribe(newSubscriber(response -> onAddSuccess((Boolean) response)));
        }
    }

    final void onAddSuccess(Boolean response) {
        // Null or FALSE returns early and leaves the screen open with its input intact.
        if (!Boolean.TRUE.equals(response)) {
            return;
        }
        // Event 320/322 goes out to other EventBus subscribers before the screen finishes.
        EventBus.getDefault().post(new EventMessage(320, 322));
        showToastMsg(getString(R.string.set_bank_success));
        finish();
    }

    /**
     * Checks the fields in a fixed order: holder, city, bank name (held in place), et_bank_place
     * (held in address), then card number. It toasts only the first empty one and returns true
     * only when all five are non-empty. Nothing beyond emptiness, such as card number length, is
     * checked.
     */
    private boolean checkInput() {
        boolean result = false;
        String name = et_card_holder.getText().toString();
        String place = et_bank_name.getText().toString();
        String address = et_bank_place.getText().toString();
        String num = et_bank_num.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToastMsg(getString(R.string.set_bank_input_person));
        } else if (TextUtils.isEmpty(etBankCityName.getText().toString())) {
            showToastMsg("请选择银行城市");
        } else if (TextUtils.isEmpty(place)) {
            showToastMsg(getString(R.string.set_bank_input_bank));
        } else if (TextUtils.isEmpty(address)) {
            showToastMsg(getString(R.string.set_bank_input_address));
        } else if (TextUtils.isEmpty(num)) {
            showToastMsg(getString(R.string.set_bank_input_number));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in business.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is inflated only in edit mode. Returning true still shows the menu in add
        // mode, with no items in it.
        if (pocketItem != null) {
            getMenuInflater().inflate(R.menu.actionbar_save, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理点击事件
        if (item.getItemId() == R.id.action_save) {
            // After update runs, the item is passed on to super either way.
            update();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same validation and fields as submit, plus accountId (as a String) and id from
     * pocketItem. pocketItem is non-null here because the save item exists only in edit mode.
     */
    private void update() {
        if (checkInput()) {
            BingOutlayRequest request = new BingOutlayRequest();
            request.setReceiveName(et_card_holder.getText().toString());
            request.setReceiveAccount(et_bank_num.getText().toString());
            request.setPayKind(2);
            request.setRemark(et_bank_place.getText().toString());
            request.setPayName(et_bank_name.getText().toString());
            request.setCityName(etBankCityName.getText().toString());
            request.setAccountId(String.valueOf(pocketItem.getAccountId()));
            request.setId(pocketItem.getId());
            request.setIsVaild("true");
            OutlayApi.getInstance().updateBank(request).subscribe(newSubscriber(response -> onUpdateSuccess((Boolean) response)));
        }
    }

    final void onUpdateSuccess(Boolean response) {
        if (!Boolean.TRUE.equals(response)) {
            return;
        }
        // Edits post 320/326, which differs from the 322 that add uses, so subscribers receive
        // distinct codes for the two actions.
        EventBus.getDefault().post(new EventMessage(320, 326));
        showToastMsg("银行卡信息修改成功");
        finish();
    }

}
