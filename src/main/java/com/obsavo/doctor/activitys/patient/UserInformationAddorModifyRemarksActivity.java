/*
 * A screen for adding a treatment record for a patient. It reads the patient id from the start
 * intent, shows today's date, and lets the date be changed through a picker. It also takes
 * diagnosis labels back from DiagnosticResultsListActivity, which it opens for a result. The
 * action-bar submit builds a MedicalRecordRequest from the label ids, the patient id and the shown
 * date, then sends it through PatientApi. On success it posts an EventBus event, opens
 * ComplainedEditActivity with the returned visit id, and finishes. The bound views must exist
 * before business runs, since it reads and writes them.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.request.MedicalRecordRequest;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.view.DateTimePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserInformationAddorModifyRemarksActivity extends BaseActivity implements View.OnClickListener {

    private int patientUserId;
    private int year;
    private int month;
    private int day;
    @BindView(R.id.linaddRemarksTime)
    LinearLayout linaddRemarksTime;
    @BindView(R.id.addRemarksTime)
    TextView addRemarksTime;
    private String selectedDate;
    @BindView(R.id.remarksrText)
    TextView remarksrText;
    @BindView(R.id.record_view)
    RelativeLayout recordView;

    /**
     * The patient id travels under the "id" extra. Both business and onSubmitSuccess read it back,
     * falling back to 0 if it is missing.
     */
    public static void start(Activity activty, int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(activty, UserInformationAddorModifyRemarksActivity.class);
        activty.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_userinfo_add;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                submit();
                break;
        }
        // Submit does not consume the menu event, and every item still falls through to the base
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void business(Context mContext) {
        setTitle("添加诊疗记录");
        patientUserId = getIntent().getIntExtra("id",0);
        selectedDate = DateUtils.getCurrentDateTime();
        linaddRemarksTime.setOnClickListener(this);
        // The parsing expects a yyyy-MM-dd prefix: characters 0–3 give the year, 5–6 the month and
        // 8–9 the day. The label shows only the first ten characters. A non-numeric slice throws
        // NumberFormatException.
        year = Integer.valueOf(selectedDate.substring(0, 4));
        month = Integer.valueOf(selectedDate.substring(5, 7));
        day = Integer.valueOf(selectedDate.substring(8, 10));
        addRemarksTime.setText(selectedDate.substring(0, 10));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linaddRemarksTime:
                //日期控件
                DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(this);
                // The picker is seeded from year, month and day, which are set only in business. A
                // picked date does not update them, so reopening the picker starts from today
                // again.
                dateTimePicKDialog.setDate(year, month, day, true, true);
                dateTimePicKDialog.setOnDateSelectedListener(new DateTimePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The label text is what gets submitted, not selectedDate, so the picked
                        // string is sent exactly as the dialog formats it.
                        selectedDate = date;
                        addRemarksTime.setText(selectedDate);
                    }
                });
                break;
        }
    }

    private void submit() {
        // Emptiness of the diagnosis text decides whether anything is sent. With no text, only a
        // toast appears and no request or dialog starts.
        if (!TextUtils.isEmpty(remarksrText.getText().toString())) {
            startProgressDialog();
            MedicalRecordRequest request = new MedicalRecordRequest();


            List<Integer> list = new ArrayList<>();
            // Label ids are collected in the order the picker returned them.
            for (DiseaseKindMarkBean.SubsetLabelsBean bean : selectedLabels) {
                list.add(bean.getLabelId());
            }

            request.setAssessments(list);
            request.setPatientUserId(patientUserId);

            request.setDate(addRemarksTime.getText().toString());

            // The progress dialog started above is stopped in onSubmitSuccess.
            PatientApi.getInstance()
                    .addMedicalRecord(request)
                    .subscribe(newSubscriber(this::onSubmitSuccess));
        } else {
            ToastUtils.showShort(this, "请选择诊断结果");
        }
    }


    final void onSubmitSuccess(Integer visitId) {
        stopProgressDialog();
        EventBus.getDefault().post(new EventMessage(340, 344));
        // Passes the new visit id, the patient id read again from the intent, and the logged-in
        // user's id.
        ComplainedEditActivity.start(UserInformationAddorModifyRemarksActivity.this,
                visitId, getIntent().getIntExtra("id", 0), SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId());
        finish();
    }

    /**
     * This value must stay equal to the case 102 in onActivityResult, or returned selections are
     * ignored.
     */
    public final int requestCode = 102;

    @OnClick(R.id.record_view)
    public void onClick() {
        DiagnosticResultsListActivity.start(UserInformationAddorModifyRemarksActivity.this, requestCode, null);
    }

    List<DiseaseKindMarkBean.SubsetLabelsBean> selectedLabels;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the previous selection and text untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // The returned list replaces any earlier selection. Names are joined with a
                    // trailing space, so labels A and B display as "A B ".
                    selectedLabels = (ArrayList<DiseaseKindMarkBean.SubsetLabelsBean>) data.getSerializableExtra("diagnostic");
                    String s = "";
                    for (DiseaseKindMarkBean.SubsetLabelsBean bean : selectedLabels) {
                        s += bean.getLabelName() + " ";
                    }
                    remarksrText.setText(s);
                    break;
            }
        }
    }
}
