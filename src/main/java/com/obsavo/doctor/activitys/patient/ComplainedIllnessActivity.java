/*
 * Edits a record's complaint text and up to nine attached images, then saves them through the
 * patient API. The start intent supplies existing image URLs, which seed two lists. selectedPaths
 * holds the real images. displayImages mirrors them for the grid and adds a trailing "res:/"
 * marker tile whenever there are fewer than nine. Tapping the marker opens the image picker, whose
 * result replaces both lists, and an EventBus message with type 400 and sub-code 408 removes one
 * image by index. Saving splits paths into remote URLs and local files, compresses and uploads the
 * local ones, submits every URL, posts a 400/409 event and finishes.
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
import com.tortenor.applibrary.utils.file.FileUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapters.ImageGridAdapter;
import com.obsavo.doctor.adapters.ImageGridAdapter.ImageGridListener;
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

/**
 * Description: 主诉类
 */

public class ComplainedIllnessActivity extends BaseActivity implements ImageGridListener {

    @BindView(R.id.edit_illness)
    EditText editIllness;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    ImageGridAdapter adapter;

    /**
     * Grid contents: the selected images, then one "res:/" marker entry when fewer than nine are
     * shown, which onItemClick treats as the pick-more entry.
     */
    private ArrayList<String> displayImages;
    /**
     * Images actually chosen, either remote URLs (containing "http") or local file paths. It never
     * holds the marker, so index i here matches index i in displayImages.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Remote URLs gathered for submission. It is cleared at the start of each save.
     */
    public List<String> uploadedUrls;

