/*
 * Edits a doctor's phone-consultation service: an on/off switch, a call duration picked from a
 * list, a price and a phone number. start puts a ServiceAllBean into the intent, and initView
 * reads it back and fillForm copies it into the views. The checkbox listener keeps switchOn in
 * step with the box. The save menu item runs validateInput, builds a SetServiceRequest from the
 * views plus the bean's ids, and sends it through ScheduleService; onSaveSuccess then writes the
 * saved values back into the bean and closes the screen. The home button goes through
 * exitIfUnchanged, which compares the form with the bean to decide whether to ask before leaving.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.StringUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.service.ScheduleService;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener only for the duration row; onClick dispatches on the view id.
 */
public class SetPhoneActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.phone_btnSwitch)
    CheckBox phoneBtnSwitch;
    @BindView(R.id.phone_time)
    TextView phoneTime;
    @BindView(R.id.editPrice)
    EditText editPrice;
    @BindView(R.id.priceUnit)
    TextView priceUnit;
    @BindView(R.id.set_phone)
    EditText setPhone;
    @BindView(R.id.time_view)
    RelativeLayout timeView;
    // 1 when the service is switched on, 0 otherwise
    private int switchOn = 0;
    /**
     * Bean received from the opening screen. Its ids are read when saving, it is compared against
     * in exitIfUnchanged, and it is updated in place after a successful save. If the extra was
     * absent it is null, and fillForm then leaves the form empty.
     */
    private ServiceAllBean service;

    /**
     * initView reads the bean back under the same "service_all_bean" key, so the screen must be
     * opened this way for the form and the save path to have data.
     */
    public static void start(Activity activity, ServiceAllBean service) {
        Intent intent = new Intent();
        intent.setClass(activity, SetPhoneActivity.class);
        intent.putExtra("service_all_bean", service);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_phone;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // The duration row is the only click target; onClick opens the list picker from it.
        timeView.setOnClickListener(this);
        service = (ServiceAllBean) getIntent().getSerializableExtra("service_all_bean");
        fillForm(service);
    }

    private void fillForm(ServiceAllBean bean) {
        if (bean != null) {
            // Any nonzero switch value counts as on.
            if (bean.getSwitch() == 0) {
                phoneBtnSwitch.setChecked(false);
            } else {
                phoneBtnSwitch.setChecked(true);
                // switchOn is set here directly, so it matches the box without relying on the
                // checked-change listener. The off branch relies on the field's initial 0.
                switchOn = 1;
            }
            setPhone.setText(bean.getPhone());
            phoneTime.setText(bean.getServiceDuration()+"");
            // A zero price shows an empty field, so validateInput will demand a price before
            // saving. Any other price is printed by String.valueOf, so 50f appears as "50.0".
            editPrice.setText((bean.getPrice() == 0f) ? "" : String.valueOf(bean.getPrice()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public void business(Context mContext) {
        // From here on every toggle of the box rewrites switchOn, which both the save request and
        // the exit check read.
        phoneBtnSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }


    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switchOn = 1;
        } else {
            switchOn = 0;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The text goes straight into Float.valueOf and Integer.valueOf. validateInput only
            // rejects empty text, so the price and duration must already hold parseable numbers or
            // a NumberFormatException is thrown.
            case R.id.action_save:
                if (validateInput()) {
                    final SetServiceRequest request = new SetServiceRequest();
                    request.setDoctorId(service.getDoctorId());
                    request.setServiceId(service.getServiceId());
                    request.setSwitch(switchOn);
                    request.setPrice(Float.valueOf(editPrice.getText().toString()));
                    request.setId(service.getId());
                    request.setServiceDuration(Integer.valueOf(phoneTime.getText().toString()));
                    request.setPhone(setPhone.getText().toString());
                    // The lambda passes the very request that was sent to onSaveSuccess, so the
                    // bean is updated from exactly those values.
                    ScheduleService.getInstance().setService(request).subscribe(
                        newSubscriber((Boolean aBoolean) -> onSaveSuccess(request, aBoolean))
                    );
                }
                break;
            // The up arrow does not leave at once; exitIfUnchanged chooses between finishing and
            // asking.
            case android.R.id.home:
                exitIfUnchanged();
                break;
        }
        // Returns true for every item id, including ones not matched above.
        return true;
    }

    /**
     * aBoolean is not read; reaching this callback is enough to treat the save as done. The bean
     * is changed in place and posted on the default EventBus inside an EventMessage with 350
     * and 355, and only then does the screen finish.
     */
    private void onSaveSuccess(SetServiceRequest request, Boolean aBoolean) {
        showToastMsg(getString(R.string.schedule_save_success));
        service.setPhone(request.getPhone());
        service.setAddress(request.getAddress());
        service.setSwitch(request.getSwitch());
        service.setPrice(request.getPrice());
        service.setServiceDuration(request.getServiceDuration());
        EventBus.getDefault().post(new EventMessage(350, 355, service));
        finish();
    }

    // Leaves directly when switch, price and duration are unchanged, otherwise asks first
    public void exitIfUnchanged() {
        // Each && short-circuits, so Float.valueOf runs only after the price text passes the
        // StringUtils check; if that check fails, the dialog is shown. Example: the switch is
        // unchanged, price "50.0" matches a stored 50f and the duration is unchanged, so the
        // screen finishes at once. Changing any one of these shows the dialog instead.
        if (switchOn == service.getSwitch() && StringUtils.isNotEmpty(editPrice.getText().toString())
                && !".".equals(editPrice.getText().toString())
                && Float.valueOf(editPrice.getText().toString()) == service.getPrice()
                && Integer.valueOf(phoneTime.getText().toString())==service.getServiceDuration()
                ) {
            finish();
        }else{
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The dialog is not cancelable, so the user must press a button. The positive one finishes
        // through onExitConfirmed, and no negative callback is given.
        new DialogBuilder(this)
                .setTitle(getString(R.string.common_tips_exit))
                .setContent(getString(R.string.common_tips_exit_hint))
                .setPositiveCallback(this::onExitConfirmed)
                .setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
                .setCancelable(false).show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
        finish();
    }

    /**
     * Fields are checked in screen order (duration, then price, then phone), and only the first
     * problem gets a toast. For duration and price, emptiness is the only test.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (TextUtils.isEmpty(phoneTime.getText().toString())) {
            showToastMsg(getString(R.string.schedule_phone_long));
        }
        else if(TextUtils.isEmpty(editPrice.getText().toString()) || ".".equals(editPrice.getText().toString())){
            showToastMsg(getString(R.string.schedule_face_tips_price));
        }
        else if(TextUtils.isEmpty(setPhone.getText().toString())){
            showToastMsg(getString(R.string.schedule_call_number));
        }
        else if(!TextUtils.isEmpty(setPhone.getText().toString()) && setPhone.getText().toString().length()<9){
            showToastMsg(getString(R.string.schedule_call_number));
        }
        else {
            isValid = true;
        }
        return isValid;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.time_view:
                // Only the duration row is wired to this listener, so other ids fall through.
                showTimePicker();
                break;
        }
    }
    public void showTimePicker() {
        // Items come from the phone_time_array resource, and onTimeSelected receives the chosen
        // item.
        new DialogBuilder(this).setItems(getResources().getTextArray(R.array.phone_time_array),
                this::onTimeSelected).show();

    }
    /**
     * The chosen item's text becomes the shown duration. It is later parsed with Integer.valueOf
     * when saving and in exitIfUnchanged, so each item in the array must be plain integer text.
     */
    final void onTimeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        phoneTime.setText(text);
    }
}
