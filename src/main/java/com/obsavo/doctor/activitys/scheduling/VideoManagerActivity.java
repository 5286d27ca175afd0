/*
 * Edits the remote video service's switch and its first-visit and follow-up prices, then saves
 * them. initView reads the ServiceAllBean passed in the intent and fills the controls from its
 * child service entries by item code. The save action checks both fields and builds a
 * SetServiceRequest. On success it updates the same bean, posts it on the EventBus and closes the
 * screen. The bean is used at both load and save, so the screen has to be opened through start
 * with the extra set.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.request.SetServiceRequest;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.service.ScheduleService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程视频服务的开关与首诊、复诊价格：两档价格按 Items 1（首诊）、2（复诊）记入 DoctorChildServices，
 * 复诊价同时作为服务价格。
 */
public class VideoManagerActivity extends BaseActivity {
    /**
     * Item codes used both to read the child price entries and to write them back.
     */
    private static final int FIRST_VISIT = 1, FOLLOW_UP = 2;

    @BindView(R.id.btnSwitch)
    CheckBox videoSwitch;
    @BindView(R.id.editPriceFirst)
    EditText videoPriceFirst;
    @BindView(R.id.editPriceNormal)
    EditText videoPriceNormal;
    private ServiceAllBean service;

    public static void start(Activity activity, ServiceAllBean service) {
        Intent intent = new Intent(activity, VideoManagerActivity.class);
        intent.putExtra("service_all_bean", service);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_video_manager;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // The bean is used immediately, so the caller must have supplied it. A switch value of 0
        // leaves the box unchecked; any other value checks it.
        service = (ServiceAllBean) getIntent().getSerializableExtra("service_all_bean");
        videoSwitch.setChecked(service.getSwitch() != 0);
        // Entries with other item codes are ignored; if a code appears twice, the later entry's
        // price overwrites the earlier one in the field.
        if (service.getDoctorChildServices() != null) {
            for (ServiceAllBean.DoctorChildServicesBean bean : service.getDoctorChildServices()) {
                if (bean.getItems() == FIRST_VISIT) {
                    videoPriceFirst.setText(String.valueOf(bean.getPriceX()));
                } else if (bean.getItems() == FOLLOW_UP) {
                    videoPriceNormal.setText(String.valueOf(bean.getPriceX()));
                }
            }
        }
    }

    @Override
    public void business(Context context) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; other items, such as home, go to the superclass.
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        // Both prices must be filled in. Otherwise a toast is shown and the event is still
        // consumed, so nothing is sent.
        if (TextUtils.isEmpty(videoPriceFirst.getText().toString())
                || TextUtils.isEmpty(videoPriceNormal.getText().toString())) {
            showToastMsg(getString(R.string.schedule_face_tips_price));
            return true;
        }
        final SetServiceRequest request = new SetServiceRequest();
        // Id, doctor, service and duration are copied unchanged from the loaded bean; only the
        // switch and the prices come from the controls.
        request.setId(service.getId());
        request.setDoctorId(service.getDoctorId());
        request.setServiceId(service.getServiceId());
        request.setSwitch(videoSwitch.isChecked() ? 1 : 0);
        request.setServiceDuration(service.getServiceDuration());
        // The top-level price is parsed as a float from the follow-up field, while price() parses
        // each child entry as an integer.
        request.setPrice(Float.valueOf(videoPriceNormal.getText().toString()));
        List<SetServiceRequest.DoctorChildServicesBean> prices = new ArrayList<>();
        prices.add(price(FIRST_VISIT, videoPriceFirst));
        prices.add(price(FOLLOW_UP, videoPriceNormal));
        request.setDoctorChildServices(prices);
        // onSaveSuccess runs whenever the subscriber receives a value; the Boolean itself is not
        // inspected.
        ScheduleService.getInstance().setService(request).subscribe(
                newSubscriber((Boolean saved) -> onSaveSuccess(request)));
        return true;
    }

    private static SetServiceRequest.DoctorChildServicesBean price(int items, EditText field) {
        SetServiceRequest.DoctorChildServicesBean bean = new SetServiceRequest.DoctorChildServicesBean();
        bean.setItems(items);
        bean.setPriceX(Integer.valueOf(field.getText().toString()));
        return bean;
    }

    private void onSaveSuccess(SetServiceRequest request) {
        showToastMsg(getString(R.string.schedule_save_success));
        // The saved switch and price are written back into the bean before posting, so subscribers
        // to event 350/355 see the new values; the child prices are not copied back.
        service.setSwitch(request.getSwitch());
        service.setPrice(request.getPrice());
        EventBus.getDefault().post(new EventMessage(350, 355, service));
        finish();
    }
}
