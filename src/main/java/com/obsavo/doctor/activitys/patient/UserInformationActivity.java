/*
 * Shows one patient's case details and visit records, and opens the screens for editing, dialing,
 * remarks and charts. loadCaseInfo fetches the case info using whichever intent extra is present.
 * showCaseInfo fills the header and fields, stores the bean in caseInfo, and then calls
 * loadRecords, which fetches the records by the patient's user id for showRecords to turn into
 * rows. caseInfo is the shared state: every click except back, and every records-only reload from
 * an event, waits until it is set. The EventBus registration in initView is paired with the
 * unregistration in onDestroy, and main-thread events re-run either the full load or only the
 * record list.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.api.DoctorService;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.response.CaseInfoBean;
import com.obsavo.doctor.response.MedicalRecordBean;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者详情：基本资料、诊断、就诊记录，以及症状图、用药图的入口。
 * 患者由 DoctorPatientId（"entry_patient_flag"）或聊天账号（"account"）指定。
 */
public class UserInformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.information_start_interview)
    TextView informationInterview;
    @BindView(R.id.information_start_interview_container)
    LinearLayout informationInterviewContainer;
    @BindView(R.id.userinfo_topView)
    RelativeLayout userinfo_topView;
    @BindView(R.id.topView_leftItem)
    ImageView topView_leftItem;
    @BindView(R.id.topView_rightItem)
    ImageView topView_rightItem;
    @BindView(R.id.topView_name)
    TextView topView_name;
    @BindView(R.id.topVIew_EditItem)
    TextView topVIew_EditItem;

    private TextView sexAge;
    private TextView phone;
    private TextView city;
    private TextView diagnosis;
    private TextView remark;
    private LinearLayout records;
    private TextView recordsEmpty;

    /**
     * Set only in showCaseInfo, so it stays null until the first fetch returns; onClick and
     * onEvent check it before reading patient fields.
     */
    private CaseInfoBean caseInfo;

    /** 按 DoctorPatientId 打开 */
    public static void start(Context context, String doctorPatientId) {
        Intent intent = new Intent(context, UserInformationActivity.class);
        intent.putExtra("entry_patient_flag", doctorPatientId);
        context.startActivity(intent);
    }

    /** 从患者列表的一项打开，同 start */
    public static void startFromEntry(Activity activity, String doctorPatientId) {
        start(activity, doctorPatientId);
    }

    /** 按患者的聊天账号打开（聊天页） */
    public static void startWithAccount(Context context, String account) {
        Intent intent = new Intent(context, UserInformationActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_information;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        sexAge = (TextView) findViewById(R.id.userinfo_sex_age);
        phone = (TextView) findViewById(R.id.userinfo_phone);
        city = (TextView) findViewById(R.id.userinfo_city);
        diagnosis = (TextView) findViewById(R.id.userinfo_diagnosis);
        remark = (TextView) findViewById(R.id.userinfo_remark);
        records = (LinearLayout) findViewById(R.id.userinfo_records);
        recordsEmpty = (TextView) findViewById(R.id.userinfo_records_empty);
        topView_leftItem.setOnClickListener(this);
        topView_rightItem.setOnClickListener(this);
        topVIew_EditItem.setOnClickListener(this);
        informationInterviewContainer.setOnClickListener(this);
        findViewById(R.id.userinfo_core_chart).setOnClickListener(this);
        findViewById(R.id.userinfo_medication_chart).setOnClickListener(this);
    }

    @Override
    public void business(Context context) {
        loadCaseInfo();
    }

    /**
     * The progress dialog opened here is closed by showCaseInfo. The "account" extra is checked
     * first, so if both extras were present the account lookup would win; start and
     * startWithAccount each put only one.
     */
    private void loadCaseInfo() {
        startProgressDialog(getString(R.string.user_info_get_detail));
        String account = getIntent().getStringExtra("account");
        if (account != null) {
            DoctorService.getInstance().getCaseInfoByAccount(account).subscribe(newSubscriber(this::showCaseInfo));
        } else {
            DoctorService.getInstance().getCaseInfo(getIntent().getStringExtra("entry_patient_flag"))
                    .subscribe(newSubscriber(this::showCaseInfo));
        }
    }

    /**
     * Record loading is chained after the fields are filled because loadRecords needs caseInfo's
     * patient user id.
     */
    private void showCaseInfo(CaseInfoBean data) {
        stopProgressDialog();
        caseInfo = data;
        topView_name.setText(data.getName());
        // Gender 1 is male, 2 is female, and any other value is blank. For example, gender 2 with
        // age "35" shows the female string, two spaces, then "35岁"; an empty age shows the sex
        // alone.
        String sex = data.getGender() == 1 ? getString(R.string.common_sex_male)
                : data.getGender() == 2 ? getString(R.string.common_sex_female) : "";
        sexAge.setText(TextUtils.isEmpty(data.getAge()) ? sex : sex + "  " + data.getAge() + "岁");
        phone.setText(data.getPhone());
        city.setText(data.getCityName());
        // Label names are joined with single spaces and trimmed, so labels "A" and "B" become "A
        // B" with no trailing space; a null label list leaves the text empty.
        StringBuilder labels = new StringBuilder();
        if (data.getDiagnosisLabels() != null) {
            for (CaseInfoBean.DiagnosisLabelsBean label : data.getDiagnosisLabels()) {
                labels.append(label.getLabelName()).append(' ');
            }
        }
        diagnosis.setText(labels.toString().trim());
        // A null remark is shown as empty text, which clears any previous value on reload.
        remark.setText(data.getPatientRemark() == null ? "" : data.getPatientRemark());
        loadRecords();
    }

    private void loadRecords() {
        PatientApi.getInstance().getRecordList(caseInfo.getPatientUserId()).subscribe(newSubscriber(this::showRecords));
    }

    private void showRecords(List<MedicalRecordBean> list) {
        // Rows are cleared first so reloads triggered by events replace the list instead of
        // appending duplicates.
        records.removeAllViews();
        // The empty hint shows for a null list and for an empty one; a null list then returns
        // early with no rows.
        recordsEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final MedicalRecordBean record : list) {
            // Inflated without attaching so the row takes layout params from the container, then
            // added once with addView below.
            View row = inflater.inflate(R.layout.item_userinfo_record, records, false);
            ((TextView) row.findViewById(R.id.record_date)).setText(DateUtils.formatDate(record.getDate()));
            StringBuilder labels = new StringBuilder();
            if (record.getAssessmentLabels() != null) {
                for (MedicalRecordBean.AssessmentLabelsBean label : record.getAssessmentLabels()) {
                    labels.append(label.getName()).append(' ');
                }
            }
            ((TextView) row.findViewById(R.id.record_labels)).setText(labels.toString().trim());
            // Opens the record editor with the record id, the patient user id and the doctor's
            // user id; a record without a doctor passes 0.
            row.setOnClickListener(v -> ComplainedEditActivity.start(this, record.getId(), record.getPatientUserId(),
                    record.getDoctor() == null ? 0 : record.getDoctor().getUserId()));
            records.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Back works at any time, but every other target needs caseInfo, so taps made before the
        // first load finishes are ignored.
        if (v.getId() == R.id.topView_leftItem) {
            finish();
        } else if (caseInfo == null) {
            // 资料还没有载入
            return;
        } else if (v.getId() == R.id.topVIew_EditItem) {
            UserInformationEditorAddActivity.start(this, caseInfo);
        } else if (v.getId() == R.id.topView_rightItem) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + caseInfo.getPhone())));
        } else if (v.getId() == R.id.information_start_interview_container) {
            UserInformationAddorModifyRemarksActivity.start(this, caseInfo.getPatientUserId());
        } else if (v.getId() == R.id.userinfo_core_chart) {
            CoreSymptomChartActivity.start(this, caseInfo.getPatientUserId());
        } else if (v.getId() == R.id.userinfo_medication_chart) {
            MedicationChartActivity.start(this, caseInfo.getPatientUserId());
        }
    }

    /**
     * 340/343：患者资料已修改；340/344：新增了就诊记录；400/347：就诊记录已修改或删除。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // A profile change reloads everything, because showCaseInfo chains loadRecords. Record
        // changes reload only the list, and only once caseInfo exists, since loadRecords reads its
        // patient user id.
        if (message.getType() == 340 && message.getCode() == 343) {
            loadCaseInfo();
        } else if (caseInfo != null && ((message.getType() == 340 && message.getCode() == 344)
                || (message.getType() == 400 && message.getCode() == 347))) {
            loadRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
