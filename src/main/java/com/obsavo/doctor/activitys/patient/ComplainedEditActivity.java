/*
 * Shows one patient record and lets the doctor who added it edit it. The record id, the adding
 * doctor's id and a patient id arrive as Intent extras. business loads the record through
 * PatientApi and fills in the date, the diagnosis labels, and two text sections with thumbnail
 * grids. Each edit path (date picker, diagnosis list, subjective and objective editors) first
 * checks that the doctor_id extra matches the logged-in user, and only then opens an editor or
 * sends a RecordEditRequest. After a save or delete it posts an EventMessage on EventBus, and an
 * incoming event with type 400 and code 409 makes it reload the record.
 */
package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ImageGridAdapter;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.request.RecordEditRequest;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.response.RecordIDBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ComplainedEditActivity extends BaseActivity {

    @BindView(R.id.addRemarksTime)
    TextView addRemarksTime;
    @BindView(R.id.linaddRemarksTime)
    LinearLayout linaddRemarksTime;
    @BindView(R.id.remarksr_title)
    TextView remarksrTitle;
    @BindView(R.id.remarksrText)
    TextView remarksrText;
    @BindView(R.id.record_view)
    RelativeLayout recordView;
    @BindView(R.id.complaine_view)
    LinearLayout complaineView;
    @BindView(R.id.complaine_recyler_view)
    RecyclerView complaineRecylerView;
    @BindView(R.id.inspection_result_view)
    LinearLayout inspectionResultView;
    @BindView(R.id.inspection_result_recyler_view)
    RecyclerView inspectionResultRecylerView;
    @BindView(R.id.drug_title)
    TextView drugTitle;
    @BindView(R.id.drug_text)
    TextView drugText;
    @BindView(R.id.drug_view)
    RelativeLayout drugView;
    @BindView(R.id.complaine_content)
    TextView complaineContent;
    @BindView(R.id.complaine_linear)
    LinearLayout complaineLinear;
    @BindView(R.id.inspection_content)
    TextView inspectionContent;
    @BindView(R.id.inspection_linear)
    LinearLayout inspectionLinear;
    private ImageGridAdapter complaineImageAdapter;
    private ImageGridAdapter inspectionImageAdapter;
    private int year;
    private int month;
    private int day;
    /**
     * Set from the current time in initView and replaced by the picker's string. year, month and
     * day are parsed from it only in initView, so the picker is seeded from that first value, not
     * from later picks.
     */
    private String currentDate; // 记录的当前日期
    /**
     * Full image beans from the last loaded record. The grids show thumbnails, previews use each
     * bean's getUrl, and the editors receive these lists as they are.
     */
    private List<RecordIDBean.ObjectiveImagesInfoBean> objectiveImages;
    private List<RecordIDBean.SubjectiveImagesInfoBean> subjectiveImages;
    /**
     * Labels from the last loaded record, handed to the diagnosis list screen as its starting
     * selection.
     */
    List<RecordIDBean.AssessmentLabelsBean> assessmentLabels;


    /**
     * Packs the extras that this screen reads back with getIntExtra. A missing "id" or "doctor_id"
     * reads as 0.
     */
    public static void start(Activity activity, int id, int patientUserId,
                             int doctorId) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("PatientUserId", patientUserId);
        intent.setClass(activity, ComplainedEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_complaine_edit;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Paired with unregister in onDestroy; without this registration onEvent never receives
        // the reload event.
        EventBus.getDefault().register(this);
        // Two identical three-column grids. Each one's click handler maps a tapped position to the
        // matching full-image list for preview.
        complaineImageAdapter = new ImageGridAdapter(this, R.layout.common_image_item);
        GridLayoutManager complaintGridLayoutManager = new GridLayoutManager(this, 3);
        complaintGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        complaineRecylerView.setItemAnimator(new DefaultItemAnimator());
        complaineRecylerView.setLayoutManager(complaintGridLayoutManager);
        complaineRecylerView.setAdapter(complaineImageAdapter);
        complaineImageAdapter.setOnItemClickListener((position, url) -> previewSubjectiveImages(position, url));
        inspectionImageAdapter = new ImageGridAdapter(this, R.layout.common_image_item);
        GridLayoutManager inspectionGridLayoutManager = new GridLayoutManager(this, 3);
        inspectionGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        inspectionResultRecylerView.setItemAnimator(new DefaultItemAnimator());
        inspectionResultRecylerView.setLayoutManager(inspectionGridLayoutManager);
        inspectionResultRecylerView.setAdapter(inspectionImageAdapter);
        inspectionImageAdapter.setOnItemClickListener((position, url) -> previewObjectiveImages(position, url));
        // Indexes 4 and 7 hold separators, so the slices 0–4, 5–7 and 8–10 give year, month and
        // day. The label shows only the first ten characters, dropping any time part.
        currentDate = DateUtils.getCurrentTime();
        // 日期字符串以 yyyy-MM-dd 开头
        year = Integer.valueOf(currentDate.substring(0, 4));
        month = Integer.valueOf(currentDate.substring(5, 7));
        day = Integer.valueOf(currentDate.substring(8, 10));
        addRemarksTime.setText(currentDate.substring(0, 10));
    }

    /**
     * Builds the full-size URL list from the stored beans and opens the pager at the tapped
     * position. Grid position and bean index line up because the grid was filled from the same
     * list in the same order.
     */
    final void previewSubjectiveImages(int current, String url) {
        ArrayList<String> images = new ArrayList<>();
        for (RecordIDBean.SubjectiveImagesInfoBean bean : subjectiveImages) {
            images.add(bean.getUrl());
        }
        ViewPagerActivity.start(this, images, current, false);
    }

    private void previewObjectiveImages(int current, String url) {
        ArrayList<String> images = new ArrayList<>();
        for (RecordIDBean.ObjectiveImagesInfoBean bean : objectiveImages) {
            images.add(bean.getUrl());
        }
        ViewPagerActivity.start(this, images, current, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete appears only when the record's doctor id equals the logged-in user's id. Any
        // other doctor sees no menu items, but true is still returned.
        if (getIntent().getIntExtra("doctor_id", 0) == SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId()) {
            getMenuInflater().inflate(R.menu.actionbar_del, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_del) {
            showDeleteDialog();
        }
        // Delete is handled here, yet the item still goes on to the superclass, whose own handling
        // is unchanged.
        return super.onOptionsItemSelected(item);
    }

    public void showDeleteDialog() {
        // The null negative callback is cast so the compiler can choose the SingleButtonCallback
        // overload; that button then only closes the dialog.
        new DialogBuilder(this).setContent("是否删除该用户记录")
                .setPositiveCallback((materialDialog, dialogAction) -> onDeleteConfirmed(materialDialog, dialogAction))
                .setNegativeCallback((MaterialDialog.SingleButtonCallback) null)
                .show();
    }

    private void onDeleteConfirmed(MaterialDialog materialDialog,
                                   DialogAction dialogAction) {
        deleteRecord();
    }

    /**
     * The record id comes from the launching Intent. The success action runs on the emitted value
     * without checking it, posts the shared change event so other screens can refresh, and then
     * closes this screen.
     */
    public void deleteRecord() {
        PatientApi.getInstance()
                .deleteRecord(getIntent().getIntExtra("id", 0))
                .subscribe(newSubscriber(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onDeleteSuccess(aBoolean);
                    }

                    public void onDeleteSuccess(Boolean model) {
                        EventBus.getDefault().post(new EventMessage(400, 347));
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void business(Context context) {
        // The first load of the record; later loads come from onEvent and onRecordChanged.
        loadRecordDetail();
    }

    /**
     * Each call fetches the record again and overwrites the labels, both sections and the stored
     * image lists, so it is safe to repeat after any edit.
     */
    public void loadRecordDetail() {
        PatientApi.getInstance().getRecordDetail(getIntent().getIntExtra("id", 0))
                .subscribe(newSubscriber(new Action1<RecordIDBean>() {
                    @Override
                    public void call(RecordIDBean recordIDBean) {
                        onRecordLoaded(recordIDBean);
                    }

                    public void onRecordLoaded(RecordIDBean model) {
                        // 获取信息
                        addRemarksTime.setText(DateUtils.formatDate(model.getDate()));
                        assessmentLabels = model.getAssessmentLabels();
                        // Each name gets a leading space, so labels "A" and "B" give " A B".
                        String remarks = "";
                        for (RecordIDBean.AssessmentLabelsBean labelsBean : assessmentLabels) {
                            remarks = remarks + " " + labelsBean.getName();
                        }
                        remarksrText.setText(remarks);

                        // A section is hidden only when its text is empty and its image list is
                        // null or empty. Text alone, or images alone, keep it visible.
                        if (TextUtils.isEmpty(model.getSubjective()) &&
                                ((model.getSubjectiveImagesInfo() == null || model.getSubjectiveImagesInfo().size() <= 0))) {
                            complaineLinear.setVisibility(View.GONE);
                        } else {
                            complaineLinear.setVisibility(View.VISIBLE);
                            complaineContent.setText(model.getSubjective());
                            List<String> list = new ArrayList<>();
                            // The stored list is replaced only in the visible branch. A hidden
                            // section leaves the previous value in place, and that value then goes
                            // to the editor on click.
                            subjectiveImages = model.getSubjectiveImagesInfo();
                            if (model.getSubjectiveImagesInfo() != null && model.getSubjectiveImagesInfo().size() > 0) {
                                for (RecordIDBean.SubjectiveImagesInfoBean bean : model.getSubjectiveImagesInfo()) {
                                    list.add(bean.getThumUrl());
                                }
                            }
                            complaineImageAdapter.setData(list);
                        }

                        // Same rule and data flow as the subjective section, feeding the
                        // inspection grid and objectiveImages.
                        if (TextUtils.isEmpty(model.getObjective()) &&
                                ((model.getObjectiveImagesInfo() == null || model.getObjectiveImagesInfo().size() <= 0))) {
                            inspectionLinear.setVisibility(View.GONE);
                        } else {
                            inspectionLinear.setVisibility(View.VISIBLE);
                            inspectionContent.setText(model.getObjective());
                            List<String> list = new ArrayList<>();
                            objectiveImages = model.getObjectiveImagesInfo();
                            if (model.getObjectiveImagesInfo() != null && model.getObjectiveImagesInfo().size() > 0) {
                                for (RecordIDBean.ObjectiveImagesInfoBean bean : model.getObjectiveImagesInfo()) {
                                    list.add(bean.getThumUrl());
                                }
                            }
                            inspectionImageAdapter.setData(list);
                        }
                    }
                }));
    }

    /**
     * Delivered on the main thread because the handler updates views; only type 400 with code 409
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == 400 && event.getCode() == 409) {
            loadRecordDetail();
        }
    }

    @OnClick({R.id.linaddRemarksTime, R.id.record_view, R.id.complaine_view, R.id.inspection_result_view, R.id.drug_view})
    public void onClick(View view) {
        // Every editing branch repeats the same ownership test as the delete menu; a non-owner
        // gets a toast and nothing else.
        switch (view.getId()) {
            case R.id.linaddRemarksTime:
                if (getIntent().getIntExtra("doctor_id", 0) == SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId()) {
                    DateTimePickerDialog dialog = new DateTimePickerDialog(this);
                    // Seeds the picker with the date parsed in initView; month is the 1-based
                    // value taken straight from the string.
                    dialog.setDate(year, month, day, true, true);
                    dialog.setOnDateSelectedListener(new DateTimePickerDialog
                            .OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String date) {
                            // The label must be set before saving, because saveRecordDate reads
                            // the date back from the label's text.
                            currentDate = date;
                            addRemarksTime.setText(currentDate);
                            saveRecordDate();
                        }
                    });
                } else {
                    ToastUtils.show(this, "该信息为其他医生添加，您只能编辑自己添加的记录");
                }
                break;
            case R.id.record_view:// 诊断记录
                if (getIntent().getIntExtra("doctor_id", 0) == SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId()) {
                    // Request code 102 ties this launch to the matching case in onActivityResult,
                    // which receives the new selection.
                    DiagnosticResultsListActivity.start(this, 102, assessmentLabels);
                } else {
                    ToastUtils.show(this, "该信息为其他医生添加，您只能编辑自己添加的记录");
                }
                break;
            case R.id.complaine_view:// 主观描述
                if (getIntent().getIntExtra("doctor_id", 0) == SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId()) {
                    // Hands over the record id, the current image beans and the displayed text, so
                    // the editor starts from what is shown here.
                    ComplainedIllnessActivity.start(this, getIntent().getIntExtra("id", 0), subjectiveImages, complaineContent.getText().toString());
                } else {
                    ToastUtils.show(this, "该信息为其他医生添加，您只能编辑自己添加的记录");
                }
                break;
            case R.id.inspection_result_view:// 客观描述
                if (getIntent().getIntExtra("doctor_id", 0) == SingletonInfoUtils.getInstance().getPersonalInfo(this).getUserId()) {
                    InspectionResultActivity.start(this, getIntent().getIntExtra("id", 0), objectiveImages, inspectionContent.getText().toString());
                } else {
                    ToastUtils.show(this, "该信息为其他医生添加，您只能编辑自己添加的记录");
                }
                break;
            // Bound for clicks but has no action.
            case R.id.drug_view:
                break;
        }
    }

    /**
     * Sends only the id and the date. The date is the label's text, either the picker's string or
     * the formatted server date.
     */
    public void saveRecordDate() {
        RecordEditRequest request = new RecordEditRequest();
        request.setId(getIntent().getIntExtra("id", 0));
        request.setDate(addRemarksTime.getText().toString());
        PatientApi.getInstance().editRecord(request)
                .subscribe(newSubscriber(aBoolean -> postRecordChangedEvent(aBoolean)));
    }

    /**
     * Posts the same change event as a delete but does not reload this screen's data.
     */
    static void postRecordChangedEvent(Boolean aBoolean) {
        EventBus.getDefault().post(new EventMessage(400, 347));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and any request code other than 102 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    List<DiseaseKindMarkBean.SubsetLabelsBean> diagnostic = (ArrayList<DiseaseKindMarkBean.SubsetLabelsBean>) data.getSerializableExtra("diagnostic");
                    String remarks = "";
                    // Names are joined with a trailing space, so "A" and "B" give "A B ". This
                    // local text is shown at once and later replaced by the reload in
                    // onRecordChanged.
                    for (DiseaseKindMarkBean.SubsetLabelsBean labelsBean : diagnostic) {
                        remarks = remarks + labelsBean.getLabelName() + " ";
                    }
                    // The save runs asynchronously, so the label below updates before the server
                    // has answered.
                    saveAssessments(diagnostic);
                    remarksrText.setText(remarks);
                    break;
            }
        }
    }

    /**
     * Sends only the chosen label ids with the record id, in selection order. An empty selection
     * sends an empty id list.
     */
    public void saveAssessments(List<DiseaseKindMarkBean.SubsetLabelsBean> bean) {
        RecordEditRequest recordHttpRequest = new RecordEditRequest();
        recordHttpRequest.setId(getIntent().getIntExtra("id", 0));
        List<Integer> labelids = new ArrayList<>();
        for (DiseaseKindMarkBean.SubsetLabelsBean labelsBean : bean) {
            labelids.add(labelsBean.getLabelId());
        }
        recordHttpRequest.setAssessments(labelids);
        ApiClient.getInstance().editRecord(recordHttpRequest)
                .subscribe(newSubscriber(aBoolean -> onRecordChanged(aBoolean)));
    }

    /**
     * Notifies other screens, then reloads this one so the labels and sections match what the
     * server stored.
     */
    final void onRecordChanged(Boolean request) {
        EventBus.getDefault().post(new EventMessage(400, 347));
        loadRecordDetail();
    }
}
