/*
 * Shows one patient's submitted case details and lets the user agree to or refuse the report.
 * start passes an id under "entry_patient_flag"; loadCaseDetail fetches the case with it, and
 * onCaseInfoLoaded stores the case and fills the fields through bindCaseInfo. The diagnosis labels
 * can be replaced through DiagnosticResultsListActivity, whose result sets hasDiagnosticResult.
 * Agreeing then first submits the new diagnosis ids and sends the agreement only in that request's
 * callback. Both agree and refuse post the same EventMessage and close the page.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.api.DoctorService;
import com.obsavo.doctor.request.ConfirmationRequest;
import com.obsavo.doctor.request.club.UserInfoChangeRequest;
import com.obsavo.doctor.response.CaseInfoBean;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.response.RecordIDBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核界面，审核患者报道信息的页面。
 */
public class ReportedInfoActivity extends BaseActivity {

    @BindView(R.id.editName)
    TextView editName;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.editNumber)
    TextView editNumber;
    @BindView(R.id.editYear)
    TextView editYear;
    @BindView(R.id.fangan)
    TextView fangan;
    @BindView(R.id.editDescription)
    TextView editDescription;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.agree)
    Button agree;
    @BindView(R.id.refuse)
    Button refuse;
    @BindView(R.id.result_view)
    LinearLayout resultView;

    /**
     * The labels shown as the diagnosis; bindCaseInfo seeds them from the case, onActivityResult
     * replaces them, and they go to DiagnosticResultsListActivity as the current selection.
     */
    List<RecordIDBean.AssessmentLabelsBean> assessmentLabels;

    // 启动页面。
    public static void start(Activity activity, int entry_patient_flag) {
        Intent intent = new Intent(activity, ReportedInfoActivity.class);
        intent.putExtra("entry_patient_flag", entry_patient_flag);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reported_info;
    }

    @Override
    public void initView() {
        setActionBar(true);
        assessmentLabels = new ArrayList<>();
        diagnosisIds = new ArrayList<>();
    }

    private void bindCaseInfo(CaseInfoBean caseInfo) {
        // A null name or remark becomes empty text; the other fields are set as returned.
        editName.setText(caseInfo.getName() == null ? "" : caseInfo.getName());
        city.setText(caseInfo.getCityName());
        editYear.setText(DateUtils.formatDate(caseInfo.getDiagnosisTime()));
        editDescription.setText(caseInfo.getRemark() == null ? "" : caseInfo.getRemark());
        type.setText(caseInfo.getDPKindName());
        fangan.setText(caseInfo.getTPKindName());

        String result = "";
        if (caseInfo.getDiagnosisLabels() != null && caseInfo.getDiagnosisLabels().size() > 0) {
            for (CaseInfoBean.DiagnosisLabelsBean diagnosisLabel : caseInfo.getDiagnosisLabels()) {
                // Each label gets two leading spaces, so labels "A" and "B" show as "  A  B"; the
                // same labels are copied into assessmentLabels.
                result += "  " + diagnosisLabel.getLabelName();
                RecordIDBean.AssessmentLabelsBean assessmentLabelsBean = new RecordIDBean.AssessmentLabelsBean();
                assessmentLabelsBean.setId(diagnosisLabel.getLabelId());
                assessmentLabelsBean.setName(diagnosisLabel.getLabelName());
                assessmentLabels.add(assessmentLabelsBean);
            }
        }
        editNumber.setText(result);
    }

    @Override
    public void business(final Context context) {
        loadCaseDetail();
    }


    private void loadCaseDetail() {
        startProgressDialog(getString(R.string.user_info_get_detail));
        // The intent extra is read as the doctor-patient id, with 0 used when it is missing.
        int doctorPatientId = getIntent().getIntExtra("entry_patient_flag", 0);
        DoctorService.getInstance().getCaseInfo(String.valueOf(doctorPatientId)).subscribe(newSubscriber(this::onCaseInfoLoaded));
    }

    private CaseInfoBean caseInfo;

    private void onCaseInfoLoaded(CaseInfoBean data) {
        stopProgressDialog();
        // Kept because submitDiagnosisChange later reads the doctor-patient id from it.
        caseInfo = data;
        bindCaseInfo(caseInfo);
    }

    @OnClick({R.id.result_view, R.id.refuse, R.id.agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_view: {
                // Request code 101 is the only one onActivityResult handles.
                DiagnosticResultsListActivity.start(this, 101, assessmentLabels);
                break;
            }
            // 拒绝报道。
            case R.id.refuse: {
                sendRefusal();
                break;
            }
            // 同意报道。
            case R.id.agree: {
                // The dialog opened here is closed in onAgreeSuccess, after one or two requests
                // depending on hasDiagnosticResult.
                startProgressDialog();
                if (hasDiagnosticResult) {
                    // 如果有修改诊断意见。
                    submitDiagnosisChange();
                } else {
                    // 没有修改诊断意见
                    sendAgreement();
                }
                break;
            }
        }
    }

    /**
     * Set only in onActivityResult after a successful pick; it decides whether agreeing submits a
     * diagnosis change first.
     */
    boolean hasDiagnosticResult = false;

    // 发送同意请求。
    public void sendAgreement() {
        ConfirmationRequest confirmationRequest = new ConfirmationRequest();
        confirmationRequest.setDoctorPatientId(getIntent().getIntExtra("entry_patient_flag", 0));
        // Status 1 is sent here for agreement, and sendRefusal sends 2; both go through
        // confirmPatient with the same id.
        confirmationRequest.setStatus(1);
        ApiManager.getInstance().confirmPatient(confirmationRequest).subscribe(newSubscriber(this::onAgreeSuccess));
    }

    final void onAgreeSuccess(Boolean data) {
        stopProgressDialog();
        // Posted only on success, before the page closes; subscribers get type 340, code 341 for
        // both agree and refuse.
        EventBus.getDefault().post(new EventMessage(340, 341));
        finish();
    }

    // 发送拒绝请求。
    public void sendRefusal() {
        startProgressDialog();
        ConfirmationRequest confirmationRequest = new ConfirmationRequest();
        confirmationRequest.setDoctorPatientId(getIntent().getIntExtra("entry_patient_flag", 0));
        confirmationRequest.setStatus(2);
        ApiManager.getInstance().confirmPatient(confirmationRequest).subscribe(newSubscriber(this::onRefuseSuccess));
    }

    private void onRefuseSuccess(Boolean data) {
        stopProgressDialog();
        EventBus.getDefault().post(new EventMessage(340, 341));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves the labels and the flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    hasDiagnosticResult = true;
                    // 如果存在修改 label.
                    assessmentLabels.clear();
                    diagnosisIds.clear();
                    List<DiseaseKindMarkBean.SubsetLabelsBean> subsetLabels = (ArrayList) data
                            .getSerializableExtra("diagnostic");
                    String result = "";
                    for (DiseaseKindMarkBean.SubsetLabelsBean subsetLabel : subsetLabels) {
                        result += subsetLabel.getLabelName() + " ";
                        RecordIDBean.AssessmentLabelsBean labelsBean = new RecordIDBean.AssessmentLabelsBean();
                        labelsBean.setId(subsetLabel.getLabelId());
                        labelsBean.setName(subsetLabel.getLabelName());
                        assessmentLabels.add(labelsBean);
                        diagnosisIds.add(subsetLabel.getLabelId());
                    }
                    editNumber.setText(result);
                    break;
                }
            }
        }
    }

    /**
     * The ids that submitDiagnosisChange sends; only onActivityResult fills it, so it stays empty
     * until a result is picked.
     */
    private List<Integer> diagnosisIds = new ArrayList<>();

    // 提交诊断意见更新。
    private void submitDiagnosisChange() {
        UserInfoChangeRequest changeRequest = new UserInfoChangeRequest();
        changeRequest.setDiagnosisResult(diagnosisIds);
        // Uses the id of the loaded case, or the intent extra while the case has not loaded.
        changeRequest.setDoctorPatientId(caseInfo != null ? caseInfo.getDoctorPatientId() : getIntent().getIntExtra("entry_patient_flag", 0));
        ApiManager.getInstance().changeUserInfo(changeRequest).subscribe(newSubscriber(this::onDiagnosisUpdated));
    }

    private void onDiagnosisUpdated(Boolean data) {
        // The agreement is sent only after the diagnosis update returns, so the two requests never
        // overlap.
        sendAgreement();
    }
}
