/*
 * Second step of the verification flow. It receives the UserInfoRequest built by
 * DoctorVerifiedActivity, attaches one credential photo and sends the whole request. Picking a
 * photo shows it at once and uploads it behind a progress dialog, and submit needs the URL that
 * upload returns. A successful submit posts an EventMessage and opens the success screen with code
 * 2001. That screen's OK result is handed back, so this screen and then the previous one finish in
 * turn.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.album.ImagePicker;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.FileService;
import com.obsavo.doctor.chat.BigImgActivity;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.FileBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoctorVerifiedPhotoActivity extends BaseActivity {
    @BindView(R.id.verified_photo)
    SimpleDraweeView verifiedPhoto;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.next_verified)
    Button nextVerified;
    @BindView(R.id.verified_ex)
    ImageView verifiedEx;

    private String photoPath;
    /**
     * Set only by savePhotoUrl; submit refuses to send while it is empty.
     */
    private String photoUrl;
    /**
     * Read from the info extra in initView. submit adds credentials to it and sends it, so it must
     * be present before submit runs.
     */
    private UserInfoRequest userInfo;

    public static void start(Activity context, UserInfoRequest userInfo, int code) {
        Intent intent = new Intent();
        intent.setClass(context, DoctorVerifiedPhotoActivity.class);
        intent.putExtra("info", userInfo);
        context.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_doctor_verified_phonto;
    }

    @Override
    public void initView() {
        setActionBar(true);
        userInfo = (UserInfoRequest) getIntent().getSerializableExtra("info");
    }

    @Override
    public void business(Context mContext) {

    }

    private void pickPhoto() {
        // The request runs when either permission is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
                ) {

            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, getString(R.string.permission_read_storage_rationale), 101);

        } else {

            // Same picker as the avatar step, but with cropping turned off so the photo comes back
            // whole.
            ImagePicker imagePicker = ImagePicker.create(this);
            imagePicker.setShowCamera(true);
            imagePicker.setSingleMode();
            imagePicker.setCrop(false);
            imagePicker.startForResult(this, 1002);
        }
    }

    @OnClick({R.id.search_icon, R.id.verified_photo, R.id.next_verified})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon:
                BigImgActivity.start(this, "res:/2130903299");
                break;
            case R.id.verified_photo:
                pickPhoto();
                break;
            // The button is never disabled; submit itself checks for photoUrl and shows a toast
            // when it is missing.
            case R.id.next_verified:
                submit();
                break;
            default:
                break;
        }
    }

    private void requestPermissionWithRationale(final String permission, final String permission2, final String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.permission_title_rationale).setMessage(
                    rationale).setPositiveButton(R.string.label_ok,
                    (dialog, which) -> onBothPermissionsDialogClick(permission, permission2, requestCode, dialog, which)).setNegativeButton(R.string.label_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission, permission2}, requestCode);
        }
    }

    final void onBothPermissionsDialogClick(String permission, String permission2, int requestCode, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, new String[] { permission, permission2 }, requestCode);
    }


    /**
     * Both the picker (1002) and the success screen (2001) answer here; any result other than
     * RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                photoPath = data.getStringExtra("path_result");
                ImageLoader.display("file://" + photoPath, verifiedPhoto);
                uploadPhoto(photoPath);
            }else if (requestCode == 2001) {
                // Passing data up with RESULT_OK lets DoctorVerifiedActivity's 2001 branch finish
                // that screen too.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * The progress dialog opened here is closed in savePhotoUrl when the response arrives.
     */
    public void uploadPhoto(String photo) {
        startProgressDialog();
        FileService.getInstance().upload(photo).subscribe(newSubscriber(this::savePhotoUrl));
    }

    /**
     * Keeps the first file's URL. An empty response still closes the dialog but leaves photoUrl as
     * it was.
     */
    private void savePhotoUrl(List<FileBean> data) {
        stopProgressDialog();
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0).getUrl())) {
            photoUrl = data.get(0).getUrl();
        }
    }

    /**
     * Replaces any credentials on userInfo with a one-item list of kind 1 holding photoUrl, then
     * sends the request behind a progress dialog.
     */
    public void submit() {
        if (!TextUtils.isEmpty(photoUrl)){
            List<UserInfoRequest.CredentialsBean> credentials = new ArrayList<>();
            UserInfoRequest.CredentialsBean credentialsBean = new UserInfoRequest.CredentialsBean();
            credentialsBean.setKind(1);
            credentialsBean.setPhotoUrl(photoUrl);
            credentials.add(credentialsBean);
            userInfo.setCredentials(credentials);
            startProgressDialog();
            ApiClient.getInstance().submitVerification(userInfo).subscribe(newSubscriber(this::onSubmitSuccess));
        }else{
            ToastUtils.show(this, "请先拍照");
        }
    }

    /**
     * Posts type 300 with action 302 for subscribers elsewhere, then opens the success screen with
     * code 2001, whose OK result reaches onActivityResult.
     */
    private void onSubmitSuccess(Boolean b) {
        stopProgressDialog();
        EventBus.getDefault().post(new EventMessage(300, 302));
        VerifiedSuccessActivity.startForResult(this, 2001);
    }
}
