/*
 * Shows a photo-source dialog and keeps it in a static field, so a later call can dismiss the one
 * still open.
 */
package com.obsavo.doctor.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obsavo.doctor.R;

/**
 * 选择照片来源的对话框（拍照/相册），点击交给界面自己的OnClickListener处理
 */
public class DialogUtil {

    private static Dialog pictureDialog;
    private static Dialog progressDialog;

    public static void startPictureDialog(Activity activity) {
        // Dismisses any earlier dialog first, so at most one dialog is tracked at a time.
        stopPictureDialog();
        // Throws ClassCastException if the activity does not implement View.OnClickListener.
        View.OnClickListener listener = (View.OnClickListener) activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alterdialog_pic);
        dialog.findViewById(R.id.ll_pic_dialog).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_take_file).setOnClickListener(listener);
        dialog.show();
        pictureDialog = dialog;
    }

    public static void stopPictureDialog() {
        if (pictureDialog != null && pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so a stale dialog is never
        // reused.
        pictureDialog = null;
    }

    public static void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
