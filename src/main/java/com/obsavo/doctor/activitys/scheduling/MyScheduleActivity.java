/*
 * Shows a doctor's scheduling services as rows labelled open or closed, and a tap on a row opens
 * that service's settings screen. On start it fetches the service list into services; if the
 * shared singleton holds no template yet, it also fetches one and caches it there. The activity
 * registers with the default EventBus in initView and unregisters in onDestroy. While it is
 * registered, events with code 350 from the settings screens trigger a fresh service fetch, so the
 * labels follow edits made elsewhere. Rows are matched to services by getServiceNumber, using the
 * values 1001 through 1006.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.response.TemplateBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyScheduleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linearPhone)
    LinearLayout linearPhone;
    @BindView(R.id.statusFaceToFace)
    TextView statusFaceToFace;
    @BindView(R.id.statusOnline)
    TextView statusOnline;
    @BindView(R.id.statusPhone)
    TextView statusPhone;
    @BindView(R.id.schedule_time_container)
    RelativeLayout scheduleTimeContainer;
    @BindView(R.id.schedule_time)
    TextView scheduleTime;
    @BindView(R.id.statusDoctor)
    TextView statusDoctor;
    @BindView(R.id.linear_doctor)
    LinearLayout linearDoctor;
    @BindView(R.id.statusVideo)
    TextView statusVideo;
    @BindView(R.id.linearVideo)
    LinearLayout linearVideo;
    @BindView(R.id.statusFree)
    TextView statusFree;


    /**
     * Holds the last list returned by getServiceList. It stays null until the first response
     * arrives, so row taps before then open nothing.
     */
    private List<ServiceAllBean> services;

    /**
     * Uses an explicit Intent with no extras, because this screen loads its own data in
     * business().
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyScheduleActivity.class);
        activity.startActivity(intent);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_myschedule;
    }

    @Override
    public void initView() {
        // This registration pairs with the unregister in onDestroy. Without it, the 350 events
        // posted by the settings screens would never reach onEvent and the labels would go stale.
        setActionBar(true);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context context) {
        // The template fetch is skipped when SingletonInfoUtils already holds one, so coming back
        // to this screen refetches only the services.
        loadServices();
        if (SingletonInfoUtils.getInstance().getTemplate() == null) {
            loadTemplate();
        }
    }

    @Override
    @OnClick({R.id.linearFace, R.id.linearOnLine, R.id.linearVideo,
            R.id.linearPhone, R.id.linear_doctor, R.id.schedule_time_container, R.id.schedule_time_help,
            R.id.linear_free})
    public void onClick(View v) {
        // Each row case scans services for the bean with the matching number and starts its screen
        // with that bean. The code pairs 1001 with the face row, 1002 with online, 1003 with
        // phone, 1004 with the private doctor row, 1005 with video and 1006 with free.
        switch (v.getId()) {
            case R.id.linear_free:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1006) {
                            SetFreeActivity.start(this, bean);
                        }
                    }
                }
                break;
            case R.id.linearVideo:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1005) {
                            SetVideoActivity.start(this, bean);
                        }
                    }
                }
                break;
            case R.id.linearOnLine:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1002) {
                            OnlineManagerActivity.start(this, bean);
                        }
                    }
                }
                break;
            case R.id.linearFace:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1001) {
                            SetFaceActivity.start(this, bean);
                        }
                    }
                }
                break;
            case R.id.linearPhone:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1003) {
                            SetPhoneActivity.start(this, bean);
                        }
                    }
                }
                break;
            case R.id.linear_doctor:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1004) {
                            SetPrivateDoctorActivity.start(this, bean);
                        }
                    }
                }
                break;
            // The schedule time row uses the same 1001 bean as the face row, and opens
            // SchedulingManagerActivity with an extra argument of 1.
            case R.id.schedule_time_container:
                if (services != null) {
                    for (ServiceAllBean bean : services) {
                        if (bean.getServiceNumber() == 1001) {
                            SchedulingManagerActivity.start(this, bean, 1);
                        }
                    }
                }
                break;
            // The help row needs no service data, so it opens even before services has loaded.
            case R.id.schedule_time_help:
                ScheduleStudyActivity.start(this);
                break;
        }
    }

    // A service setting was changed on another screen: reload the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only code 350 is handled: subcodes 351, 353, 354 and 355 all reload the list, and any
        // other pair is ignored. OnlineManagerActivity posts 350/351 after a save.
        if (event.getType() == 350 && event.getSubCode() == 351) {
            loadServices();
        } else if (event.getType() == 350 && event.getSubCode() == 354) {
            loadServices();
        } else if (event.getType() == 350 && event.getSubCode() == 353) {
            loadServices();
        } else if (event.getType() == 350 && event.getSubCode() == 355) {
            loadServices();
        }
    }

    /**
     * It is static so that it can serve as a method reference holding no reference to the
     * activity. It writes the template into the same singleton that business() checks.
     */
    static void cacheTemplate(TemplateBean template) {
        SingletonInfoUtils.getInstance().setTemplate(template);
    }

    /**
     * The response goes to cacheTemplate, so the template ends up in SingletonInfoUtils rather
     * than in a field of this activity.
     */
    public void loadTemplate() {
        ScheduleService.getInstance()
                .getTemplate()
                .subscribe(
                        newSubscriber(MyScheduleActivity::cacheTemplate)
                );
    }

    /**
     * Called from business() and again for each matching event. Every response replaces services
     * wholesale through showServices.
     */
    private void loadServices() {
        ScheduleService.getInstance()
                .getServiceList()
                .subscribe(
                        newSubscriber(this::showServices)
                );
    }

    /**
     * A null list leaves services and every label unchanged. For each bean, getSwitch() == 1 shows
     * the open string in gray_99, and any other value, such as 0, shows the close string in
     * color_ff6000. Beans numbered outside 1001–1006 are stored but change no label.
     */
    private void showServices(List serviceList) {
        if (serviceList != null) {
            services = serviceList;
            for (ServiceAllBean bean : services) {
                if (bean.getServiceNumber() == 1001) {
                    if (bean.getSwitch() == 1) {
                        statusFaceToFace.setText(R.string.schedule_feature_open);
                        statusFaceToFace.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusFaceToFace.setText(R.string.schedule_feature_close);
                        statusFaceToFace.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                } else if (bean.getServiceNumber() == 1002) {
                    if (bean.getSwitch() == 1) {
                        statusOnline.setText(R.string.schedule_feature_open);
                        statusOnline.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusOnline.setText(R.string.schedule_feature_close);
                        statusOnline.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                } else if (bean.getServiceNumber() == 1003) {
                    if (bean.getSwitch() == 1) {
                        statusPhone.setText(R.string.schedule_feature_open);
                        statusPhone.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusPhone.setText(R.string.schedule_feature_close);
                        statusPhone.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                } else if (bean.getServiceNumber() == 1004) {
                    if (bean.getSwitch() == 1) {
                        statusDoctor.setText(R.string.schedule_feature_open);
                        statusDoctor.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusDoctor.setText(R.string.schedule_feature_close);
                        statusDoctor.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                } else if (bean.getServiceNumber() == 1005) {
                    if (bean.getSwitch() == 1) {
                        statusVideo.setText(R.string.schedule_feature_open);
                        statusVideo.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusVideo.setText(R.string.schedule_feature_close);
                        statusVideo.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                } else if (bean.getServiceNumber() == 1006) {
                    if (bean.getSwitch() == 1) {
                        statusFree.setText(R.string.schedule_feature_open);
                        statusFree.setTextColor(getResources().getColor(R.color.gray_99));
                    } else {
                        statusFree.setText(R.string.schedule_feature_close);
                        statusFree.setTextColor(getResources().getColor(R.color.color_ff6000));
                    }
                }

            }
            // Only the first entry's weeks set the schedule time text, and only when the list has
            // at least one entry. With an empty list, scheduleTime keeps its previous text.
            if (serviceList.size() > 0)
                showWeeks((ServiceAllBean) serviceList.get(0));
        }
    }

    /**
     * Builds the schedule time text from weekday numbers: 0 is Sunday, and 1 to 6 are Monday to
     * Saturday. Each name is followed by "、". For weeks [1, 3], the builder holds the Monday
     * string, "、", the Wednesday string and "、". A null or empty weeks list shows the unset string
     * instead.
     */
    private void showWeeks(ServiceAllBean serviceBean) {
        if (serviceBean.getWeeks() != null && serviceBean.getWeeks().size() >= 1) {
            StringBuilder sb = new StringBuilder();
            for (Integer week : serviceBean.getWeeks()) {
                if (week == 1)
                    sb.append(getString(R.string.Monday)).append("、");
                if (week == 2)
                    sb.append(getString(R.string.Tuesday)).append("、");
                if (week == 3)
                    sb.append(getString(R.string.Wednesday)).append("、");
                if (week == 4)
                    sb.append(getString(R.string.Thursday)).append("、");
                if (week == 5)
                    sb.append(getString(R.string.Friday)).append("、");
                if (week == 6)
                    sb.append(getString(R.string.Saturday)).append("、");
                if (week == 0)
                    sb.append(getString(R.string.Sunday)).append("、");

            }
            // The separator is a single char, so length - 1 removes exactly the trailing one. In
            // the [1, 3] example this leaves the Monday and Wednesday strings joined by one "、".
            scheduleTime.setText(sb.substring(0, sb.length() - 1));
        } else {
            scheduleTime.setText(R.string.schedule_feature_unset);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later 350 events from calling loadServices on a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
