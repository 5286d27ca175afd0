/*
 * Full-screen viewer for an image whose location arrives as the "path" extra, usually through
 * start. Tapping the image or its background closes the screen, and a missing or empty path closes
 * it at once. The save action copies the file into the thumb-image directory under a name built
 * from the current time. It then inserts the copy into MediaStore, and asks for a media scan both
 * through MediaUtils and with a scan broadcast, before telling the user where the file went.
 */
package com.obsavo.doctor.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.MediaUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.file.FileUtils;
import com.tortenor.applibrary.utils.storage.StorageType;
import com.tortenor.applibrary.utils.storage.StorageUtils;
import com.tortenor.applibrary.utils.uri.UriUtils;
import com.tortenor.applibrary.view.custom.MyPhotoView;
import com.obsavo.doctor.R;

import java.io.File;
import java.io.FileNotFoundException;

public class BigImgActivity extends BaseActivity {

    @BindView(R.id.bigImg)
    MyPhotoView bigImg;
    @BindView(R.id.big_view)
    RelativeLayout relativeLayout;

    /**
     * Uses an explicit intent; the same "path" extra is read again by business and by the save
     * action.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.setClass(context, BigImgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Both listeners do the same thing, closing the activity on any tap.
        relativeLayout.setOnClickListener(this::onRelativeLayoutClick);
        bigImg.setOnClickListener(this::onPhotoClick);
    }

    final void onRelativeLayoutClick(View view) {
        finish();
    }

    final void onPhotoClick(View view) {
        finish();
    }

    @Override
    public void business(Context mContext) {
        String bigImgUrl = getIntent().getStringExtra("path");
        // A null or empty path ends the activity instead of showing nothing.
        if (!TextUtils.isEmpty(bigImgUrl)) {
            bigImg.setImageUri(bigImgUrl);
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored, and this method returns true for every item.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_save) {
            // The extra is parsed as a Uri and turned into a File by UriUtils before copying.
            File file = UriUtils.toFile(Uri.parse(getIntent().getStringExtra("path")));
            // The file name is the current time in milliseconds plus ".png", so saves made in
            // different milliseconds get different names.
            String tag = System.currentTimeMillis() + ".png";
            // The directory string and the name are joined with no separator added between them.
            String path = StorageUtils.getDirectory(StorageType.TYPE_THUMB_IMAGE) + tag;
            FileUtils.copyFile(file.getPath(), path);
            // 把文件插入到系统图库
            File file1 = new File(path);
            try {
                // A FileNotFoundException is only printed; the scan and the toast still happen.
                MediaStore.Images.Media.insertImage(AppContext.get().getContentResolver(),
                        file1.getAbsolutePath(), tag, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            MediaUtils.scanFile(path, this);
            // The broadcast points the media scanner at the same copied file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            Uri uri2 = Uri.fromFile(file1);
            intent.setData(uri2);
            sendBroadcast(intent);
            ToastUtils.show(this, "文件已保存到 ddxl/thumb/" + tag);
        }
        return true;
    }
}
