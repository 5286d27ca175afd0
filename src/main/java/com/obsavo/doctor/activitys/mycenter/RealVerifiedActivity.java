/*
 * Collects a real-name verification form (name, city, organisation, job post, email and chat ID),
 * checks it, and sends it through ApiClient. City and province arrive later through EventBus after
 * openCitySelect opens ProvinceSelectActivity, so the activity registers in onCreate and
 * unregisters in onDestroy. The job post list is fetched on first use, cached in jobList, and
 * shown in a bottom sheet; a tap there fills jobPost. Submission runs only after validateInput
 * passes, because submitVerification reads province and city without its own checks. A true server
 * result posts an EventMessage and reveals the success overlay.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.KeyboardUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.JobAdapter;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.request.RealVerifiedRequest;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.response.ProvinceBean;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealVerifiedActivity extends BaseActivity {

    @BindView(R.id.real_verified_name)
    EditText mVerifiedName;
    @BindView(R.id.real_verified_city)
    TextView mVerifiedCity;
    @BindView(R.id.real_verified_org)
    EditText mVerifiedOrg;
    @BindView(R.id.real_verified_job)
    TextView mVerifiedJob;
    @BindView(R.id.real_verified_email)
    EditText mVerifiedEmail;
    @BindView(R.id.real_verified_success_container)
    RelativeLayout mVerifiedSuccessContainer;
    @BindView(R.id.real_verified_success_content)
    TextView mVerifiedSuccessContent;
    @BindView(R.id.real_verified_chat)
    EditText mVerifiedChat;

    /**
     * Set only by onJobSelected and null until then, which validateInput checks before any
     * submission.
     */
    private String jobPost;
    /**
     * Filled only by onEvent; submitVerification reads its ID, so validateInput blocks submission
     * while it is null.
     */
    private CityBean city;
    /**
     * Filled only by onEvent with a 314 sub-action; it is never shown on screen, but validateInput
     * still requires it.
     */
    private ProvinceBean province;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_real_verified;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context context) {

    }


    /**
     * Every id listed here gets a listener in RealVerifiedActivity_ViewBinding that forwards to
     * this method, so an id added here also needs a matching case below.
     */
    @OnClick({R.id.real_verified_city_container, R.id.real_verified_job_container, R.id.real_verified_submit,
            R.id.real_verified_success_container, R.id.real_verified_success_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the visible success overlay land here and do nothing.
            case R.id.real_verified_success_container:
                break;
            case R.id.real_verified_success_finish:
                finish();
                break;
            case R.id.real_verified_city_container:
                openCitySelect();
                break;
            case R.id.real_verified_job_container:
                showJobDialog();
                break;
            case R.id.real_verified_submit:
                // validateInput shows its own message for the first field that fails, so nothing
                // else is needed on false.
                if (validateInput()) {
                    submitVerification();
                }
                break;
        }
    }


    /**
     * Delivered on the main thread, so views can be updated directly. The data is cast by
     * sub-action, so a 313 message must carry a CityBean and a 314 message a ProvinceBean, or the
     * cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 310: 省市选择；313 携带城市，314 携带省份
        if (event.getType() == 310 && event.getSubAction() == 313) {
            city = (CityBean) event.getData();
            mVerifiedCity.setText(city.getCityName());
        } else if (event.getType() == 310 && event.getSubAction() == 314) {
            province = (ProvinceBean) event.getData();
        }
    }

    private void openCitySelect() {
        ProvinceSelectActivity.start(this);
    }

    /**
     * Created on first use and reused; only its content is replaced on later opens.
     */
    private BottomSheetDialog jobDialog;
    /**
     * Null means the list has not been loaded yet; onJobListLoaded fills it.
     */
    private List<String> jobList;

    /**
     * Works in three stages and re-enters itself. First tap: jobList is null, so the list is
     * requested and onJobListLoaded calls back in; jobDialog is then null, so it is created and
     * the method calls itself again; now both exist, so the list is built and shown. Later taps go
     * straight to the last stage.
     */
    private void showJobDialog() {
        if (jobList == null) {
            // The progress dialog is closed in onJobListLoaded once the request answers.
            startProgressDialog(getString(R.string.common_tips_get_data));
            ApiClient.getInstance().getJobPosts()
                    .subscribe(newSubscriber(this::onJobListLoaded));
        } else {
            if (jobDialog == null) {
                jobDialog = new BottomSheetDialog(this);

                // Both jobList and jobDialog are now set, so this call reaches the branch that
                // fills and shows the dialog.
                showJobDialog();
            } else {
                // A new RecyclerView and adapter are built on every open; setContentView replaces
                // whatever the dialog held before.
                RecyclerView recyclerView = new RecyclerView(this);

                JobAdapter jobAdapter = new JobAdapter(this, R.layout.verified_recycler_item);
                jobAdapter.setOnItemClickListener(this::onJobSelected);

                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(jobAdapter);
                jobAdapter.setData(jobList);

                jobDialog.setContentView(recyclerView);
                jobDialog.show();
            }
        }
    }

    /**
     * The list comes untyped; its items are later handled as strings by JobAdapter and
     * onJobSelected.
     */
    private void onJobListLoaded(List jobList) {
        stopProgressDialog();

        this.jobList = jobList;
        showJobDialog();
    }

    /**
     * Called by the adapter's item click with the tapped text, which becomes the value sent as the
     * job post.
     */
    final void onJobSelected(int position, String item) {
        jobPost = item;
        mVerifiedJob.setText(jobPost);
        dismissJobDialog();
    }

    private void dismissJobDialog() {
        if (jobDialog != null) {
            jobDialog.dismiss();
        }
    }

    /**
     * Field values are read at tap time. province and city are dereferenced here, so this must
     * only run after validateInput returns true. handleSubmitResult closes the progress dialog.
     */
    private void submitVerification() {
        startProgressDialog();
        RealVerifiedRequest request = new RealVerifiedRequest();
        request.setName(mVerifiedName.getText().toString());
        request.setHospital(mVerifiedOrg.getText().toString());
        request.setJobPost(jobPost);
        request.setEmail(mVerifiedEmail.getText().toString());
        request.setWeiXin(mVerifiedChat.getText().toString());
        request.setProvinceCode(province.getProvinceId());
        request.setCityCode(city.getCityId());
        ApiClient.getInstance().submitRealVerified(request)
                .subscribe(newSubscriber(this::handleSubmitResult));
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. Email is checked for
     * emptiness before format, so a blank email gets its own message rather than the format error.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mVerifiedName.getText().toString())) {
            ToastUtils.show(this, R.string.real_verified_tips_name);
        } else if (city == null || province == null) {
            ToastUtils.show(this, R.string.real_verified_tips_city);
        } else if (TextUtils.isEmpty(mVerifiedOrg.getText().toString())) {
            ToastUtils.show(this, R.string.real_verified_tips_org);
        } else if (jobPost == null || TextUtils.isEmpty(jobPost)) {
            ToastUtils.show(this, R.string.real_verified_tips_job);
        } else if (TextUtils.isEmpty(mVerifiedEmail.getText().toString())) {
            ToastUtils.show(this, R.string.real_verified_tips_email);
        } else if (!isEmailValid()) {
            ToastUtils.show(this, R.string.real_verified_tips_email_error);
        } else {
            return true;
        }
        return false;
    }

    private boolean isEmailValid() {
        return Pattern.compile("\\w+@([\\w-]+\\.)+[a-z]{2,}")
                .matcher(mVerifiedEmail.getText().toString()).matches();
    }

    /**
     * A null result is treated like false. The progress dialog is closed on both paths.
     */
    private void handleSubmitResult(Boolean result) {
        stopProgressDialog();
        if (result != null && result) {
            // Posted before the success overlay appears so other subscribers can react to the new
            // verification state.
            EventBus.getDefault().post(new EventMessage(300, 302));
            ToastUtils.show(this, R.string.common_tips_upload_success);
            showSuccess();
        } else {
            ToastUtils.show(this, R.string.common_tips_upload_failed);
        }
    }

    /**
     * Hides the keyboard through the name field, then colours the last 12 characters of the
     * success text. For a 40-character string the span covers indices 28 to 40. The string
     * resource must be at least 12 characters long for the span start to stay in range.
     */
    private void showSuccess() {
        KeyboardUtils.hideSoftInput(mVerifiedName, this);
        Spannable spannable = Spannable.Factory.getInstance()
                .newSpannable(getString(R.string.real_verified_success_content));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color)),
                spannable.length() - 12, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVerifiedSuccessContent.setText(spannable);
        mVerifiedSuccessContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so the subscription exists before the base
        // class's own setup runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
