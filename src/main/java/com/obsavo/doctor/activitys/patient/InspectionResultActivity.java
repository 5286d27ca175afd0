/*
 * Edits the objective part of a patient record: a text and up to nine images. The record id,
 * existing image URLs and text come from the launch intent. The images appear in a four-column
 * grid with a trailing "res:/" tile that opens the image picker, and picker results and delete
 * events keep displayImages and imagePaths in step. Saving splits imagePaths into remote URLs and
 * local files, then compresses and uploads the local ones. Their URLs join uploadedUrls, a
 * RecordEditRequest is sent, and on success EventMessage(400, 409) is posted before the screen
 * finishes.
 */
package com.obsavo.doctor.activitys.patient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.tortenor.applibrary.album.ImagePicker;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.ImageCompressor;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.image.ImagePathUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ImageGridAdapter;
import com.obsavo.doctor.api.FileService;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.request.RecordEditRequest;
import com.obsavo.doctor.response.FileBean;
import com.obsavo.doctor.response.RecordIDBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class InspectionResultActivity extends BaseActivity implements ImageGridAdapter.ImageGridListener {
    @BindView(R.id.edit_illness)
    EditText editIllness;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    ImageGridAdapter adapter;
    /**
     * Grid contents: the entries of imagePaths, followed by the "res:/" picker tile while fewer
     * than nine images are held.
     */
    private ArrayList<String> displayImages;
    /**
     * Real images only, with remote URLs and local paths mixed. Each position matches the same
     * position in displayImages, because the tile always sits last.
     */
    private ArrayList<String> imagePaths;

    /**
     * initView and submitRecord read these extras back under the keys "list", "content" and "id".
     */
    public static void start(Activity activity, int id, List<RecordIDBean.ObjectiveImagesInfoBean> images, String illContent) {
        Intent intent = new Intent();
        intent.setClass(activity, InspectionResultActivity.class);
        intent.putExtra("list", (Serializable) images);
        intent.putExtra("id", id);
        intent.putExtra("content", illContent);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_inspection_result;
    }

    @Override
    public void initView() {
        setActionBar(true);

        displayImages = new ArrayList<>();
        imagePaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        ArrayList<RecordIDBean.ObjectiveImagesInfoBean> images = (ArrayList<RecordIDBean.ObjectiveImagesInfoBean>) getIntent().getSerializableExtra("list");
        if (images != null && images.size() > 0) {
            for (RecordIDBean.ObjectiveImagesInfoBean bean : images) {
                displayImages.add(bean.getUrl());
                imagePaths.add(bean.getUrl());
            }
        }
        // For example, three existing images give four grid cells, the last of which opens the
        // picker. With nine images the tile is left out, which caps the grid at nine.
        if (displayImages.size() < 9) {
            displayImages.add("res:/2130903045");
        }
        editIllness.setText(getIntent().getStringExtra("content"));
        adapter = new ImageGridAdapter(this, R.layout.common_image_item);
        adapter.setData(displayImages);
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(mgr);
        recycleView.setAdapter(adapter);
        adapter.setImageGridListener(this);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context mContext) {
    }


    @Override
    public void onImageClick(int position, String url) {
        // Any entry containing "res:/" counts as the picker tile. Any other entry opens
        // ViewPagerActivity over imagePaths at the same position.
        if (url.contains("res:/")) {
            pickImages();
        } else {
            ViewPagerActivity.start(this, imagePaths, position, true);
        }
    }

    private void pickImages() {
        // The prompt is shown when either permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            // Below Jelly Bean these checks are skipped and the picker opens at once.
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    getString(R.string.permission_read_storage_rationale), 101);
        } else {
            ImagePicker picker = ImagePicker.create(this);
            picker.setShowCamera(true);
            picker.setMaxCount(9);
            // Passing the current imagePaths makes the picker start with them selected, so its
            // result replaces the whole set instead of adding to it.
            picker.setSelected(imagePaths);
            picker.setSingle(false);
            picker.start(this, 1002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's "select_result" list replaces imagePaths outright. For example, picking 9
        // images fills the grid with no tile, and picking 4 gives five cells.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            imagePaths.clear();
            imagePaths.addAll(data.getStringArrayListExtra("select_result"));
            if (imagePaths.size() >= 9) {
                displayImages.clear();
                displayImages.addAll(data.getStringArrayListExtra("select_result"));
            } else {
                displayImages.clear();
                displayImages.addAll(data.getStringArrayListExtra("select_result"));
                displayImages.add("res:/2130903045");
            }
            adapter.setData(displayImages);
            adapter.notifyDataSetChanged();
        }
    }

    public List<String> compressImages(List<String> paths) {
        List<String> compressImages = new ArrayList<>();
        for (String path : paths) {
            // Only non-"http" paths are compressed; each compressed copy is written to
            // ImagePathUtils.getTargetPath(path), and its path takes the original's place in the
            // returned list.
            if (!path.contains("http")) {
                // 压缩图片
                File imageFile = new File(path);
                File result = ImageCompressor.compress(imageFile, ImagePathUtils.getTargetPath(path));
                compressImages.add(result.getPath());
            } else {
                compressImages.add(path);
            }
        }
        return compressImages;
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Type 400 with code 408 carries an index to delete. The int cast makes both remove calls
        // remove by position rather than by value, and one index serves both lists because the
        // tile is last in displayImages.
        if (event.getType() == 400 && event.getCode() == 408) {
            displayImages.remove(((int) event.getData()));
            imagePaths.remove(((int) event.getData()));
            // Deleting from a full grid of nine leaves no tile, so one is added back; nine images
            // minus one leave eight plus the tile.
            if (!displayImages.get(displayImages.size() - 1).contains("res:/")) {
                displayImages.add("res:/2130903045");
            }
            adapter.setData(displayImages);
            adapter.notifyDataSetChanged();
        }
    }


    private void requestPermissionWithRationale(final String first, final String
            second, String rationale, final int requestCode) {
        final String requiredPermission = first;
        // If should show request permission rationale, show a dialog describing why the permission
        // is needed and create a button that requests the permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                requiredPermission)) {
            // Only the first permission decides whether the rationale is shown, but both
            // permissions are requested on either path.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_title_rationale)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.label_ok, (dialog, which) ->
                            requestBothPermissions(first, second, requestCode, dialog, which))
                    .setNegativeButton(R.string.label_cancel, null)
                    .create().show();
        } else {
            // Else request the permission directly.
            ActivityCompat.requestPermissions(this,
                    new String[]{first, second}, requestCode);
        }
    }

    /**
     * Called when the positive button of the rationale dialog is clicked.
     * Requests both permissions.
     */
    final void requestBothPermissions(
            String first, String second, int requestCode, final DialogInterface dialog,
            final int id) {
        ActivityCompat.requestPermissions(this,
                new String[]{first, second}, requestCode);
    }


    //注销订阅者
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Time of the last accepted save; a save tapped within 5000 ms of it is ignored.
     */
    private long lastSubmitTime;
    /**
     * Cleared and refilled on each save with the remote URLs to submit.
     */
    public List<String> uploadedUrls;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first for every item, and this method always returns true.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_save) {
            // A save needs some text or at least one image. Whitespace-only text counts as text,
            // because it isn't trimmed.
            if (TextUtils.isEmpty(editIllness.getText().toString()) && imagePaths.size() <= 0) {
                ToastUtils.show(this, "请填写数据");
                return true;
            }
            // For example, saves at t and at t+3000 ms: the second does nothing, and a new save is
            // accepted only after more than 5000 ms. The timestamp is set before the network call,
            // so the window applies however that call ends.
            if (System.currentTimeMillis() - lastSubmitTime > 5000) {
                lastSubmitTime = System.currentTimeMillis();
                startProgressDialog(false);
                if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths != null && imagePaths.size() > 0) {
                        List<String> newImages = new ArrayList<>();
                        // uploadedUrls is seeded with the images that are already remote.
                        // onUploadComplete appends the new URLs later, so existing images come
                        // first and newly uploaded ones after them.
                        uploadedUrls.clear();
                        for (String path : imagePaths) {
                            if (path.contains("http")) {
                                uploadedUrls.add(path);
                            } else {
                                newImages.add(path);
                            }
                        }
                        // When every image is already remote, nothing is uploaded and the record
                        // is submitted at once.
                        if (newImages.size() > 0) {
                            // Compression runs synchronously on this thread before the upload
                            // starts.
                            uploadImages(compressImages(newImages));
                        } else {
                            submitRecord(uploadedUrls);
                        }
                    } else {
                        submitRecord(null);
                    }
                } else {
                    // With no images, submitRecord(null) leaves objectiveImages unset on the
                    // request.
                    submitRecord(null);
                }
            }
        }
        return true;
    }

    /**
     * Upload pick images to server
     *
     * @param paths pick images path
     */
    public void uploadImages(List<String> paths) {
        FileService.getInstance().uploadFiles(paths).subscribe(newSubscriber(new Action1<List<FileBean>>() {
            @Override
            public void call(List<FileBean> files) {
                onUploadComplete(files);
            }
        }));
    }

    /**
     * This method handle listener of upload images completed
     *
     * @param fileDTOs fileDTOs
     */
    final void onUploadComplete(List<FileBean> fileDTOs) {
        // This appends to the list that the save step in onOptionsItemSelected cleared and seeded,
        // so it must run after that step.
        for (FileBean fileDTO : fileDTOs) {
            uploadedUrls.add(fileDTO.getUrl());
        }
        submitRecord(uploadedUrls);
    }

    /**
     * Submit the edited record to the server
     *
     * @param urls if user submit images post urls
     */
    public void submitRecord(List<String> urls) {
        RecordEditRequest request = new RecordEditRequest();
        request.setObjective(editIllness.getText().toString());
        // The record id comes from the launch intent, and is 0 if none was given.
        request.setId(getIntent().getIntExtra("id", 0));
        // A null or empty list leaves objectiveImages unset rather than sending an empty list.
        if (urls != null && urls.size() > 0) {
            request.setObjectiveImages(urls);
        }
        PatientApi.getInstance().editRecord(request).subscribe(newSubscriber(new Action1<Boolean>() {
            @Override
            public void call(final Boolean post) {
                stopProgressDialog();
                // The progress dialog is stopped only in this success callback. EventMessage(400,
                // 409) goes to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(new EventMessage(400, 409));
                finish();
            }
        }));
    }
}
