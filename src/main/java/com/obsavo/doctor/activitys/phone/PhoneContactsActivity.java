/*
 * Shows the user's contacts grouped by label, fetched through PatientApiClient. showContacts
 * flattens the groups into one list, placing a header entry before each group's patients. A tap on
 * an entry with a positive patient user id opens FreePhoneActivity. Any other tap asks for
 * confirmation and then sends an invite text through ApiClient, with a progress dialog while it
 * runs and a toast for the result.
 */
package com.obsavo.doctor.activitys.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ContactsAdapter;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.PatientApiClient;
import com.obsavo.doctor.response.ContactsBean;
import com.obsavo.doctor.response.patientManage.InviteSmsBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsActivity extends BaseActivity implements ContactsAdapter.OnItemClickListener {


    public static void launch(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneContactsActivity.class);
        context.startActivity(intent);

    }

    private ContactsAdapter adapter;
    @BindView(R.id.call_contacts_list)
    RecyclerView callContactsList;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    public void initView() {
        setActionBar(true);
        adapter = new ContactsAdapter(this, R.layout.common_phone_contacts_item);
        callContactsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        callContactsList.setItemAnimator(new DefaultItemAnimator());
        callContactsList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void business(Context context) {
        //加载数据
        loadContacts();
    }

    public void loadContacts() {
        PatientApiClient.getInstance()
                .getContacts()
                .subscribe(newSubscriber(this::showContacts));
    }

    /**
     * The flattened list given to the adapter, holding header and patient entries together.
     * showContacts appends to it and never clears it.
     */
    private List<ContactsBean.PatientsBean> patients = new ArrayList<>();

    /**
     * The raw List is cast to List<ContactsBean> during iteration. For example, group A with two
     * patients and group B with one gives five entries: A's header, its two patients, B's header,
     * then B's patient.
     */
    private void showContacts(List data) {
        if (data != null && data.size() > 0) {
            for (ContactsBean bean : (List<ContactsBean>) data) {
                ContactsBean.PatientsBean patientsBean = new ContactsBean.PatientsBean();
                patientsBean.setPatientNickName(bean.getLabelName());
                // A header carries the group label as its nickname and -1 as its doctor user id.
                patientsBean.setDoctorUserId(-1);
                patients.add(patientsBean);
                patients.addAll(bean.getPatients());
            }
            adapter.setData(patients);
        } else {
            // With no groups, the list is hidden and nothing is passed to the adapter.
            callContactsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position, ContactsBean.PatientsBean record) {
        // A positive patient user id opens the free call screen. Any other value leads to the
        // invite prompt, whose text says manually added users cannot get a free call and asks
        // whether to text them an invitation to register.
        if (record.getPatientUserId() > 0) {
            FreePhoneActivity.launch(this, record.getPatientNickName(), record.getPatientAvatarUrl(), record.getPatientPhone(), record.getPatientUserId());
        } else {
            confirmInvite(record);
        }
    }

    private void confirmInvite(ContactsBean.PatientsBean bean) {
        new DialogBuilder(this)
                .setTitle(getString(R.string.prompt))
                .setContent("手动添加的用户无法发起免费电话,是否短信通知用户注册")
                .setPositiveCallback((dialog, which) -> onInviteConfirmed(bean, dialog, which))
                .setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
                .show();
    }

    /**
     * Only the contact is used; the dialog and button arguments are ignored.
     */
    final void onInviteConfirmed(ContactsBean.PatientsBean bean, MaterialDialog dialog, DialogAction which) {
        sendInvite(bean);
    }

    private void sendInvite(ContactsBean.PatientsBean bean) {
        // The progress dialog opened here is closed in showInviteResult before the result is
        // checked.
        startProgressDialog(getString(R.string.common_tips_upload_data));
        ApiClient.getInstance()
                .sendInviteSms(String.valueOf(bean.getDoctorPatientId()))
                .subscribe(newSubscriber(this::showInviteResult));
    }

    private void showInviteResult(InviteSmsBean data) {
        stopProgressDialog();
        if (data.isSucceeded()) {
            ToastUtils.show(this, "短信发送成功");
        } else {
            // Shows a generic failure message when the server's error text is empty, and otherwise
            // a failure message followed by that text.
            ToastUtils.show(this, TextUtils.isEmpty(data.getError()) ? "发送短信出错，请稍后重试" : "发送失败：" + data.getError());
        }

    }
}
