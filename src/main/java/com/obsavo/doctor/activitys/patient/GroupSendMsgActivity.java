/*
 * Composes a group message to a set of patients and posts it to the server. The recipient list
 * comes back from SelectGroupSendObjActivity through onActivityResult. Template text, or a chosen
 * template, arrives as EventBus events from the template screen. onOptionsItemSelected checks both
 * and builds a GroupSendRequest for sendGroupMessage. The activity registers with EventBus in
 * initView and unregisters in onDestroy, so events reach it only between those two calls.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.GroupObjBean;
import com.obsavo.doctor.response.GroupSendRequest;
import com.obsavo.doctor.response.MessageTemplateBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class GroupSendMsgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.objNum)
    TextView objNum;
    @BindView(R.id.selectObjRl)
    RelativeLayout selectObjRl;
    @BindView(R.id.msgContentEt)
    EditText msgContentEt;
    @BindView(R.id.message_muban)
    TextView messageMuban;
    @BindView(R.id.wz_title)
    TextView wzTitle;
    @BindView(R.id.wz_view)
    LinearLayout wzView;

    /**
     * Recipients picked on the selection screen. Each RESULT_OK result for request 0x1010 replaces
     * this list wholesale, and it may become null if that result has no "data" extra; the send
     * check allows for null.
     */
    private List<GroupObjBean.PatientsBean> selectedPatients = new ArrayList<>();
    /**
     * Template received through event code 442. It is read only while wzView is visible, and in
     * this class wzView is made visible only right after this field is assigned.
     */
    MessageTemplateBean.ItemsBean templateItem;

    /**
     * Starts the screen with startActivity rather than for a result, so nothing is returned to the
     * caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupSendMsgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_send_msg;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // setFlags replaces the paint's whole flag set with the underline flag, so the template
        // link is drawn underlined.
        messageMuban.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        messageMuban.setOnClickListener(this);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context mContext) {
        // Only the recipient row gets its click listener here; the template link's listener is set
        // in initView.
        selectObjRl.setOnClickListener(this);
    }


    //初始化ActionBar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the send item this stays true, whether the send goes ahead or a validation toast is
        // shown, so the menu event always counts as handled.
        boolean b = true;
        if (item.getItemId() == R.id.action_send) {
            if (selectedPatients == null || selectedPatients.size() <= 0) {
                ToastUtils.show(getApplicationContext(), getString(R.string.select_group_send_obj));
                return b;
            }
            // Text is required only while the template view is hidden. While it is visible, an
            // empty message is sent together with the template id.
            if (wzView.getVisibility() == View.GONE) {
                if (TextUtils.isEmpty(msgContentEt.getText().toString().trim())) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.group_send_msg_content_error));
                    return b;
                }
            }
            // Only patient user ids are sent, in selection order; for example, two selected
            // patients with ids 7 and 9 give userIds [7, 9].
            List<Integer> list = new ArrayList<>();
            for (GroupObjBean.PatientsBean temp : selectedPatients) {
                list.add(temp.getPatientUserId());
            }
            GroupSendRequest request = new GroupSendRequest();
            request.setUserIds(list);
            request.setMsgContent(msgContentEt.getText().toString().trim());
            // The template id is added only while the template view is visible, so typed text
            // without a template is sent without one.
            if (wzView.getVisibility() == View.VISIBLE) {
                request.setMassTemalateId(templateItem.getId());
            }
            sendGroupMessage(request);
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectObjRl:
                // Request code 0x1010 must match the check in onActivityResult, or the returned
                // selection is ignored.
                SelectGroupSendObjActivity.start(this, 0x1010);
                break;
            case R.id.message_muban:
//                友盟统计
                MobclickAgent.onEvent(AppContext.getContext(), "B_massageExamples");
                TemplateActivity.start(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 441 only copies the template's summary into the text box and leaves wzView as it
        // is. Code 442 stores the template itself and shows its title, which makes the send attach
        // its id.
        if (event.getCode() == 441) {
            MessageTemplateBean.ItemsBean item = (MessageTemplateBean.ItemsBean) event.getData();
            msgContentEt.setText(item.getSummary());
        } else if (event.getCode() == 442) {
            templateItem = (MessageTemplateBean.ItemsBean) event.getData();
            wzTitle.setText(templateItem.getTitle());
            wzView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or a null intent leaves the previous selection
        // and the count label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x1010 && data != null) {
            selectedPatients = (List<GroupObjBean.PatientsBean>) data.getSerializableExtra("data");
            // The count label changes only for a non-empty list; for example, three patients show
            // "3个".
            if (selectedPatients != null && selectedPatients.size() > 0) {
                objNum.setText(selectedPatients.size() + "个");
            }
        }
    }

    public void sendGroupMessage(GroupSendRequest request) {
        // The success callback closes the dialog, shows a toast and finishes, so a successful send
        // ends this screen.
        startProgressDialog(getString(R.string.submit_data_wait_moment));
        ApiManager.getInstance().groupSendMessage(request).subscribe(newSubscriber(new Action1<String>() {
            @Override
            public void call(final String s) {
                stopProgressDialog();
                ToastUtils.show(getApplicationContext(), getString(R.string.success_submit_group_send_msg_content));
                finish();
            }
        }));
    }


    //注销订阅者
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
