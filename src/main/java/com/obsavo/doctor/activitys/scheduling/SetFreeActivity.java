/*
 * Edits a service's on/off switch and a numeric count stored as serviceDuration. Both are
 * prefilled from the ServiceAllBean in the Intent, and tapping the count row opens a picker list
 * of 1 to 99. Saving sends a SetServiceRequest with the switch and the parsed count. On success it
 * copies the switch into the bean, posts the bean with type 350 / code 355, and closes. The home
 * button compares the form with the bean and asks for confirmation only when they differ.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetFreeActivity extends BaseActivity {

    @BindView(R.id.phone_btnSwitch)
    CheckBox phoneBtnSwitch;
    @BindView(R.id.free_time)
    TextView freeTime;
    @BindView(R.id.phone_time_text)
    TextView phoneTimeText;
    @BindView(R.id.free_time_view)
    RelativeLayout freeTimeView;
    private ServiceAllBean serviceBean;
    /**
     * Mirrors the checkbox as 0 or 1. It is compared with the bean in exitOrConfirm and sent on
     * save.
     */
    private int switchState = 0;

    public static void start(Activity parent, ServiceAllBean bean) {
        Intent intent = new Intent();
        intent.setClass(parent, SetFreeActivity.class);
        // This screen reads its bean under the key "service_all_bean", not the key used by
        // SetFaceActivity.
        intent.putExtra("service_all_bean", bean);
        parent.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_free;
    }


    @Override
    public void initView() {
        setActionBar(true);
        serviceBean = (ServiceAllBean) getIntent().getSerializableExtra("service_all_bean");
        fillForm(serviceBean);

        freeTimeView.setOnClickListener(this::onFreeTimeClicked);
    }

    private void onFreeTimeClicked(View view) {
        showDurationPicker();
    }

    private void fillForm(ServiceAllBean bean) {
        // With a null bean the checkbox and the count text keep their layout defaults.
        if (bean != null) {
            if (bean.getSwitch() == 0) {
                phoneBtnSwitch.setChecked(false);
            } else {
                phoneBtnSwitch.setChecked(true);
                switchState = 1;
            }
            // Concatenating with an empty string turns the int into text, for example 3 becomes
            // "3". That text is parsed back as an int on save and on exit.
            freeTime.setText(bean.getServiceDuration() + "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public void business(Context context) {
        phoneBtnSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            switchState = 1;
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
                if (validateInput()) {
                    SetServiceRequest param = new SetServiceRequest();
                    param.setDoctorId(serviceBean.getDoctorId());
                    param.setServiceId(serviceBean.getServiceId());
                    param.setSwitch(switchState);
                    param.setId(serviceBean.getId());
                    // freeTime holds either the bean's duration or a picker entry from 1 to 99,
                    // both plain digits.
                    param.setServiceDuration(Integer.valueOf(freeTime.getText().toString()));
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
        // The switch and the count are copied into the bean before it is posted.
        serviceBean.setSwitch(serviceRequest.getSwitch());
        serviceBean.setServiceDuration(serviceRequest.getServiceDuration());
        EventBus.getDefault().post(new EventMessage(350, 355, serviceBean));
        finish();
    }

    private boolean validateInput() {
        // Only checks that the count is not empty; its range comes from the picker.
        if (TextUtils.isEmpty(freeTime.getText().toString())) {
            showToastMsg("请设置免费咨询次数");
            return false;
        }
        return true;
    }

    public void exitOrConfirm() {
        // The form counts as unchanged when the switch matches and the parsed count equals the
        // bean's serviceDuration.
        if (switchState == serviceBean.getSwitch()
                && Integer.valueOf(freeTime.getText().toString()).intValue() == serviceBean.getServiceDuration()) {
            finish();
        } else {
            showExitDialog();
        }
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

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    public void showDurationPicker() {
        List<String> dataList = new ArrayList<>();
        // i runs from 1 to 99 inclusive, giving 99 entries, so position 0 holds "1".
        for (int i = 1;i<100;i++){
            dataList.add(String.valueOf(i));
        }

        new DialogBuilder(this)
                .setItems(dataList, this::onDurationSelected)
                .show();
    }

    final void onDurationSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The chosen item's text goes straight into freeTime, which save and exitOrConfirm parse.
        freeTime.setText(text);
    }
}
