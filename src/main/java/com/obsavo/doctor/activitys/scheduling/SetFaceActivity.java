/*
 * Edits a service's settings (on/off switch, price, address and phone), prefilled from the
 * ServiceAllBean in the Intent. Saving runs validateInput, submits a SetServiceRequest, then
 * copies the submitted values back into the bean and posts it with type 350 / code 351 before
 * closing. SchedulingManagerActivity uses that event to replace its bean. The toolbar's home
 * button asks for confirmation only when the form differs from the bean. The hardware back key
 * always asks.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.PhoneValidator;
import com.tortenor.applibrary.utils.StringUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.utils.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

public class SetFaceActivity extends BaseActivity {

    @BindView(R.id.btnSwitch)
    CheckBox btnSwitch;
    @BindView(R.id.editPrice)
    EditText editPrice;
    @BindView(R.id.editAdress)
    EditText editAddress;
    @BindView(R.id.editPhone)
    EditText editPhone;
    private String priceText;
    private String addressText;
    private String phoneText;
    private ServiceAllBean serviceBean;
    /**
     * Mirrors the checkbox as 0 or 1. It is compared with the bean's switch in exitOrConfirm and
     * sent on save. fillForm sets it to 1 when the bean's switch is nonzero.
     */
    private int switchState = 0;

    public static void start(Context context, ServiceAllBean bean) {
        Intent intent = new Intent();
        intent.putExtra("ServiceAllBean_Facetoface", bean);
        intent.setClass(context, SetFaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setface;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // fillForm reads this bean without a null check, so the extra must be present.
        serviceBean = (ServiceAllBean) getIntent().getSerializableExtra("ServiceAllBean_Facetoface");
        fillForm(serviceBean);
        EditTextUtils.applyPriceFilter(editPrice);
    }

    private void fillForm(ServiceAllBean bean) {
        // Any nonzero switch value checks the box, and switchState is set directly here rather
        // than through the checked-change listener.
        if (bean.getSwitch() == 0) {
            btnSwitch.setChecked(false);
        } else {
            btnSwitch.setChecked(true);
            switchState = 1;
        }
        // A price of 0 is shown as a blank field. Otherwise the float's text form is used, for
        // example 25.5f gives "25.5".
        editPrice.setText(bean.getPrice() == 0.0f ? "" : String.valueOf(bean.getPrice()));
        editAddress.setText(bean.getAddress() == null ? "" : bean.getAddress());
        editPhone.setText(bean.getPhone() == null ? "" : bean.getPhone());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public void business(Context context) {
        btnSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    /**
     * Turning the switch on enables the three fields; turning it off only records 0.
     */
    private void onSwitchChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            switchState = 1;
            editPrice.setEnabled(true);
            editAddress.setEnabled(true);
            editPhone.setEnabled(true);
        } else {
            switchState = 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                exitOrConfirm();
                break;
            case R.id.action_save:
                // validateInput also copies the field texts into priceText, addressText and
                // phoneText, which the request below reads, so it must run first.
                if (validateInput()) {
                    SetServiceRequest param = new SetServiceRequest();
                    param.setId(serviceBean.getId());
                    param.setDoctorId(serviceBean.getDoctorId());
                    param.setServiceId(serviceBean.getServiceId());
                    // priceText is known to be non-empty here, and editPrice has the price filter
                    // from initView.
                    param.setPrice(Float.parseFloat(priceText));
                    param.setPhone(phoneText);
                    param.setAddress(addressText);
                    param.setSwitch(switchState);
                    ScheduleService
                            .getApi()
                            .submitService(param)
                            .subscribe(newSubscriber(aBoolean -> onSaveSuccess(param, aBoolean)));
                }
                break;
        }

        return true;
    }

    private void onSaveSuccess(SetServiceRequest serviceRequest, Boolean aBoolean) {
        showToastMsg(getString(R.string.schedule_save_success));
        // The bean is updated in place, so the event below carries the new phone, address, switch
        // and price.
        serviceBean.setPhone(serviceRequest.getPhone());
        serviceBean.setAddress(serviceRequest.getAddress());
        serviceBean.setSwitch(serviceRequest.getSwitch());
        serviceBean.setPrice(serviceRequest.getPrice());
        EventBus.getDefault().post(new EventMessage(350, 351, serviceBean));
        finish();
    }

    public void exitOrConfirm() {
        // The form counts as unchanged when the switch matches, the price is blank or equal as a
        // float, and address and phone equal the bean's strings. Example: bean price 30.0 and
        // field "30" match, so the screen closes without a dialog.
        if (switchState == serviceBean.getSwitch()
                && (StringUtils.isEmpty(editPrice.getText().toString())
                || !".".equals(editPrice.getText().toString())
                && Float.valueOf(editPrice.getText().toString()) == serviceBean.getPrice())
                && editAddress.getText().toString().equals(serviceBean.getAddress())
                && editPhone.getText().toString().equals(serviceBean.getPhone())) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时，弹出退出提示。
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and always shows the confirmation, without the comparison
            // that exitOrConfirm makes.
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean validateInput() {
        priceText = editPrice.getText().toString();
        addressText = editAddress.getText().toString();
        phoneText = editPhone.getText().toString();
        // The checks run in order and only the first failure shows a toast. The phone number must
        // pass either the mobile or the telephone check.
        if (TextUtils.isEmpty(priceText) || ".".equals(priceText)) {
            showToastMsg(getString(R.string.schedule_face_tips_price));
        } else if (TextUtils.isEmpty(addressText)) {
            showToastMsg(getString(R.string.schedule_face_tips_address));
        } else if (TextUtils.isEmpty(phoneText)) {
            showToastMsg(getString(R.string.schedule_face_tips_phone));
        } else if (!PhoneValidator.isMobile(editPhone.getText().toString()) && !PhoneValidator.isTelephone(editPhone.getText().toString())) {
            showToastMsg(getString(R.string.schedule_face_tips_phone_error));
        } else {
            return true;
        }
        return false;
    }

    private void showExitDialog() {
        new DialogBuilder(this)
                .setTitle(getString(R.string.common_tips_exit))
                .setContent(getString(R.string.common_tips_exit_hint))
                .setPositiveButton(this::onExitConfirmed)
                .setNegativeButton(null)
                .setCancelable(false)
                .show();
    }

    /**
     * Closes the screen without saving anything.
     */
    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }
}
