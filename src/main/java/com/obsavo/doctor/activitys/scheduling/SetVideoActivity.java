/*
 * Edits a consultation service with an on/off switch, a duration picked from a list and a price.
 * It follows the phone screen's flow but has no phone number. start passes a ServiceAllBean, and
 * initView reads it and fillForm fills the views. Saving validates, builds a SetServiceRequest
 * from the views and the bean's ids, and sends it through ScheduleService; onSaveSuccess updates
 * the bean and closes the screen. The home button leaves at once only if exitIfUnchanged finds the
 * form equal to the bean.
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

public class SetVideoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.video_btnSwitch)
    CheckBox videoBtnSwitch;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.videoEditPrice)
    EditText videoEditPrice;
    @BindView(R.id.priceUnit)
    TextView priceUnit;
    @BindView(R.id.video_time_view)
    RelativeLayout videoTimeView;
    @BindView(R.id.video_time_text)
    TextView videoTimeText;
    // 1 when the service is switched on, 0 otherwise
    private int switchOn = 0;
    /**
     * May be null if the screen was opened without the extra; fillForm tolerates that, but saving
     * and exitIfUnchanged do not.
     */
    private ServiceAllBean service;

    public static void start(Activity activity, ServiceAllBean service) {
        Intent intent = new Intent();
        intent.setClass(activity, SetVideoActivity.class);
        intent.putExtra("service_all_bean", service);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_video;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Tapping the duration row opens the list picker through onClick.
        videoTimeView.setOnClickListener(this);
        service = (ServiceAllBean) getIntent().getSerializableExtra("service_all_bean");
        fillForm(service);
    }

    @Override
    public void business(Context mContext) {
        videoBtnSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switchOn = 1;
        } else {
            switchOn = 0;
        }
    }

    private void fillForm(ServiceAllBean bean) {
        if (bean != null) {
            if (bean.getSwitch() == 0) {
                videoBtnSwitch.setChecked(false);
            } else {
                videoBtnSwitch.setChecked(true);
                // switchOn is set here so it matches the box without relying on the listener; the
                // off case relies on the initial 0.
                switchOn = 1;
            }
            videoTime.setText(bean.getServiceDuration()+"");
            // A zero price shows an empty field, and any other price is printed by String.valueOf,
            // for example 80f as "80.0".
            videoEditPrice.setText((bean.getPrice() == 0f) ? "" : String.valueOf(bean.getPrice()));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                if (validateInput()) {
                    final SetServiceRequest request = new SetServiceRequest();
                    request.setDoctorId(service.getDoctorId());
                    request.setServiceId(service.getServiceId());
                    request.setSwitch(switchOn);
                    // validateInput has refused an empty price or a lone "."; the duration comes
                    // from the picker.
                    request.setPrice(Float.valueOf(videoEditPrice.getText().toString()));
                    request.setId(service.getId());
                    request.setServiceDuration(Integer.valueOf(videoTime.getText().toString()));
                    // The lambda hands the sent request to onSaveSuccess.
                    ScheduleService.getInstance().setService(request).subscribe(
                        newSubscriber((Boolean aBoolean) -> onSaveSuccess(request, aBoolean))
                    );
                }
                break;
            case android.R.id.home:
                exitIfUnchanged();
                break;
        }
        return true;
    }

    /**
     * aBoolean is not read. The bean is changed in place and posted on the default EventBus
     * with 350 and 355 before the screen finishes.
     */
    private void onSaveSuccess(SetServiceRequest request, Boolean aBoolean) {
        showToastMsg(getString(R.string.schedule_save_success));
        if (!TextUtils.isEmpty(request.getPhone())) service.setPhone(request.getPhone());
        service.setSwitch(request.getSwitch());
        service.setPrice(request.getPrice());
        service.setServiceDuration(request.getServiceDuration());
        EventBus.getDefault().post(new EventMessage(350, 355, service));
        finish();
    }

    // Leaves directly when switch, price and duration are unchanged, otherwise asks first
    public void exitIfUnchanged() {
        // The && chain short-circuits, so an empty price goes straight to the dialog without
        // parsing. Only a switch, price and duration that all match the bean let the screen finish
        // at once.
        if (switchOn == service.getSwitch() && StringUtils.isNotEmpty(videoEditPrice.getText().toString())
                && !".".equals(videoEditPrice.getText().toString())
                && Float.valueOf(videoEditPrice.getText().toString()) == service.getPrice()
                && Integer.valueOf(videoTime.getText().toString())==service.getServiceDuration()
                ) {
            finish();
        }else{
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The dialog is not cancelable; only the positive button leaves, through onExitConfirmed.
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
     * The duration is checked before the price, and only the first empty field gets a toast.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (TextUtils.isEmpty(videoTime.getText().toString())) {
            showToastMsg("设置远程诊疗时长");
        }
        else if(TextUtils.isEmpty(videoEditPrice.getText().toString()) || ".".equals(videoEditPrice.getText().toString())){
            showToastMsg(getString(R.string.schedule_face_tips_price));
        }
        else {
            isValid = true;
        }
        return isValid;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.video_time_view:
                showTimePicker();
                break;
        }
    }
    public void showTimePicker() {
        // The items come from the same phone_time_array as the phone screen, so each must be
        // integer text for Integer.valueOf when saving.
        new DialogBuilder(this).setItems(getResources().getTextArray(R.array.phone_time_array),
               this::onTimeSelected).show();

    }
    /**
     * Copies the chosen item's text into the duration field.
     */
    final void onTimeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        videoTime.setText(text);
    }
}
