/*
 * Shows one image full-size from the "path" intent extra, loading it into MyPhotoView in business,
 * and closes at once when that extra is missing or empty.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.MyPhotoView;
import com.obsavo.doctor.R;

/**
 * 查看大图
 */

public class PhotoWatchActivity extends BaseActivity {

    @BindView(R.id.bigImg)
    MyPhotoView bigImg;

    @BindView(R.id.big_view)
    RelativeLayout relativeLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(final Context context) {
        String url = getIntent().getStringExtra("path");
        // TextUtils.isEmpty treats a missing (null) extra and an empty string alike, so either one
        // ends the activity.
        if (!TextUtils.isEmpty(url)) {
            bigImg.setImageUri(url);
        } else {
            finish();
        }
    }
}
