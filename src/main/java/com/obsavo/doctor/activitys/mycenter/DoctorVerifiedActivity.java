/*
 * Collects a doctor's verification profile on one screen and passes it on to a photo step. Each
 * row click opens a picker or editor activity with its own request code, and onActivityResult
 * writes the returned value into that row's TextView or into a field. The region arrives a
 * different way, as city and province events over EventBus. The avatar is uploaded as soon as it
 * is picked, and only the URL the upload returns is kept. On the Next menu action, validateInput
 * checks the rows and submit packs them into a UserInfoRequest; when the photo step returns OK,
 * that result is passed back to this screen's caller and this screen finishes.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortenor.applibrary.album.ImagePicker;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.FileService;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.response.FileBean;
import com.obsavo.doctor.response.ProvinceBean;
import com.obsavo.doctor.response.club.ClubMarkBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorVerifiedActivity extends BaseActivity {

    @BindView(R.id.iv_setting_photo)
    SimpleDraweeView ivSettingPhoto;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_view)
    RelativeLayout nameView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add_view)
    RelativeLayout addView;
    @BindView(R.id.mechanism)
    TextView mechanism;
    @BindView(R.id.mechanism_view)
    RelativeLayout mechanismView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.mail_view)
    RelativeLayout mailView;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.wechat_view)
    RelativeLayout wechatView;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.introduction_view)
    RelativeLayout introductionView;

    /**
     * Local file path of the last picked avatar, used only to display and upload it. The request
     * carries avatarUrl instead.
     */
    private String photoPath;
    /**
     * Set by saveAvatarUrl from the upload response. It stays null until an upload returns a
     * non-empty URL.
     */
    private String avatarUrl;
    /**
     * Filled from EventBus events in onEvent. submit reads the ids of both, so both events must
     * have arrived before submit runs.
     */
    private CityBean city;
    private ProvinceBean province;
    /**
     * Set from the 1008 result. submit turns it into the id list, so it must be non-null by then.
     */
    private List<ClubMarkBean.ItemsBean.ExpertisesBean> expertises;
    /**
     * -1 means no hospital id was picked. submit sends the id only when it is above zero, but it
     * always sends the hospital name text.
     */
    private int hospitalId = -1;

    /**
     * Opens this screen for a result. The code comes back to the caller's onActivityResult once
     * the photo step returns OK and this screen finishes.
     */
    public static void start(Activity context, int code) {
        Intent intent = new Intent();
        intent.setClass(context, DoctorVerifiedActivity.class);
        context.startActivityForResult(intent, code);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_doctor_verified;
    }

    /**
     * Registers here so onEvent receives the region events; onDestroy unregisters to pair with
     * this call.
     */
    @Override
    public void initView() {
        setActionBar(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void business(Context mContext) {

    }

    /**
     * Each row starts its own flow, and the request code it passes (1003, 1009, 1008, 1006, 1007,
     * or 1002 through pickPhoto) picks the branch in onActivityResult that stores the answer. The
     * editor rows pass the current text, so editing resumes from it.
     */
    @OnClick({R.id.head_view, R.id.name_view, R.id.add_view, R.id.mechanism_view, R.id.title_view, R.id.mail_view,
            R.id.wechat_view, R.id.introduction_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_view:
                pickPhoto();
                break;
            case R.id.name_view:
                VerifiedEditActivity.start(this, "真实姓名", name.getText().toString(), "请输入真实姓名", 1003);
                break;
            case R.id.add_view:
                // Region uses no request code; the chosen city and province come back through
                // onEvent.
                ProvinceSelectActivity.start(this);
                break;
            case R.id.mechanism_view:
                HospitalSelectActivity.launchForResult(this, 1009);
                break;
            case R.id.title_view:
                showTitleDialog();
                break;
            case R.id.mail_view:
                LabelMarkSelectActivity.launchForResult(this, 1008);
                break;
            case R.id.wechat_view:
                VerifiedEditActivity.start(this, "微信", wechat.getText().toString(), "请输入微信账号", 1006);
                break;
            case R.id.introduction_view:
                VerifiedEditMaxActivity.start(this, "个人简介", introduction.getText().toString(), "请输入个人简介", 1007);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_next, menu);
        return true;
    }

    /**
     * Returns true for every item, so the menu event is always consumed. submit runs only for
     * action_next, and only when validateInput passes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_next && validateInput()) {
            submit();
        }
        return true;
    }


    /**
     * Builds the request from row text and stored fields, then hands it to the photo step under
     * code 2001 rather than sending it. For example, expertises with ids 4 and 9 become the list
     * [4, 9].
     */
    public void submit() {
        UserInfoRequest userInfo = new UserInfoRequest();
        userInfo.setAvatarUrl(avatarUrl);
        userInfo.setName(name.getText().toString());
        // Dereferences province and city, which only onEvent fills. validateInput checks only the
        // address text, not these fields.
        userInfo.setProvinceId(province.getProvinceId());
        userInfo.setCityId(city.getCityId());
        userInfo.setJobPost(title.getText().toString());
        userInfo.setJobKind(0);
        userInfo.setWeiXin(wechat.getText().toString());
        userInfo.setBio(introduction.getText().toString());
        userInfo.setHospital(mechanism.getText().toString());
        if (hospitalId > 0)
            userInfo.setHospitalId(hospitalId);
        List<Integer> ex = new ArrayList<>();
        for (ClubMarkBean.ItemsBean.ExpertisesBean expertise : expertises) {
            ex.add(expertise.getId());
        }
        userInfo.setDoctorExpertiseIds(ex);
        DoctorVerifiedPhotoActivity.start(this, userInfo, 2001);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker or editor leaves its row
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                photoPath = data.getStringExtra("path_result");
                ImageLoader.display("file://" + photoPath, ivSettingPhoto);
                uploadPhoto(photoPath);
            } else if (requestCode == 1003) {
                String attr_val = data.getStringExtra("name");
                name.setText(attr_val);
            } else if (requestCode == 1009) {
                String attr_val = data.getStringExtra("name");
                mechanism.setText(attr_val);
                // If the code extra is missing this gives -1, which submit treats as having no
                // hospital id.
                hospitalId = data.getIntExtra("code", -1);
            } else if (requestCode == 1005) {
                String attr_val = data.getStringExtra("name");
                mail.setText(attr_val);
            } else if (requestCode == 1006) {
                String attr_val = data.getStringExtra("name");
                wechat.setText(attr_val);
            } else if (requestCode == 1007) {
                String attr_val = data.getStringExtra("name");
                introduction.setText(attr_val);
            } else if (requestCode == 1008) {
                String labelStr = "";
                // Replaces the whole selection. The display text puts an ideographic space
                // (U+3000) after every name, so names A and B show as A, space, B, space, and
                // validateInput checks this text.
                expertises = (List<ClubMarkBean.ItemsBean.ExpertisesBean>) data.getSerializableExtra("label");
                for (ClubMarkBean.ItemsBean.ExpertisesBean bean : expertises) {
                    labelStr += bean.getName() + "\u3000";
                }
                mail.setText(labelStr);
            } else if (requestCode == 2001) {
                // Forwards the photo step's data unchanged, so this screen's caller receives it
                // under its own request code.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Runs on the main thread so it can set the address view. Type 310 with action 313 carries a
     * CityBean that is shown in the address row; action 314 carries a ProvinceBean that is stored
     * only for submit. Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getType() == 310 && msg.getAction() == 313) {
            city = (CityBean) msg.getData();
            address.setText(city.getCityName());
        } else if (msg.getType() == 310 && msg.getAction() == 314) {
            province = (ProvinceBean) msg.getData();

        }
    }

    /**
     * The upload starts at pick time without a progress dialog, and its result lands in
     * saveAvatarUrl.
     */
    public void uploadPhoto(String photo) {
        FileService.getInstance().upload(photo).subscribe(newSubscriber(this::saveAvatarUrl));
    }

    /**
     * Takes only the first file's URL. A null or empty response leaves any earlier avatarUrl in
     * place.
     */
    private void saveAvatarUrl(List<FileBean> data) {
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0).getUrl())) {
            avatarUrl = data.get(0).getUrl();
        }
    }


    private void pickPhoto() {
        // Permissions are requested when storage or camera is denied; only if both are
        // granted the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
                ) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, getString(R.string.permission_read_storage_rationale), 101);
        } else {

            // Single-image mode with the camera tile shown; the chosen path comes back under
            // request code 1002.
            ImagePicker imagePicker = ImagePicker.create(this);
            imagePicker.setShowCamera(true);
            imagePicker.setSingleMode();
            imagePicker.startForResult(this, 1002);
        }
    }

    private void requestPermissionWithRationale(final String permission, final String permission2, final String rationale, final int requestCode) {
        // The rationale dialog asks for both permissions on OK, and the direct path requests
        // both as well.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.permission_title_rationale).setMessage(
                    rationale).setPositiveButton(R.string.label_ok,
                    (dialog, which) -> onBothPermissionsDialogClick(permission, permission2, requestCode, dialog, which)).setNegativeButton(R.string.label_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission, permission2}, requestCode);
        }
    }

    /**
     * The dialog's OK handler requests the same two permissions as the direct path, under the
     * caller's code.
     */
    final void onBothPermissionsDialogClick(String permission, String permission2, int requestCode, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, new String[] { permission, permission2 }, requestCode);
    }

    /**
     * The items come from R.array.doctor_array, and the picked item's text becomes the title row,
     * which validateInput requires.
     */
    public void showTitleDialog() {
        new DialogBuilder(this).setItems(getResources().getTextArray(R.array.doctor_array), this::onTitleSelected).show();
    }

    private void onTitleSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        title.setText(text);
    }

    /**
     * Checks the rows in a fixed order and shows the toast for only the first missing item; wechat
     * and introduction are never checked. Returns true only when every checked item is filled.
     */
    public boolean validateInput() {
        // Checks avatarUrl rather than the local photo path, so this fails while the upload
        // is unfinished or after it returned no URL.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.show(this, "请选择头像");
        } else if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.show(this, "请输入真实姓名");
        } else if (TextUtils.isEmpty(address.getText().toString())) {
            ToastUtils.show(this, "请选择地区");
        } else if (TextUtils.isEmpty(mechanism.getText().toString())) {
            ToastUtils.show(this, "请选择您的医院");
        } else if (TextUtils.isEmpty(title.getText().toString())) {
            ToastUtils.show(this, "请选择职称");
        } else if (TextUtils.isEmpty(mail.getText().toString())) {
            ToastUtils.show(this, "请输入擅长领域");
        } else {
            return true;
        }
        return false;
    }
}
