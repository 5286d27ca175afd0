/*
 * Implements a form screen that either adds a patient record or edits an existing one, depending
 * on whether a CaseInfoBean arrives under the "entry_patient_flag" extra. In edit mode, initView
 * reads that extra and prefills every field through fillFromCaseInfo. User actions then update
 * private state (gender, relationship, birthYear, patientKind, tpKind, cityId and the diagnosis
 * lists) through dialogs, through child activities whose results return in onActivityResult, and
 * through EventBus events handled in onEvent. Each edit sets the shared changed flag, which
 * decides whether leaving asks for confirmation and whether saving sends anything. Saving runs
 * validateInput, builds a UserManualRequest or a UserInfoChangeRequest from that state, and on
 * success posts an EventMessage and finishes.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.ValidationUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.mycenter.ProvinceSelectActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedEditActivity;
import com.obsavo.doctor.activitys.mycenter.VerifiedRemarkEditActivity;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.request.club.UserInfoChangeRequest;
import com.obsavo.doctor.request.club.UserManualRequest;
import com.obsavo.doctor.response.CaseInfoBean;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.response.ProvinceBean;
import com.obsavo.doctor.response.RecordIDBean;
import com.obsavo.doctor.view.DateTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for every tappable row, so onClick dispatches on the view id.
 */
