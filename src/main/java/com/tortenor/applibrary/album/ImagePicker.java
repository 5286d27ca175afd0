package com.tortenor.applibrary.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图入口（构建器）：设置好模式后 start/startForResult 打开 ImagePickerActivity。
 * 结果在调用方的 onActivityResult 中取：单选为 "path_result"（String），多选为 "select_result"
 * （ArrayList&lt;String&gt;）；两个键每次都会带上（单选时列表只有一项，多选时 path_result 为第一项）。
 * 需要在 AndroidManifest.xml 中声明 com.tortenor.applibrary.album.ImagePickerActivity。
 */
public class ImagePicker {

    public static final String EXTRA_RESULT_PATH = "path_result";
    public static final String EXTRA_RESULT_LIST = "select_result";

    private boolean showCamera = true;
    private boolean single;
    private boolean crop;
    private int maxCount = 9;
    private final ArrayList<String> selected = new ArrayList<String>();

    private ImagePicker() {
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker();
    }

    public static ImagePicker with(Activity activity) {
        return create(activity);
    }

    public static ImagePicker getInstance(Activity activity) {
        return create(activity);
    }

    /* ---------- 拍照格 ---------- */

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return setShowCamera(showCamera);
    }

    public ImagePicker setCamera(boolean showCamera) {
        return setShowCamera(showCamera);
    }

    /* ---------- 单选 / 多选 ---------- */

    public ImagePicker setSingleMode() {
        return setSingleMode(true);
    }

    public ImagePicker setSingleMode(boolean single) {
        this.single = single;
        return this;
    }

    public ImagePicker singleMode() {
        return setSingleMode(true);
    }

    public ImagePicker setSingle(boolean single) {
        return setSingleMode(single);
    }

    /** 裁剪：未实现，只记录（调用方都传 false） */
    public ImagePicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** 多选时最多可选张数（默认 9） */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** 多选时已选中的图片（本地路径或网址），打开时即为选中状态 */
    public ImagePicker setSelectedPaths(List<String> paths) {
        selected.clear();
        if (paths != null) {
            selected.addAll(paths);
        }
        return this;
    }

    public ImagePicker setSelected(List<String> paths) {
        return setSelectedPaths(paths);
    }

    /* ---------- 打开 ---------- */

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, showCamera, false), requestCode);
    }

    public void start(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    /** 直接拍照，拍好即返回 */
    public void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, true, true), requestCode);
    }

    /** 只从相册选（不显示拍照格） */
    public void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, false, false), requestCode);
    }

    private Intent intent(Activity activity, boolean camera, boolean cameraOnly) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, camera);
        intent.putExtra(ImagePickerActivity.EXTRA_CAMERA_ONLY, cameraOnly);
        intent.putExtra(ImagePickerActivity.EXTRA_SINGLE, single);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECTED, new ArrayList<String>(selected));
        return intent;
    }
}
