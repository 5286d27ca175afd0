/*
 * Certification screen where the user types an ID card number and a qualification number and
 * uploads a photo for each. Tapping either image first requires its number field to be non-empty.
 * It then records the target ImageView in iv and builds the upload url (type 4 or 5), and opens
 * the picture dialog. onClick also handles the ids ll_pic_dialog, tv_take_pic and tv_take_file.
 * The last two launch the camera (request 1) or the gallery (request 2). onActivityResult routes
 * both results into a 5:3 crop (request 0) written to Constant.PATH_TOUXIANG. After that,
 * uploadNewPhoto() compresses the crop and posts it to url with SubmitAnsyTask while showing it in
 * iv. Because iv and url are set at tap time and read only after the crop returns, they must be
 * set before the dialog opens.
 */
package com.obsavo.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.util.AppUtil;
import com.obsavo.doctor.util.Constant;
import com.obsavo.doctor.util.DialogUtil;
import com.obsavo.doctor.util.GlobalUtils;
import com.obsavo.doctor.util.ImageUtils;
import com.obsavo.doctor.util.PxPdSp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RenZhengActivity extends BaseActivity implements View.OnClickListener {

    EditText id_et_sfz;
    EditText id_et_zgz;
    ImageView id_iv_sfz;
    ImageView id_iv_zgz;
    ImageView id_iv_back;
    TextView id_tv_baocun;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_layout);
        id_et_sfz= (EditText) findViewById(R.id.id_et_sfz);
        id_et_zgz= (EditText) findViewById(R.id.id_et_zgz);
        id_iv_sfz= (ImageView) findViewById(R.id.id_iv_sfz);
        id_iv_zgz= (ImageView) findViewById(R.id.id_iv_zgz);
        id_iv_back= (ImageView) findViewById(R.id.id_iv_back);
        id_iv_back.setOnClickListener(this);
        id_tv_baocun= (TextView) findViewById(R.id.id_tv_baocun);
        id_tv_baocun.setOnClickListener(this);
        id_iv_sfz.setOnClickListener(this);
        id_iv_zgz.setOnClickListener(this);
    }
    /**
     * Image view that receives the cropped photo; chosen when the user taps one of the two upload
     * images.
     */
    ImageView iv;
    /**
     * Upload address with query parameters, rebuilt on each image tap and read by SubmitAnsyTask.
     */
    String url="";
    String title,count;
    /**
     * Path, File and Uri of the crop output, filled by getUploadTempFile() and read by
     * uploadNewPhoto().
     */
    private String protraitPath;
    private Uri origUri;
    private File protraitFile;
    private Uri cropUri;
    String touxiang_file;
    private Bitmap protraitBitmap;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_pic_dialog:
                // 退出拖拽选择上传头像窗口
                DialogUtil.stopPictureDialog();
                break;
            case R.id.tv_take_pic:
                startTakePhoto();
                break;

            case R.id.tv_take_file:
                startImagePick();
                break;
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:
                finish();
                break;
            case R.id.id_iv_sfz:
                // toString() on the text is never null here, so this is an emptiness test; a value
                // of only spaces still passes.
                if (id_et_sfz.getText().toString()!=null&&!"".equals(id_et_sfz.getText().toString())){
                    iv=id_iv_sfz;

                    // The typed ID number is sent as the zgzid query parameter along with type=4
                    // and the app's id as guid.
                    url=Constant.upload_url+"?type=4&guid="+ DoctorApplication.getInstance().getId()+"&zgzid="+id_et_sfz.getText().toString();

                    DialogUtil.startPictureDialog(RenZhengActivity.this);

                }else {
                    Toast.makeText(this,"请输入身份证号再上传照片",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.id_iv_zgz:
                if (id_et_zgz.getText().toString()!=null&&!"".equals(id_et_zgz.getText().toString())){
                    iv=id_iv_zgz;
                    // Same as the ID case but with type=5 and the qualification number as zgzid.
                    url=Constant.upload_url+"?type=5&guid="+ DoctorApplication.getInstance().getId()+"&zgzid="+id_et_zgz.getText().toString();
                    DialogUtil.startPictureDialog(RenZhengActivity.this);
                }else {
                    Toast.makeText(this,"请输入资格证号再上传照片",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 拍照获取图片
     */
    private void startTakePhoto() {
        Intent intent;
        // 判断是否有SD卡
        String savePath = "";
        // Only a mounted external storage gives a save directory. Otherwise savePath stays empty
        // and the check below skips the camera without any message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            savePath = Constant.IMAGE;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                Boolean isSuccess = savedir.mkdirs();
                if (!isSuccess) {
                    return;
                }
            }
        }

        if (!AppUtil.isEmpty(savePath)) {
            // The fixed file name means each capture overwrites the previous one.
            String fileName = "touxiang" + ".jpg";// 照片命名
            File out = new File(savePath, fileName);
            Uri uri = Uri.fromFile(out);
            // Kept in a field because onActivityResult case 1 crops origUri instead of reading the
            // returned intent.
            origUri = uri;

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        }
    }
    /**
     * 选择图片裁剪
     *
     */
    private void startImagePick() {
        Intent intent;
        // Below API 19 the picker uses ACTION_GET_CONTENT; from 19 on it uses ACTION_PICK on
        // external images. Both report back with request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }
    /**
     * 按5:3比例裁剪图片
     */
    private void startActionCrop(Uri data) {

        // These sizes are computed only for the log line and do not affect the crop.
        int x=PxPdSp.dip2px(500);
        int y=PxPdSp.dip2px(300);

        Log.i("sksk", "x: "+x+"  y: "+y+"  width: "+GlobalUtils.getScreenWidth()+"  height: "+GlobalUtils.getScreenHeight());

        // Crop request handled by whichever app answers this action. It writes to the temp file
        // Uri, keeps a 5:3 aspect and returns with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("output", getUploadTempFile());
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", false);
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 0);

    }
    /**
     * 初始化拖拽后保存的文件和Uri
     *
     * @return
     */
    private Uri getUploadTempFile() {
        // Returns null when external storage is not mounted; otherwise it makes sure the image
        // directory exists.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(Constant.IMAGE);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            return null;
        }
        // Every crop targets the same fixed path, so touxiang_file, protraitFile and cropUri all
        // point to one file.
        protraitPath = Constant.PATH_TOUXIANG;
        touxiang_file = protraitPath;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return cropUri;
    }

    /**
     * 上传裁剪后的图片并显示
     */
    private void uploadNewPhoto() {
        // Closes the dialog and stops when no crop path was set or the crop file is absent.
        if (AppUtil.isEmpty(protraitPath) || !protraitFile.exists()) {
            DialogUtil.stopPictureDialog();
            return;
        } else {
            // The thumbnail is bounded to 600 by 600, which limits the size of the uploaded bytes.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 600,
                    600);
            if (protraitBitmap != null) {
                getBitmapSize(protraitBitmap);
                AppUtil.bitmap2base64(protraitBitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80 into memory; these bytes are what SubmitAnsyTask posts.
                protraitBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] byteArray = baos.toByteArray();

                new SubmitAnsyTask().execute(byteArray);
                // The displayed image is loaded again from the saved file, not from the compressed
                // thumbnail.
                Bitmap bitmap = ImageUtils.getBitmapByPath(protraitPath);
                iv.setImageBitmap(bitmap);

                DialogUtil.stopPictureDialog();
            } else {
                DialogUtil.stopPictureDialog();
            }
        }
    }

    /**
     * @param bitmap
     * @return返回bitmap所占用的内存
     */
    public int getBitmapSize(Bitmap bitmap) {
        // Bytes per row times rows. For example, an ARGB_8888 bitmap 600 pixels wide has 2400
        // bytes per row, so 600 rows give 1,440,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 异步上传图片
     */
    private class SubmitAnsyTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            Map<String, Object> requestParamsMap = new HashMap<String, Object>();
            requestParamsMap.put("type", "1");
            requestParamsMap.put("guid", DoctorApplication.getInstance().getId());
            byte[] byteArray = (byte[]) params[0];
            // 提交数据
            return AppUtil.send(url, byteArray);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            String re = (String) result;
            Toast.makeText(RenZhengActivity.this,re,Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnIntent) {
        // A cancelled camera, picker or crop returns here and leaves earlier state untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case 2:
                // The gallery's chosen image Uri arrives in the result intent's data.
                startActionCrop(imageReturnIntent.getData());// 拖拽
                break;
            // 如果是调用相机拍照时
            case 1:
                startActionCrop(origUri);// 拖拽
                break;
            // 裁剪头像返回
            case 0:
                uploadNewPhoto();
                break;

            default:
                break;
        }

    }
}
