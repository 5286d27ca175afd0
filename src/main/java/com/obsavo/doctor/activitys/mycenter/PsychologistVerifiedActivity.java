/*
 * Collects a psychologist's verification details and submits them as a user-info update. Rows open
 * editors whose results come back through `onActivityResult`, keyed by request codes 1002–1006.
 * The region is the exception: it arrives as EventBus messages that fill `city` and `province`.
 * The avatar is uploaded as soon as it is picked, and only the returned URL is kept in
 * `avatarUrl`. The menu's next action runs `checkInput` and then `submit`; on success, a further
 * screen's OK result is passed back to whoever started this one.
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
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.api.FileService;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.CityBean;
import com.obsavo.doctor.response.FileBean;
import com.obsavo.doctor.response.ProvinceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PsychologistVerifiedActivity extends BaseActivity {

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

  /**
   * Remote URL of the uploaded photo; it stays null until an upload returns a non-empty URL, and
   * `checkInput` refuses to submit while it is empty.
   */
  private String avatarUrl;
  private String imagePath;
  /**
   * Filled only by `onEvent`; `submit` dereferences both `city` and `province`, so they must have
   * arrived before submitting.
   */
  private CityBean city;
  private ProvinceBean province;

  /**
   * The caller receives this screen's result under `requestCode` once the success screen finishes
   * with OK (see the 2001 branch below).
   */
  public static void start(Activity activity, int requestCode) {
    Intent starter = new Intent();
    starter.setClass(activity, PsychologistVerifiedActivity.class);
    activity.startActivityForResult(starter, requestCode);
  }

  @Override
  public int getLayoutResID() {
    return R.layout.activity_psy_verified;
  }

  @Override
  public void initView() {
    setActionBar(true);
    // Registration here is paired with the unregister in `onDestroy`; without that pairing,
    // EventBus would keep delivering region events to a destroyed activity.
    EventBus.getDefault().register(this);/*注册事件*/
  }

  @Override
  public void business(Context context) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);/*解除注册*/
  }

  /**
   * The codes 1003–1006 passed to VerifiedEditActivity each select the `onActivityResult` branch
   * that writes the edited text back into the same row. The current text is passed along so the
   * editor opens pre-filled.
   */
  @OnClick({R.id.name_view, R.id.add_view, R.id.head_view, R.id.mechanism_view, R.id.title_view,
      R.id.mail_view, R.id.wechat_view})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.name_view:
        VerifiedEditActivity.start(this, "真实姓名", name.getText().toString(), "请输入真实姓名",
                1003);
        break;
      case R.id.add_view:
        // Started without a request code: the chosen area comes back as EventBus messages handled
        // by `onEvent`, not through `onActivityResult`.
        ProvinceSelectActivity.start(this);
        break;
      case R.id.head_view:
        pickPhoto();
        break;
      case R.id.mechanism_view:
        VerifiedEditActivity.start(this, "职业机构", mechanism.getText().toString(), "请输入职业机构",
                1004);
        break;
      case R.id.title_view:
        showJobPicker();
        break;
      case R.id.mail_view:
        VerifiedEditActivity.start(this, "邮箱", mail.getText().toString(), "请输入您的邮箱",
                1005);
        break;
      case R.id.wechat_view:
        VerifiedEditActivity.start(this, "微信", wechat.getText().toString(), "请输入微信账号",
                1006);
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.actionbar_next, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every item, so the menu event is always treated as consumed here after the
    // superclass has seen it.
    super.onOptionsItemSelected(item);
    if (item.getItemId() == R.id.action_next) {
      if (checkInput()) {
        submit();
      }
    }
    return true;
  }

  /**
   * Reads the current text of each row at call time. The name, organisation, title, email and
   * WeChat values are taken from the TextViews rather than from stored fields.
   */
  public void submit() {
    UserInfoRequest request = new UserInfoRequest();
    request.setAvatarUrl(avatarUrl);
    request.setName(name.getText().toString());
    request.setProvinceId(province.getProvinceId());
    request.setCityId(city.getCityId());
    request.setJobPost(title.getText().toString());
    request.setJobKind(1);
    request.setWeiXin(wechat.getText().toString());
    request.setEmail(mail.getText().toString());
    request.setHospital(mechanism.getText().toString());
    // The progress dialog is closed only in `onSubmitSuccess`; no error handler is passed to
    // `newSubscriber` in this class.
    startProgressDialog();
    ApiClient.getInstance()
            .updateUserInfo(request)
            .subscribe(newSubscriber(this::onSubmitSuccess));
  }

  private void onSubmitSuccess(Boolean isOk) {
    stopProgressDialog();
    // Announces the update to other EventBus subscribers before the success screen opens; 2001
    // routes that screen's result to the finishing branch of `onActivityResult`.
    EventBus.getDefault().post(new EventMessage(300, 302));/* 发布事件 */
    VerifiedSuccessActivity.startForResult(this, 2001);
  }

  public void uploadPhoto(String path) {
    FileService.getInstance().uploadImage(path)
            .subscribe(newSubscriber(this::onUploadSuccess));
  }

  /**
   * Only the first returned file is used. An empty list, a null list or a blank URL leaves
   * `avatarUrl` as it was, so a failed re-upload keeps the previous avatar.
   */
  private void onUploadSuccess(List<FileBean> fileBeen) {
    if (fileBeen != null && fileBeen.size() > 0) {
      if (!TextUtils.isEmpty(fileBeen.get(0).getUrl())) {
        avatarUrl = fileBeen.get(0).getUrl();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK (for example a cancelled editor) are ignored, so every field
    // keeps its prior value.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1002) {
        imagePath = data.getStringExtra("path_result");
        ImageLoader.display("file://" + imagePath, ivSettingPhoto);
        uploadPhoto(imagePath);
      } else if (requestCode == 1003) {
        name.setText(data.getStringExtra("name"));
      } else if (requestCode == 1004) {
        mechanism.setText(data.getStringExtra("name"));
      } else if (requestCode == 1005) {
        mail.setText(data.getStringExtra("name"));
      } else if (requestCode == 1006) {
        wechat.setText(data.getStringExtra("name"));
      } else if (requestCode == 2001) {
        setResult(Activity.RESULT_OK, data);
        finish();
      }
    }
  }

  private void pickPhoto() {
    // On API 16 and above, both storage read and camera access are required before the picker
    // opens. If either is missing, both are requested together under code 101.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
            && (ActivityCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED)) {
      requestPermissionWithRationale(
              Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
              getString(R.string.permission_read_storage_rationale),
              101);
    } else {
      ImagePicker picker = ImagePicker.with(this);
      picker.showCamera(true);
      picker.singleMode();
      // 1002 ties the picker's result to the photo branch in `onActivityResult`.
      picker.start(this, 1002);
    }
  }

  private void requestPermissionWithRationale(final String permission1, final String permission2,
                                            final String rationale,
                                            final int requestCode) {
    final String[] permissions = new String[]{permission1, permission2};
    // Only the first permission is checked for a rationale. Cancelling the dialog makes no request
    // at all, so the user has to tap the photo row again.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission1)) {
      new AlertDialog.Builder(this)
              .setTitle(R.string.permission_title_rationale)
              .setMessage(rationale)
              .setPositiveButton(R.string.label_ok, (dialog, which) -> requestPermissionsAfterDialog(permission1, permission2, requestCode, dialog, which))
              .setNegativeButton(R.string.label_cancel, null)
              .create().show();
    } else {
      ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
  }

  /**
   * Lambda target for the dialog's OK button; `dialog` and `which` are accepted to match the
   * listener signature but are not used.
   */
  final void requestPermissionsAfterDialog(final String permission1, final String permission2, final int requestCode, DialogInterface dialog,
                                           int which){
    ActivityCompat.requestPermissions(this, new String[]{permission1,permission2}, requestCode);
  }

  // 310 is the area event; code 313 carries the selected city, 314 the selected province
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventMessage message) {
    if (message.getType() == 310 && message.getCode() == 313) {
      city = (CityBean) message.getData();
      // Only the city name is shown, so the address row reads as filled once a city event arrives,
      // whether or not a province event has come.
      address.setText(city.getCityName());
    } else if(message.getType() == 310 && message.getCode() == 314){
      province = (ProvinceBean) message.getData();
    }
  }

  public void showJobPicker() {
    // Each item comes from the `psychologist_array` resource; the chosen text itself, not its
    // index, becomes the title.
    new DialogBuilder(this)
            .setItems(getResources().getTextArray(R.array.psychologist_array), (dialog, itemView,
                                                                         which, text) -> onJobSelected(dialog, itemView, which, text))
            .show();
  }

  private void onJobSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    title.setText(text);
  }

  /**
   * Checks fields in a fixed order and toasts only the first one that is empty. WeChat is not
   * required. The result is true only when every checked field has content.
   */
  public boolean checkInput() {
    boolean bool = false;
    if (TextUtils.isEmpty(avatarUrl)) {
      ToastUtils.show(this, "请选择头像");
    } else if (TextUtils.isEmpty(name.getText().toString())) {
      ToastUtils.show(this, "请输入真实姓名");
    } else if (TextUtils.isEmpty(address.getText().toString())) {
      ToastUtils.show(this, "请选择地区");
    } else if (TextUtils.isEmpty(mechanism.getText().toString())) {
      ToastUtils.show(this, "请输入职业机构");
    } else if (TextUtils.isEmpty(title.getText().toString())) {
      ToastUtils.show(this, "请选择职称");
    } else if (TextUtils.isEmpty(mail.getText().toString())) {
      ToastUtils.show(this, "请输入邮箱");
    } else {
      bool = true;
    }
    return bool;
  }
}
