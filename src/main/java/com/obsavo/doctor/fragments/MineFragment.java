/*
 * Shows the signed-in doctor's profile tab, with avatar, name, account and certification state,
 * loaded through UserAction.queryMyDoctor. A query runs when business runs, on a pull-down refresh
 * and on a matching EventBus message. Every reply goes to the one TaskListener set in business.
 * That listener parses the reply into doctorInfoEntity, saves the raw JSON and a certified flag to
 * preferences, and switches which certification row is visible. onClick routes row taps to other
 * screens or to a call dialog, some of them reading doctorInfoEntity. The fragment is registered
 * with EventBus from initView until onDestroy.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseFragment;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.view.custom.CircleImageView;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.applibrary.view.dialog.CustomAlertView;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshScrollView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.activitys.SystemSettingActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.activitys.mycenter.MyInfoActivity;
import com.obsavo.doctor.activitys.mycenter.MyShareActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.DoctorInfoEntity;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener{


    /**
     * Visible only when the status is "4"; the reply listener hides it for every other status.
     */
    @ViewInject(id = R.id.cancel)//认证已取消
    private LinearLayout cancel;

    /**
     * Stays null until the first status-200 reply that parses; the my_renzheng case checks for
     * null, while the renzheng_no case passes the field on as it is.
     */
    private DoctorInfoEntity doctorInfoEntity;

    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    // 个人信息
    @ViewInject(id = R.id.my_name)
    private TextView my_name;
    @ViewInject(click = "onClick",id = R.id.my_card)
    private LinearLayout my_card;

    // 认证
    @ViewInject(click = "onClick",id = R.id.my_renzheng)
    private LinearLayout my_renzheng;
    /**
     * Together with give, this is the row shown for any status other than "1" to "4", including
     * null and "0".
     */
    @ViewInject(click = "onClick", id =R.id.renzheng_no )
    private LinearLayout renzheng_no;
    @ViewInject(id = R.id.give)
    private TextView give;
    @ViewInject(click = "onClick",id = R.id.renzheng_ing)
    private LinearLayout renzheng_ing;
    @ViewInject(click = "onClick",id = R.id.renzheng_ok)
    private LinearLayout renzheng_ok;
    @ViewInject(id = R.id.renzheng_fail)//认证失败
    private LinearLayout renzheng_fail;

    // 联系客服
    @ViewInject(click = "onClick",id = R.id.connect_customer_service)
    private LinearLayout connect_customer_service;

    // 系统设置
    @ViewInject(click = "onClick",id = R.id.system_setting)
    private LinearLayout system_setting;
    // 邀请
    @ViewInject(click = "onClick",id = R.id.id_ll_yaoqin)
    private LinearLayout id_ll_yaoqin;


    /**
     * name and tel hold the last values shown, and an empty string when the entity field is null.
     */
    private String name = "";
    private String tel = "";
    private UserAction userAction;

    @ViewInject(id = R.id.my_tel)
    private TextView my_tel;
    @ViewInject(id = R.id.iv_setting_photo)
    CircleImageView iv_setting_photo;

    @ViewInject(id = R.id.pullScrollView)
    private PullToRefreshScrollView pullScrollView;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; onEvent is reached only while registered.
        EventBus.getDefault().register(this);
        tvTitle.setText("我");
    }

    @Override
    public void business(Context context) {
        // Created here and reused by the refresh listener and by onEvent, so both rely on business
        // having run first.
        userAction = new UserAction(getActivity());
        userAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
            }
            @Override
            public void onPostExecute() {
                // Reads the result of the latest query; a null form leaves the screen as it was
                // and does not reach stopProgressDialog.
                ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
                if (extJsonForm != null) {
                    // Only status 200 updates the screen; any other status shows the server
                    // message, or a fixed network-error text when there is none.
                    if (extJsonForm.getResultStatus() == 200) {
                        doctorInfoEntity = ParseJson.parseClass(extJsonForm.getResultData(), DoctorInfoEntity.class);
                        // Returning here, before the preferences write, keeps the stored profile
                        // and certified flag at their earlier values when parsing fails.
                        if (doctorInfoEntity==null)return;
                        // The raw JSON string is stored, not the parsed entity, under the
                        // PERSONAL_INFO key.
                        PreferencesUtils.saveString(getActivity(), SingletonInfoUtils.PERSONAL_INFO, extJsonForm.getResultData());
                        Log.v("mine","doctorInfoEntity:"+doctorInfoEntity.toString());
                        // 设置头像
                        if (!TextUtils.isEmpty(doctorInfoEntity.getPersonalIcon())) {
                            // A null or empty icon falls back to the default drawable in the else
                            // branch.
                            DDXLApplication.getInstance().getImageLoader().displayImage(doctorInfoEntity.getPersonalIcon(), iv_setting_photo);
                        } else {
                            iv_setting_photo.setImageResource(R.mipmap.me_icon_mr);
                        }

                        // 设置名称
                        name = doctorInfoEntity.getRealName()==null?"":doctorInfoEntity.getRealName();
                        my_name.setText(name);

                        // 设置手机号码
                        tel = doctorInfoEntity.getAccount()==null?"":doctorInfoEntity.getAccount();
                        my_tel.setText(tel);

                        //设置认证状态
                        if("2".equals(doctorInfoEntity.getStatus())){
                            // 已经认证
                            PreferencesUtils.saveBooleanValues(getActivity(),ConfigData.ISCERTIF,true);
                        }else{
                            // 未认证
                            PreferencesUtils.saveBooleanValues(getActivity(),ConfigData.ISCERTIF,false);
                        }
                        // ISCERTIF was just saved as true only for status "2". The chain below
                        // leaves exactly one certification row visible: "2" approved, "1" in
                        // review, "3" failed, "4" cancelled, and anything else the prompt row plus
                        // give. For example, status "1" shows renzheng_ing and hides the other
                        // five views. my_renzheng is not toggled here.
                        if("2".equals(doctorInfoEntity.getStatus())){
                            //认证通过
                            renzheng_no.setVisibility(View.GONE);
                            give.setVisibility(View.GONE);
                            renzheng_ing.setVisibility(View.GONE);
                            cancel.setVisibility(View.GONE);
                            renzheng_fail.setVisibility(View.GONE);
                            renzheng_ok.setVisibility(View.VISIBLE);
                        }
                        else if ("1".equals(doctorInfoEntity.getStatus())) {
                            // 审核中
                            renzheng_ing.setVisibility(View.VISIBLE);
                            renzheng_no.setVisibility(View.GONE);
                            give.setVisibility(View.GONE);
                            renzheng_ok.setVisibility(View.GONE);
                            cancel.setVisibility(View.GONE);
                            renzheng_fail.setVisibility(View.GONE);
                        } else
                            if ("3".equals(doctorInfoEntity.getStatus())) {
                            // 认证失败
                            renzheng_fail.setVisibility(View.VISIBLE);
                            renzheng_no.setVisibility(View.GONE);
                            give.setVisibility(View.GONE);
                            renzheng_ing.setVisibility(View.GONE);
                            cancel.setVisibility(View.GONE);
                            renzheng_ok.setVisibility(View.GONE);
                        }
                        else if ("4".equals(doctorInfoEntity.getStatus())) {
                            //取消认证
                            cancel.setVisibility(View.VISIBLE);
                            renzheng_no.setVisibility(View.GONE);
                            give.setVisibility(View.GONE);
                            renzheng_ing.setVisibility(View.GONE);
                            renzheng_fail.setVisibility(View.GONE);
                            renzheng_ok.setVisibility(View.GONE);
                        }
                        else {
                            // 去认证
                            renzheng_no.setVisibility(View.VISIBLE);
                            // give appears only in this fallback branch.
                            give.setVisibility(View.VISIBLE);
                            renzheng_ok.setVisibility(View.GONE);
                            renzheng_ing.setVisibility(View.GONE);
                            cancel.setVisibility(View.GONE);
                            renzheng_fail.setVisibility(View.GONE);
                        }

                    } else {
                        if (extJsonForm != null && extJsonForm.getMsg() != null)
                            CustomToast.showToast(extJsonForm.getMsg());
                        else
                            CustomToast.showToast("网络错误，请稍后再试！");
                    }
                    // Closes the progress dialog after both status-200 and other replies.
                    stopProgressDialog();
                }
            }
        });

        // queryMyDoctor takes a list of parameter maps; the refresh and event paths build the same
        // one-element list with an empty map.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        list.add(map);
        userAction.queryMyDoctor(list);
        // Only pulling from the top starts a refresh.
        pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 下拉刷新模式
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                Map<String, Object> map = new HashMap<String, Object>();
                list.add(map);
                userAction.queryMyDoctor(list);
                // Completes the refresh right after the query starts, so the indicator closes
                // before the reply arrives; the new data shows later through the reply listener.
                if(refreshView != null)
                    refreshView.onRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-up runs no query and only closes the indicator.
                if(refreshView != null)
                    refreshView.onRefreshComplete();
            }
        });

    }

    /**
     * Called for any object posted on the default bus; only a string equal to REFRESHUSERINFO
     * starts a reload.
     */
    public void onEvent(Object object) {
        String str = (String) object;
        if (str.equals(ConfigData.REFRESHUSERINFO)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            Map<String, Object> map = new HashMap<String, Object>();
            list.add(map);
            userAction.queryMyDoctor(list);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_renzheng:
                // 未认证或认证失败时进入认证页面
                // doctorInfoEntity is null until the first successful response, so a tap before
                // that does nothing.
                if (doctorInfoEntity == null) break;
                // Added before the status check, so it is set even in the branches that only show
                // a toast.
                getOperation().addParameter("doctorInfoEntity", doctorInfoEntity);
                if (doctorInfoEntity.getStatus() == null
                        || "0".equals(doctorInfoEntity.getStatus())
                        || "3".equals(doctorInfoEntity.getStatus())
                        || "4".equals(doctorInfoEntity.getStatus())) {
                    // Status null, "0", "3" and "4" open verification; "1" reports review in progress;
                    // every other value reports already certified.
                    getOperation().forward(VerifiedActivity.class, 0);
                } else if ("1".equals(doctorInfoEntity.getStatus())) {
                    CustomToast.showToast("您的认证正在审核，请耐心等待");
                } else {
                    CustomToast.showToast("您已认证，无需再认证");
                }
                break;

            case R.id.my_card:
                // 进入个人信息页面
                getOperation().forward(MyInfoActivity.class, 0);
                break;

            case R.id.renzheng_no:
                // 进入认证页面
                getOperation().addParameter("doctorInfoEntity", doctorInfoEntity);
                // Forwards without a null or status check, unlike the my_renzheng case.
                getOperation().forward(VerifiedActivity.class, 0);
                break;

            case R.id.id_ll_yaoqin:
                // 邀请
                getOperation().forward(MyShareActivity.class, 0);
                break;

            case R.id.connect_customer_service:
                // 联系客服
                final CustomAlertView alertView = new CustomAlertView(getActivity());
                alertView.showAlertInfo("联系客服",
                        "您确定需要联系客服吗？",
                        "确定",
                        "取消", true);
                // onLeftClick places the call; onRightClick does nothing.
                alertView.setAlertOnClick(new CustomAlertView.AlertOnClick() {
                    @Override
                    public void onLeftClick() {
                        // ACTION_CALL dials at once without the dialer screen, which on Android
                        // needs the CALL_PHONE permission.
                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
                        startActivity(phoneIntent);
                    }

                    @Override
                    public void onRightClick() {
                        // 取消
                    }
                });
                break;

            case R.id.system_setting:
                // 设置
                getOperation().forward(SystemSettingActivity.class, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; events stop arriving from here on.
        EventBus.getDefault().unregister(this);
    }

}