    /**
     * The list is cast to Serializable, so it must be one; initView reads it back as an ArrayList.
     * id is the record id sent with the save, and content pre-fills the text box.
     */
    public static void start(Activity activity, int id, List<RecordIDBean.SubjectiveImagesInfoBean> list, String content) {

        Intent intent = new Intent();
        intent.setClass(activity, ComplainedIllnessActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_complainerd_illness;
    }

    @Override
    public void initView() {
        setActionBar(true);

        // The lists are created here rather than at declaration, so anything that touches them
        // must run after initView.
        displayImages = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();

        // 处理从原界面传递过来的图片
        ArrayList<RecordIDBean.SubjectiveImagesInfoBean> list = (ArrayList<RecordIDBean.SubjectiveImagesInfoBean>) getIntent().getSerializableExtra("list");
        // A null or empty list leaves both lists empty. Each bean's URL goes into both lists, so
        // their indices line up.
        if (list != null && list.size() > 0) {
            for (RecordIDBean.SubjectiveImagesInfoBean bean : list) {
                displayImages.add(bean.getUrl());
                selectedPaths.add(bean.getUrl());
            }
        }
        editIllness.setText(getIntent().getStringExtra("content"));
        // The marker is added only while there is room for more, so with nine incoming images no
        // marker is shown and the picker cannot be reached from the grid.
        if (displayImages.size() < 9) {
            displayImages.add("res:/2130903045");
        }

        adapter = new ImageGridAdapter(this, R.layout.common_image_item);
        adapter.setData(displayImages);
        // Four columns hold at most nine tiles, which fill three rows.
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(manager1);
        recycleView.setAdapter(adapter);
        adapter.setListener(this);

        // Registered here and unregistered in onDestroy, so onEvent only receives messages between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onItemClick(int position, String url) {
        if (url.contains("res:/")) {
            // 打开选择照片的界面
            this.pickImages();
        } else {
            ViewPagerActivity.start(this, selectedPaths, position, true);
        }
    }

    private void pickImages() {

        // The request branch runs when either storage or camera is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            // read storage permission has not been granted, so request it
            requestPermissionWithRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    getString(R.string.permission_read_storage_rationale),
                    101);

        } else {
            // permission has already been granted
            ImagePicker picker = ImagePicker.getInstance(this);
            // The picker allows camera capture and multi-select up to nine images, and is handed
            // the current selection. Its result returns to onActivityResult under request code
            // 1002.
            picker.setCamera(true);
            picker.setMaxCount(9);
            picker.setSelectedPaths(selectedPaths);
            picker.setSingleMode(false);
            picker.start(this, 1002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1002 is handled; cancelling leaves both lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            selectedPaths.clear();
            // The returned "select_result" list replaces the whole selection rather than adding to
            // it.
            selectedPaths.addAll(data.getStringArrayListExtra("select_result"));

            // Example: five picked images give a grid of six entries with the marker last, while
            // nine give exactly nine entries and no marker.
            if (selectedPaths.size() >= 9) {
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


    /**
     * Compresses each local path with ImageCompressor into FileUtils.getTargetPath(path) and
     * returns the compressed paths in the same order. Entries containing "http" pass through
     * unchanged. The work runs synchronously in the caller.
     */
    public List<String> compressImages(List<String> images) {

        List<String> compressedImages = new ArrayList<>();
        for (String path : images) {
            if (!path.contains("http")) {
                // 压缩路径
                String compressionPath = ImageCompressor.compress(new File(path), FileUtils.getTargetPath(path)).getPath();
                compressedImages.add(compressionPath);
            } else {
                compressedImages.add(path);
            }
        }

        return compressedImages;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // The event data is an Integer index that is removed from both lists, which relies on
        // their indices matching. intValue() forces the remove(int) overload rather than
        // remove(Object).
        if (event.getType() == 400 && event.getSubCode() == 408) {
            displayImages.remove(((Integer) event.getData()).intValue());
            selectedPaths.remove(((Integer) event.getData()).intValue());
            // A removal frees a slot, so the marker is re-added unless it is already last.
            // Example: nine images and no marker; removing index 3 leaves eight, and the marker is
            // appended.
            if (!displayImages.get(displayImages.size() - 1).contains("res:/")) {
                displayImages.add("res:/2130903045");
            }
            adapter.setData(displayImages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the given permissions and shows a rationale if the system requests it.
     *
     * @param permission1 First permission to request
     * @param permission2 Second permission to request
     * @param rationale   Rationale to show if the system suggests it
     * @param requestCode Request code to return in the callback
     */
    private void requestPermissionWithRationale(final String permission1,
                                                final String permission2, final String rationale, final int requestCode) {
        // When no rationale is needed, both permissions are requested directly; otherwise both are
        // requested after the user confirms the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission1)) {

            // Only the first permission's rationale flag decides whether this dialog appears. OK
            // requests both permissions; Cancel just closes the dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.permission_title_rationale);
            builder.setMessage(rationale);
            builder.setPositiveButton(R.string.label_ok, (dialog, which) -> requestBothPermissions(permission1, permission2, requestCode, dialog, which));
            builder.setNegativeButton(R.string.label_cancel, null);
            builder.create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission1, permission2}, requestCode);
        }
    }

    /**
     * Positive-button target of the rationale dialog; it requests both permissions under
     * requestId, and the results go to the activity's permission callback.
     */
    final void requestBothPermissions(String p1, String p2, int requestId, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, new String[]{p1, p2},
                requestId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    /**
     * Time of the last accepted save, in milliseconds since the epoch; it starts at 0, so the
     * first save always passes.
     */
    private long lastSubmitTime;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.action_save) {
            // 提交数据
            if (TextUtils.isEmpty(editIllness.getText().toString()) && selectedPaths.size() <= 0) {
                ToastUtils.show(this, "请填写数据");
            } else {
                // Example: a save at time t blocks a tap at t+3000, while a tap at t+6000
                // proceeds. The stamp is taken before any network work, so a failed upload still
                // blocks retries for five seconds.
                if (System.currentTimeMillis() - lastSubmitTime > 5000) {
                    lastSubmitTime = System.currentTimeMillis();
                    startProgressDialog(false);
                    // 有图片时， 先上传图片
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        List<String> asyncList = new ArrayList<>();
                        // Emptied so a repeated save does not carry URLs over from the previous
                        // attempt. Remote entries go straight in, and local ones wait for upload.
                        uploadedUrls.clear();
                        for (String path : selectedPaths) {
                            if (path.contains("http")) {
                                uploadedUrls.add(path);
                            } else {
                                asyncList.add(path);
                            }
                        }

                        // Local files are compressed and uploaded, and their URLs are then
                        // appended in onImagesUploaded. If every image is already remote, the
                        // record is submitted at once.
                        if (asyncList.size() > 0) {
                            uploadImages(compressImages(asyncList));
                        } else {
                            submitRecord(uploadedUrls);
                        }

                    } else {
                        // With no images, null is passed, so submitRecord leaves the request's
                        // image list unset.
                        submitRecord(null);
                    }
                }
            }
        }
        return true;
    }


    /**
     * Uploads the files through FileService and passes the returned FileBean list to
     * onImagesUploaded through the base class's newSubscriber.
     */
    public void uploadImages(List<String> filePaths) {
        FileService.getInstance()
                .upload(filePaths)
                .subscribe(newSubscriber(this::onImagesUploaded));
    }

    /**
     * Appends uploaded URLs after the remote ones gathered in onOptionsItemSelected. The submitted
     * order is therefore remote images first, then new uploads, which can differ from grid order.
     */
    final void onImagesUploaded(List<FileBean> list) {

        for (FileBean bean : list) {
            uploadedUrls.add(bean.getUrl());
        }

        submitRecord(uploadedUrls);
    }

    /**
     * The record id comes from the start intent and defaults to 0. Images are set only for a
     * non-empty list.
     */
    public void submitRecord(List<String> urls) {
        RecordEditRequest request = new RecordEditRequest();
        request.setSubjective(editIllness.getText().toString());
        request.setId(getIntent().getIntExtra("id", 0));

        if (urls != null && urls.size() > 0) {
            request.setSubjectiveImages(urls);
        }

        PatientApi.getInstance()
                .saveRecord(request)
                .subscribe(newSubscriber(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // On success the progress dialog closes, a 400/409 EventMessage is posted,
                        // and the editor finishes.
                        stopProgressDialog();
                        EventBus.getDefault().post(new EventMessage(400, 409));
                        finish();
                    }
                }));
    }
}
