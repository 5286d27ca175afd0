/*
 * Edits one service's on/off switch and price, taking the ServiceAllBean from the launching Intent
 * under "service_all_bean". switchState tracks the checkbox, and priceText is filled by
 * validatePrice. Saving sends both values, together with the bean's ids, through
 * ScheduleService.setService. On a result, the bean is updated, an EventMessage(350, 351, bean) is
 * posted so MyScheduleActivity reloads its list, and the screen closes. The home button finishes
 * directly when nothing has changed and asks otherwise; the hardware back key always asks.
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
import com.tortenor.applibrary.utils.StringUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.utils.EditTextUtils;

public class OnlineManagerActivity extends BaseActivity {

    @BindView(R.id.btnSwitch)
    CheckBox btnSwitch;
    @BindView(R.id.editPrice)
    EditText editPrice;

    private ServiceAllBean serviceBean;
    private String priceText;
    /**
     * 0 means off and 1 means on, matching getSwitch(). It starts at 0 and becomes 1 only through
     * showService or the checkbox listener.
     */
    private int switchState = 0;

    public static void start(Context c, ServiceAllBean bean) {
        Intent intent=new Intent(c, OnlineManagerActivity.class);
        intent.putExtra("service_all_bean",bean);
        c.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_online_manager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.actionbar_save, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                handleBack();
                break;
            case R.id.action_save:
                // validatePrice must run first, because it stores the priceText that Float.valueOf
                // reads below.
                if (validatePrice()) {
                    SetServiceRequest serviceRequest = new SetServiceRequest();
                    serviceRequest.setDoctorId(serviceBean.getDoctorId());
                    serviceRequest.setServiceId(serviceBean.getServiceId());
                    serviceRequest.setSwitch(switchState);
                    serviceRequest.setPrice(Float.valueOf(priceText));
                    serviceRequest.setId(serviceBean.getId());
                    // The lambda captures serviceRequest so that onSaveResult can copy the values
                    // it sent back into serviceBean.
                    ScheduleService.getInstance()
                            .setService(serviceRequest)
                            .subscribe(
                                    newSubscriber((Boolean result) -> onSaveResult(serviceRequest, result))
                            );
                }

                break;
        }
        return true;
    }

    /**
     * The sent values are copied into serviceBean before it is posted, so subscribers receive the
     * bean in its saved state.
     */
    private void onSaveResult(SetServiceRequest serviceRequest,Boolean result) {
        showToastMsg(getString(R.string.schedule_save_success));
        if (!TextUtils.isEmpty(serviceRequest.getPhone())) serviceBean.setPhone(serviceRequest.getPhone());
        if (!TextUtils.isEmpty(serviceRequest.getAddress())) serviceBean.setAddress(serviceRequest.getAddress());
        serviceBean.setSwitch(serviceRequest.getSwitch());
        serviceBean.setPrice(serviceRequest.getPrice());
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(350,351,serviceBean));
        finish();

    }

    public void handleBack() {
        // Finishes without asking when the switch matches the bean and the price field is empty or
        // parses to the bean's price. For example, with a bean priced 20.0, the text "20"
        // finishes, while "25" shows the dialog.
        if (switchState == serviceBean.getSwitch() && (
                StringUtils.isEmpty(editPrice.getText().toString())
                        || !".".equals(editPrice.getText().toString())
                        && Float.valueOf(editPrice.getText().toString()) == serviceBean.getPrice())

                ) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This path does not compare anything with the bean, so the exit dialog appears even when
        // nothing was edited.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        new DialogBuilder(this)
                .title(getString(R.string.common_tips_exit))
                .content(getString(R.string.common_tips_exit_hint))
                .onPositive((dialog, which) -> onExitConfirmed(dialog, which))
                .onNegative(null)
                .cancelable(false)
                .show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    @Override
    public void initView() {
        setActionBar(true);
        // The extra set by start() is required, because serviceBean is used without a null check
        // by showService, saving and handleBack.
        serviceBean =(ServiceAllBean)getIntent().getSerializableExtra("service_all_bean");
        showService(serviceBean);
        EditTextUtils.setupPriceInput(editPrice);
    }

    /**
     * switchState is set here directly rather than through the checkbox listener, which is
     * attached separately in business().
     */
    private void showService(ServiceAllBean bean) {
        if (bean.getSwitch() == 0) btnSwitch.setChecked(false);
        else {
            btnSwitch.setChecked(true);
            switchState = 1;
        }
        // A price of 0.0 shows an empty field rather than "0.0", and handleBack treats an empty
        // field as unchanged.
        editPrice.setText(bean.getPrice() == 0.0f ? "" : String.valueOf(bean.getPrice()));
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        switchState = isChecked ? 1 : 0;
    }

    @Override
    public void business(Context context) {
        btnSwitch.setOnCheckedChangeListener(
                this::onSwitchChanged
        );
    }

    /**
     * Only an empty field is rejected, with a toast; any other text goes on to Float.valueOf in
     * the save handler.
     */
    private boolean validatePrice() {
        priceText = editPrice.getText().toString();
        if (TextUtils.isEmpty(priceText) || ".".equals(priceText)) {
            showToastMsg(getString(R.string.schedule_face_tips_price));
            return false;
        }

        return true;
    }
}