public class UserInformationEditorAddActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.name_view)
    LinearLayout nameView;
    @BindView(R.id.editName)
    TextView editName;
    @BindView(R.id.textNumber)
    TextView textNumber;
    @BindView(R.id.phone_view)
    LinearLayout phoneView;
    @BindView(R.id.relationship_view)
    LinearLayout relationshipview;
    @BindView(R.id.textRelationship)
    TextView textRelationship;
    @BindView(R.id.sex_view)
    LinearLayout sexView;
    @BindView(R.id.editSex)
    TextView editSex;
    @BindView(R.id.editYear)
    TextView editYear;
    /**
     * Birth year kept as a four-character string. initView sets it to the current year so the year
     * picker opens there, and it is parsed with Integer.valueOf by the picker and by
     * validateInput.
     */
    private String birthYear;
    @BindView(R.id.city_view)
    LinearLayout cityView;
    @BindView(R.id.city_text)
    TextView cityText;
    @BindView(R.id.remark_view)
    LinearLayout remarkView;
    @BindView(R.id.editDescription)
    EditText editDescription;
    @BindView(R.id.editRemark)
    TextView textRemark;
    @BindView(R.id.edit_info_tags)
    LinearLayout editTags;
    @BindView(R.id.diagnosis_text)
    TextView diagnosisText;
    @BindView(R.id.doctor_view)
    RelativeLayout doctorView;
    @BindView(R.id.doctor_date)
    TextView doctorDate;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.right_button)
    Button rightButton;
    @BindView(R.id.doctor_title_date)
    TextView doctorTitleDate;
    @BindView(R.id.one_btnSwitch)
    CheckBox oneBtnSwitch;
    @BindView(R.id.one_text_switch)
    TextView oneTextSwitch;
    @BindView(R.id.two_btnSwitch)
    CheckBox twoBtnSwitch;
    @BindView(R.id.programme_title)
    TextView programmeTitle;

    /**
     * 1 means male, 2 female and -1 nothing chosen. validateInput rejects any value below zero,
     * and the sex dialog maps list position p to gender p + 1.
     */
    private int gender = -1;
    /**
     * 1, 2 and 3 are the three relationship choices; any other value shows empty text. Requests
     * send relationship - 1, so the choices go out as 0 to 2.
     */
    private int relationship = -2;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Null in add mode. In edit mode it comes from the intent extra and also supplies the
     * doctorPatientId for the update request.
     */
    private CaseInfoBean caseInfo;


    private ProvinceBean province;
    private CityBean city;
    /**
     * Set to true by almost every user action. While it is false, back and save both just finish,
     * with no prompt and no request.
     */
    private boolean changed = false;

    /**
     * 101 selects the left-button layout with its visit-date and outpatient labels, and 102 the
     * right-button layout with discharge labels; 102 is the default.
     */
    private int patientKind = 102;
    /**
     * 0 when the second switch is on. When the first switch is on it is 1 for patientKind 101 and
     * 2 for 102.
     */
    private int tpKind = 0;

    /**
     * Sent unchanged in both requests; it comes from the picked CityBean or, in edit mode, from
     * caseInfo.
     */
    private int cityId;
    /**
     * Set by the diagnosis-date picker, or in edit mode from the stored record, in yyyy-MM-dd form.
     */
    private String diagnosisDate;
    /**
     * Label ids sent as the diagnosis result. They are kept in step with assessmentLabels:
     * fillFromCaseInfo fills both together and onActivityResult replaces both together.
     */
    private List<Integer> diagnosisIds;
    /**
     * Current selection, passed to DiagnosticResultsListActivity.start when the tags row is
     * tapped.
     */
    List<RecordIDBean.AssessmentLabelsBean> assessmentLabels;
    List<DiseaseKindMarkBean.SubsetLabelsBean> subsetLabels;

    /**
     * Opens the screen in add mode; no extra is put, so caseInfo stays null.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context,
                UserInformationEditorAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode; data travels as a Serializable under the same key that
     * initView reads.
     */
    public static void start(Activity context, CaseInfoBean data) {
        Intent intent = new Intent(context,
                UserInformationEditorAddActivity.class);
        intent.putExtra("entry_patient_flag", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_userinfo_edit;
    }


    @Override
    public void initView() {
        setActionBar(true);
        // Lets onEvent receive the province and city picks; it must be paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        // The date string is sliced by position, so it must be at least ten characters long, with
        // the year at 0-3, the month at 5-6 and the day at 8-9, as in a yyyy-MM-dd prefix.
        String date = DateUtils.getCurrentDate();
        currentYear = Integer.valueOf(date.substring(0, 4));
        birthYear = date.substring(0, 4);
        currentMonth = Integer.valueOf(date.substring(5, 7));
        currentDay = Integer.valueOf(date.substring(8, 10));
        // Both lists are created before fillFromCaseInfo, which appends to them; moving this below
        // the prefill would throw on the first label.
        diagnosisIds = new ArrayList<>();
        assessmentLabels = new ArrayList<>();
        caseInfo = (CaseInfoBean) getIntent().getSerializableExtra(
                "entry_patient_flag");
        if (caseInfo != null) {
            fillFromCaseInfo(caseInfo);
            textNumber.setText(caseInfo.getPhone());
            // In edit mode the phone row is hidden and cannot be tapped, so the phone number can
            // only come from caseInfo.
            textNumber.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
        }
        editTags.setOnClickListener(this);
        editYear.setOnClickListener(this);
        sexView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        oneBtnSwitch.setOnClickListener(this);
        twoBtnSwitch.setOnClickListener(this);
        doctorView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        relationshipview.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and the hardware back key (see onKeyDown) share the same rule: ask for confirmation
        // only when something changed.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (changed) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            // Save with no changes just closes. Otherwise caseInfo decides between the add request
            // and the update request.
            case R.id.action_save:
                if (changed) {
                    if (caseInfo == null) {
                        submitNewPatient();
                    } else {
                        submitPatientChanges();
                    }
                } else {
                    finish();
                }

                break;
        }
        // Returns true for every item, so ids not listed here are also reported as handled.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity is finished here, after confirmation if needed,
        // instead of by the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (changed) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitDialog() {
        // Not cancelable, so the user must pick an action; only the positive action finishes the
        // screen.
        new DialogBuilder(this).title(getString(R.string.user_edit_exit))
                .content(getString(R.string.user_edit_tip))
                .onPositive(this::onExitDialogAction)
                .onNegative(null).cancelable(false).show();
    }

    private void onExitDialogAction(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    @Override
    public void business(Context mContext) {
        // caseInfo chooses between the edit title and the add title.
        if (caseInfo != null) {
            setTitle(getString(R.string.user_edit_title));
        } else {
            setTitle(getString(R.string.user_add_title));
        }
        // Refreshes the sex label from gender, which fillFromCaseInfo may already have set.
        updateSexText();
        // A setText on editDescription made before this listener is attached does not set changed.
        // After it is attached, every text change does, including changes made by code.
        editDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changed = true;
            }
        });
    }

    /**
     * Three states: 1 shows the male label, -1 shows empty text, and any other value shows the
     * female label.
     */
    public void updateSexText() {
        if (gender == 1) {
            editSex.setText(R.string.common_sex_male);
        } else if (gender == -1) {
            editSex.setText("");
        } else {
            editSex.setText(R.string.common_sex_female);
        }
    }

    /**
     * 更新亲属关系
     */
    public void updateRelationshipText() {
        // Values outside 1 to 3 clear the text, including the initial -2 and the -1 that
        // fillFromCaseInfo uses for register kind 3.
        if (relationship == 1) {
            textRelationship.setText("本人");
        } else if (relationship == 2) {
            textRelationship.setText("亲属");
        } else if (relationship == 3) {
            textRelationship.setText("朋友");
        } else {
            textRelationship.setText("");
        }
    }

    public void showSexDialog() {
        List<String> sex = new ArrayList<String>();
        sex.add(getString(R.string.common_sex_male));
        sex.add(getString(R.string.common_sex_female));
        // The preselected index is gender - 1, the inverse of onSexSelected; male is position 0
        // and female is position 1.
        new DialogBuilder(this).title(getString(R.string.user_edit_sex))
                .singleChoiceItems(sex, gender - 1,
                        this::onSexSelected).show();
    }

    final boolean onSexSelected(MaterialDialog dialog, View itemView,
                                int position, CharSequence text) {
        changed = true;
        // Position 0 gives gender 1 and position 1 gives gender 2, matching updateSexText.
        gender = position + 1;
        updateSexText();
        return true;
    }

    /**
     * 显示亲属关系弹框
     */
    public void showRelationshipDialog() {
        List<String> sex = new ArrayList<String>();
        sex.add("本人");
        sex.add("亲属");
        sex.add("朋友");
        // Preselects relationship - 1. The list order must stay in step with
        // updateRelationshipText and onRelationshipSelected.
        new DialogBuilder(this).title("与患者关系")
                .singleChoiceItems(sex, relationship - 1,
                        this::onRelationshipSelected).show();
    }

    final boolean onRelationshipSelected(MaterialDialog dialog, View itemView,
                                         int position, CharSequence text) {
        changed = true;
        // Positions 0, 1 and 2 become relationship 1, 2 and 3; the requests later subtract one
        // again.
        relationship = position + 1;
        updateRelationshipText();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each row opens a dialog, starts another activity whose result returns through
        // onActivityResult, or toggles the kind and plan switches.
        switch (v.getId()) {
            case R.id.name_view:
                changed = true;
                // 103 matches the case in onActivityResult that copies the returned "name" extra
                // into editName; the current name is passed in as the starting value.
                VerifiedEditActivity.start(this, "患者姓名", editName.getText().toString(), "请输入患者姓名", 103);
                break;
            case R.id.doctor_view:
                // changed is set when the picker opens, before any date is chosen.
                changed = true;
                final DateTimePickerDialog dateDig = new DateTimePickerDialog(
                        UserInformationEditorAddActivity.this);
                // The picker starts at today's date, as read in initView.
                dateDig.setDate(currentYear, currentMonth, currentDay, true, true);
                dateDig.setOnDateSelectedListener(new DateTimePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String selectedValue) {
                        // Parsing and then formatting with the same pattern rewrites the picked
                        // value in yyyy-MM-dd form; for example, a one-digit month or day comes
                        // out with a leading zero.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = sdf.parse(selectedValue);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        diagnosisDate = sdf.format(date);
                        doctorDate.setText(diagnosisDate);
                    }
                });
                break;
            case R.id.sex_view:
                showSexDialog();
                break;
            case R.id.editYear:
                final DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                        UserInformationEditorAddActivity.this);
                // Starts the picker at the current birthYear, which is the current year until a
                // year is picked or loaded.
                dateTimePickerDialog.setYear(Integer.valueOf(birthYear), true);
                dateTimePickerDialog
                        .setOnDateSelectedListener(new DateTimePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String selectedValue) {
                                changed = true;
                                // Only the first four characters of the picked value are kept as
                                // the year.
                                birthYear = selectedValue.substring(0, 4);
                                editYear.setText(String.format(
                                        getString(R.string.user_edit_birth_content),
                                        birthYear));
                            }
                        });
                break;
            case R.id.city_view:
                // The picked province and city come back as EventBus messages, not as an activity
                // result.
                ProvinceSelectActivity.start(this);
                break;
            case R.id.phone_view:
                changed = true;
                // 104 routes the returned value into textNumber in onActivityResult.
                VerifiedEditActivity.start(this, "患者手机号码", textNumber.getText().toString(), "请输入患者手机号码", 104);
                break;
            case R.id.remark_view:
                changed = true;
                // 105 routes the returned value into textRemark in onActivityResult.
                VerifiedRemarkEditActivity.start(this, "备注", textRemark.getText().toString(), "请输入备注 (40个字以内)", 105);
                break;
            case R.id.relationship_view:
                showRelationshipDialog();
                break;
            case R.id.edit_info_tags:
                // 102 matches the case in onActivityResult that rebuilds the diagnosis lists; the
                // current labels are sent along.
                DiagnosticResultsListActivity.start(this, 102, assessmentLabels);
                break;
            case R.id.left_button:
                changed = true;
                leftButton.setBackgroundResource(R.drawable.btn_login_shape);
                leftButton.setTextColor(getResources().getColor(R.color.white));
                rightButton.setBackgroundResource(R.drawable.btn_white_shape);
                rightButton
                        .setTextColor(getResources().getColor(R.color.gray_99));
                // Switching to 101 recomputes tpKind only when the first switch is checked, making
                // it 1. With the second switch checked, tpKind stays 0.
                patientKind = 101;
                doctorTitleDate.setText("就诊日期");
                oneTextSwitch.setText("用药定期复查");
                if (oneBtnSwitch.isChecked()) {
                    tpKind = 1;
                }
                programmeTitle.setText("门诊治疗方案");
                break;
            case R.id.right_button:
                changed = true;
                rightButton.setBackgroundResource(R.drawable.btn_login_shape);
                rightButton.setTextColor(getResources().getColor(R.color.white));
                leftButton.setBackgroundResource(R.drawable.btn_white_shape);
                leftButton.setTextColor(getResources().getColor(R.color.gray_99));
                // Same as the left button but for 102: a checked first switch gives tpKind 2.
                patientKind = 102;
                if (oneBtnSwitch.isChecked()) {
                    tpKind = 2;
                }
                doctorTitleDate.setText("出院日期");
                oneTextSwitch.setText("药物治疗，定期复查");
                programmeTitle.setText("出院治疗方案");
                break;
            case R.id.one_btnSwitch:
                changed = true;
                // The two check boxes act as one radio pair: checking one unchecks the other, and
                // tapping the one already checked keeps it checked.
                oneBtnSwitch.setChecked(true);
                twoBtnSwitch.setChecked(false);
                // Example: patientKind 101 gives tpKind 1, and 102 gives tpKind 2.
                if (patientKind == 101) {
                    tpKind = 1;
                } else {
                    tpKind = 2;
                }
                break;
            case R.id.two_btnSwitch:
                changed = true;
                tpKind = 0;
                oneBtnSwitch.setChecked(false);
                twoBtnSwitch.setChecked(true);
                break;
        }
    }

    // 310/313：已选城市；310/314：已选省份
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // The city message reads province, so the province message must be handled first. The city
        // is shown as the province name, a space, then the city name.
        if (event.getType() == 310 && event.getCode() == 313) {
            city = (CityBean) event.getData();
            changed = true;
            cityId = city.getCityId();
            cityText.setText(province.getProvinceName() + " " + city.getCityName());
        } else if (event.getType() == 310 && event.getCode() == 314) {
            province = (ProvinceBean) event.getData();
        }
    }

    /**
     * Runs only when validateInput passes; onAddPatientSuccess closes the progress dialog opened
     * here.
     */
    private void submitNewPatient() {
        if (validateInput()) {
            startProgressDialog(getString(R.string.common_tips_upload_data));
            UserManualRequest request = new UserManualRequest();
            request.setName(editName.getText().toString());
            request.setGender(gender);
            // Turns relationship 1 to 3 back into register kind 0 to 2, the reverse of
            // fillFromCaseInfo.
            request.setRegisterKind(relationship - 1);
            request.setPatientRemark(textRemark.getText().toString());
            // Only a year is entered, so the birth date always carries the same fixed month, day
            // and time suffix appended here.
            request.setBirthDate(birthYear + "-01-01 00:00:01");
            request.setDiagnosisResult(diagnosisIds);
            request.setDiagnosisTime(diagnosisDate);
            request.setPatientKind(patientKind);
            request.setCityId(cityId);
            request.setTPKind(tpKind);
            request.setKind(1);
            request.setPhone(textNumber.getText().toString());
            // The description is sent trimmed and only when it is not blank; the update request
            // below sends it untrimmed, even when empty.
            if (!TextUtils.isEmpty(editDescription.getText().toString().trim())) {
                request.setRemark(editDescription.getText().toString().trim());
            }
            // The success handler is wrapped by newSubscriber; this class handles only the success
            // case.
            PatientApi.getInstance().addPatient(request).subscribe(newSubscriber(this::onAddPatientSuccess));
        }
    }

    final void onAddPatientSuccess(Boolean value) {
        stopProgressDialog();
        // Posts type 400, code 401 before closing, so subscribers elsewhere can react to the new
        // patient.
        EventBus.getDefault().post(new EventMessage(400, 401));
        finish();
    }

    private void submitPatientChanges() {
        if (validateInput()) {
            startProgressDialog(getString(R.string.common_tips_upload_data));
            UserInfoChangeRequest request = new UserInfoChangeRequest();
            request.setName(editName.getText().toString());
            request.setPatientRemark(textRemark.getText().toString());
            request.setRegisterKind(relationship - 1);
            request.setGender(gender);
            request.setBirthDate(birthYear + "-01-01 00:00:01");
            // Identifies the record to update; caseInfo is non-null here because this method is
            // called only when it is.
            request.setDoctorPatientId(caseInfo.getDoctorPatientId());
            request.setRemark(editDescription.getText().toString());
            request.setPhone(textNumber.getText().toString());
            request.setDiagnosisTime(diagnosisDate);
            request.setPatientKind(patientKind);
            request.setCityId(cityId);
            request.setDiagnosisResult(diagnosisIds);
            request.setTPKind(tpKind);
            PatientApi.getInstance().updatePatientInfo(request).subscribe(newSubscriber(this::onUpdatePatientSuccess));
        }
    }

    private void onUpdatePatientSuccess(Boolean value) {
        stopProgressDialog();
        // Posts type 340, code 343 after a successful update, then closes.
        EventBus.getDefault().post(new EventMessage(340, 343));
        finish();
    }

    private void fillFromCaseInfo(CaseInfoBean data) {
        // Null name, remark, phone and description become empty text. The birth date is not
        // null-checked and must have at least four characters.
        editName.setText(data.getName() == null ? "" : data.getName());
        // Stored gender 0 and 1 both become 1, and 2 becomes 2; any other value leaves gender
        // unchanged.
        switch (data.getGender()) {
            case 0:
                gender = 1;
                break;
            case 1:
                gender = 1;
                break;
            case 2:
                gender = 2;
                break;
        }
        textRemark.setText(data.getPatientRemark() == null ? "" : data
                .getPatientRemark());
        // Register kinds 0, 1 and 2 become relationship 1, 2 and 3; kind 3 becomes -1, which shows
        // as empty text.
        switch (data.getRegisterKind()) {
            case 0:
                relationship = 1;
                break;
            case 1:
                relationship = 2;
                break;
            case 2:
                relationship = 3;
                break;
            case 3:
                relationship = -1;
                break;
        }
        updateSexText();
        updateRelationshipText();
        birthYear = data.getBirthDate().substring(0, 4);
        editYear.setText(String.format(
                getString(R.string.user_edit_birth_content), birthYear));
        textNumber.setText(data.getPhone() == null ? "" : data.getPhone());
        editDescription.setText(data.getRemark() == null ? "" : data.getRemark());
        diagnosisDate = DateUtils.formatDate(data.getDiagnosisTime());
        doctorDate.setText(diagnosisDate);
        // Restores the button highlight and patientKind; any value other than 101 is treated as
        // 102.
        if (data.getPatientKind() == 101) {
            leftButton.setBackgroundResource(R.drawable.btn_login_shape);
            leftButton.setTextColor(getResources().getColor(R.color.white));
            rightButton.setBackgroundResource(R.drawable.btn_white_shape);
            rightButton.setTextColor(getResources().getColor(R.color.gray_99));
            patientKind = 101;
        } else {
            rightButton.setBackgroundResource(R.drawable.btn_login_shape);
            rightButton.setTextColor(getResources().getColor(R.color.white));
            leftButton.setBackgroundResource(R.drawable.btn_white_shape);
            leftButton.setTextColor(getResources().getColor(R.color.gray_99));
            patientKind = 102;
        }
        // Only tpKind 1 or 2 turns on the first switch. Every other stored value becomes 0, with
        // the second switch on.
        if (data.getTPKind() == 1 || data.getTPKind() == 2) {
            tpKind = data.getTPKind();
            oneBtnSwitch.setChecked(true);
            twoBtnSwitch.setChecked(false);
        } else {
            tpKind = 0;
            oneBtnSwitch.setChecked(false);
            twoBtnSwitch.setChecked(true);
        }
        cityText.setText(data.getCityName());
        // The labels depend on the patientKind just set above and use the same texts as the left
        // and right button handlers.
        if (patientKind == 101) {
            doctorTitleDate.setText("就诊日期");
            oneTextSwitch.setText("用药定期复查");
            programmeTitle.setText("门诊治疗方案");
        } else {
            doctorTitleDate.setText("出院日期");
            oneTextSwitch.setText("药物治疗，定期复查");
            programmeTitle.setText("出院治疗方案");
        }
        // Example: labels named A and B give the text "A B ", each name followed by a space, and
        // both ids are added to diagnosisIds and assessmentLabels.
        if (data.getDiagnosisLabels() != null && data.getDiagnosisLabels().size() > 0) {
            String diagnosticstr = "";
            for (CaseInfoBean.DiagnosisLabelsBean label : data.getDiagnosisLabels()) {
                diagnosticstr += label.getLabelName() + " ";
                diagnosisIds.add(label.getLabelId());
                RecordIDBean.AssessmentLabelsBean bean = new RecordIDBean.AssessmentLabelsBean();
                bean.setId(label.getLabelId());
                bean.setName(label.getLabelName());
                assessmentLabels.add(bean);
            }
            diagnosisText.setText(diagnosticstr);
        }
        // cityId is taken from the record, so an unchanged city is sent back with the update.
        cityId = data.getCityId();
    }

    /**
     * Checks run in order and stop at the first failure, which is shown as a toast; the result is
     * true only when all checks pass.
     */
    public boolean validateInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtils.showToast(this, R.string.user_edit_name_tips_input);
        } else if (!ValidationUtils.isValidName(editName.getText().toString())) {
            ToastUtils.showToast(this, R.string.user_edit_name_tips_char);
        } else if (editName.getText().toString().length() < 2 || editName.getText().toString().length() > 8) {
            ToastUtils.showToast(this, R.string.user_edit_name_tips_length);
        } else if (TextUtils.isEmpty(textNumber.getText().toString())) {
            ToastUtils.showToast(this, R.string.user_edit_phone_tips);
        } else if (!ValidationUtils.isValidPhone(textNumber.getText().toString())) {
            ToastUtils.showToast(this, R.string.user_edit_phone_error);
        } else if (gender < 0) {
            ToastUtils.showTextToast(this, "请选择性别");
        } else if (TextUtils.isEmpty(editYear.getText().toString())) {
            ToastUtils.showToast(this, R.string.user_edit_birth_tips);
        } else if (Integer.valueOf(birthYear) > currentYear) {
            ToastUtils.showToast(this, R.string.user_edit_birth_error);
        } else if (TextUtils.isEmpty(doctorDate.getText().toString())) {
            ToastUtils.showTextToast(this, "选择就诊日期");
        } else {
            flag = true;
        }
        return flag;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // The list screen returns the chosen labels as a Serializable ArrayList under
                    // "diagnostic".
                    List<DiseaseKindMarkBean.SubsetLabelsBean> labels = (ArrayList<DiseaseKindMarkBean.SubsetLabelsBean>) data.getSerializableExtra("diagnostic");
                    String diagnostic = "";
                    // Both lists are cleared and rebuilt, so the returned list replaces the
                    // previous selection instead of adding to it.
                    assessmentLabels.clear();
                    diagnosisIds.clear();
                    subsetLabels = labels;
                    for (DiseaseKindMarkBean.SubsetLabelsBean bean : labels) {
                        diagnostic += bean.getLabelName() + " ";
                        diagnosisIds.add(bean.getLabelId());
                        RecordIDBean.AssessmentLabelsBean labelsBean = new RecordIDBean.AssessmentLabelsBean();
                        labelsBean.setId(bean.getLabelId());
                        labelsBean.setName(bean.getLabelName());
                        assessmentLabels.add(labelsBean);
                    }
                    diagnosisText.setText(diagnostic);
                    changed = true;
                    break;
                // Cases 103 to 105 each read the "name" extra; changed was already set when the
                // row was tapped.
                case 103:
                    editName.setText(data.getStringExtra("name"));
                    break;
                case 104:
                    textNumber.setText(data.getStringExtra("name"));
                    break;
                case 105:
                    textRemark.setText(data.getStringExtra("name"));
                    break;
                case 106:
                    textRelationship.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
