package com.obsavo.doctor.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 网页分享：标题、描述、链接经 ShareUtils 的分享面板发出（图片由 ShareUtils 固定用应用图标）
 */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String title, String describe, String url, String picture) {
        ShareUtils shareUtils = new ShareUtils(activity);
        shareUtils.setShareStatusListener(new ShareUtils.ShareStatusListener() {
            @Override
            public void success() {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error() {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
        shareUtils.show(title, describe, url);
    }
}
