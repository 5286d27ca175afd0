/*
 * Edits a doctor's private-doctor service, which has one price per package length: 30, 90, 180 and
 * 360 days. start puts the ServiceAllBean into the intent, and initView reads it back; fillPrices
 * then copies any matching child services into the four price fields. Saving checks that all four
 * are filled, builds one SetServiceRequest with a child-service entry per length, and sends it
 * through ScheduleService; onSaveSuccess updates the bean and closes the screen. The switch
 * checkbox only feeds switchOn, and the home button always asks before leaving.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.obsavo.doctor.R;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.service.ScheduleService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetPrivateDoctorActivity extends BaseActivity {
    @BindView(R.id.phone_btnSwitch)
    CheckBox phoneBtnSwitch;
    @BindView(R.id.one_editPrice)
    EditText oneEditPrice;
    @BindView(R.id.two_editPrice)
    EditText twoEditPrice;
    @BindView(R.id.three_editPrice)
    EditText threeEditPrice;
    @BindView(R.id.four_editPrice)
    EditText fourEditPrice;


    // 1 when the service is switched on, 0 otherwise
    private int switchOn = 1;
    /**
     * Must be non-null, because fillPrices and the save path call methods on it without a check;
     * the screen therefore has to be opened through start with a bean.
     */
    private ServiceAllBean service;

    /**
     * initView reads the bean back under the same "service_all_bean" key.
     */
    public static void start(Activity activity, ServiceAllBean service) {
        Intent intent = new Intent();
        intent.setClass(activity, SetPrivateDoctorActivity.class);
        intent.putExtra("service_all_bean", service);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_private_doctor;
    }

    @Override
    public void initView() {
        setActionBar(true);
        service = (ServiceAllBean) getIntent().getSerializableExtra("service_all_bean");
        phoneBtnSwitch.setChecked(service.getSwitch() != 0);
        switchOn = service.getSwitch() == 0 ? 0 : 1;
        fillPrices();
    }

    // Items are the package length in days: 30, 90, 180 and 360
    private void fillPrices() {
        // A null or empty child list leaves all four fields blank. Lengths other than the four
        // listed are skipped, and if two entries share a length the later one wins. Example:
        // entries for 30 and 360 fill the first and last fields from their priceX and leave the
        // middle two empty.
        if (service.getDoctorChildServices() != null && service.getDoctorChildServices().size() > 0) {
            for (ServiceAllBean.DoctorChildServicesBean bean : service.getDoctorChildServices()) {
                if (bean.getItems() == 30) {
                    oneEditPrice.setText(bean.getPriceX() + "");
                } else if (bean.getItems() == 90) {
                    twoEditPrice.setText(bean.getPriceX() + "");
                } else if (bean.getItems() == 180) {
                    threeEditPrice.setText(bean.getPriceX() + "");
                } else if (bean.getItems() == 360) {
                    fourEditPrice.setText(bean.getPriceX() + "");
                }
            }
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
                    // switchOn starts from the stored switch and follows the box from then on.
                    request.setSwitch(switchOn);
                    request.setId(service.getId());
                    // All four lengths are always sent, in a fixed order, whatever the bean held.
                    // Each price goes through Integer.valueOf; validateInput has already checked
                    // that every field parses as an integer.
                    List<SetServiceRequest.DoctorChildServicesBean> data = new ArrayList<>();
                    SetServiceRequest.DoctorChildServicesBean one = new SetServiceRequest.DoctorChildServicesBean();
                    one.setItems(30);
                    one.setPriceX(Integer.valueOf(oneEditPrice.getText().toString()));
                    data.add(one);
                    SetServiceRequest.DoctorChildServicesBean two = new SetServiceRequest.DoctorChildServicesBean();
                    two.setItems(90);
                    two.setPriceX(Integer.valueOf(twoEditPrice.getText().toString()));
                    data.add(two);
                    SetServiceRequest.DoctorChildServicesBean three = new SetServiceRequest.DoctorChildServicesBean();
                    three.setItems(180);
                    three.setPriceX(Integer.valueOf(threeEditPrice.getText().toString()));
                    data.add(three);
                    SetServiceRequest.DoctorChildServicesBean four = new SetServiceRequest.DoctorChildServicesBean();
                    four.setItems(360);
                    four.setPriceX(Integer.valueOf(fourEditPrice.getText().toString()));
                    data.add(four);
                    request.setDoctorChildServices(data);
                    // The lambda hands the sent request to onSaveSuccess.
                    ScheduleService.getInstance().setService(request).subscribe(
                            newSubscriber((Boolean aBoolean) -> onSaveSuccess(request, aBoolean))
                    );
                }
                break;
            case android.R.id.home:
                // The up arrow always goes through the confirmation dialog; there is no
                // unchanged-form shortcut on this screen.
                showExitDialog();
                break;
        }
        return true;
    }

    /**
     * aBoolean is not read. The updated bean is posted on the default EventBus inside an
     * EventMessage with 350 and 351 (the phone and video screens use 355), and then the screen
     * finishes.
     */
    private void onSaveSuccess(SetServiceRequest request, Boolean aBoolean) {
        showToastMsg(getString(R.string.schedule_save_success));
        if (!TextUtils.isEmpty(request.getPhone())) service.setPhone(request.getPhone());
        if (!TextUtils.isEmpty(request.getAddress())) service.setAddress(request.getAddress());
        service.setSwitch(request.getSwitch());
        if (request.getPrice() != 0) service.setPrice(request.getPrice());
        // The saved package prices replace the bean's, so listeners get what was sent
        List<ServiceAllBean.DoctorChildServicesBean> saved = new ArrayList<>();
        for (SetServiceRequest.DoctorChildServicesBean sent : request.getDoctorChildServices()) {
            ServiceAllBean.DoctorChildServicesBean child = new ServiceAllBean.DoctorChildServicesBean();
            child.setItems(sent.getItems());
            child.setPriceX(sent.getPriceX());
            saved.add(child);
        }
        service.setDoctorChildServices(saved);
        EventBus.getDefault().post(new EventMessage(350, 351, service));
        finish();
    }

    private void showExitDialog() {
        // The dialog is not cancelable, so only a button closes it. The positive one finishes
        // through onExitConfirmed, and no negative callback is given.
        new DialogBuilder(this)
                .setTitle(getString(R.string.common_tips_exit))
                .setContent(getString(R.string.common_tips_exit_hint))
                .setPositiveCallback(this::onExitConfirmed)
                .setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
                .setCancelable(false).show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    @Override
    public void business(Context mContext) {
        // From here on every toggle of the box rewrites switchOn, which the save request reads.
        phoneBtnSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switchOn = 1;
        } else {
            switchOn = 0;
        }
    }

    /**
     * Fields are checked in order for 30, 90, 180 and 360 days, and only the first invalid one gets
     * a toast. A field that is empty or does not parse as an integer counts as invalid.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (TextUtils.isEmpty(oneEditPrice.getText().toString()) || !isPriceValid(oneEditPrice)) {
            showToastMsg("请设置一个月价格");
        } else if (TextUtils.isEmpty(twoEditPrice.getText().toString()) || !isPriceValid(twoEditPrice)) {
            showToastMsg("请设置三个月价格");
        } else if (TextUtils.isEmpty(threeEditPrice.getText().toString()) || !isPriceValid(threeEditPrice)) {
            showToastMsg("请设置半年价格");
        } else if (TextUtils.isEmpty(fourEditPrice.getText().toString()) || !isPriceValid(fourEditPrice)) {
            showToastMsg("请设置一年价格");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean isPriceValid(EditText edit) {
        try {
            Integer.valueOf(edit.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
