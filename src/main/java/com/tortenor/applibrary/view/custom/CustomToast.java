/*
 * Builds and shows a short toast from a shared layout that holds an optional icon and an optional
 * text line, using the application context so no Activity is needed. Every public overload turns
 * string resources into text and funnels into showCustomToast, which hides whichever part is
 * missing.
 */
package com.tortenor.applibrary.view.custom;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;

public class CustomToast {
    public static void showToast(String msg) {// 单独显示文字
        showCustomToast(0, msg);
    }

    /**
     * getString throws Resources.NotFoundException if msg is not a valid string resource id.
     */
    public static void showToast(int msg) {// 单独显示内容
        String info = BaseApplication.getAppContext().getResources().getString(msg);
        showCustomToast(0, info);
    }

    public static void showIconToast(int img) {
        // Passing null hides the text row, so only the icon is shown.
        showIconToast(img, null);
    }

    public static void showIconToast(int img, int msg) {
        String info = BaseApplication.getAppContext().getResources().getString(msg);
        showIconToast(img, info);
    }

    public static void showIconToast(int img, String msg) {
        showCustomToast(img, msg);
    }

    private static void showCustomToast(int img, String msg) {
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.common_toast_view, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
        // Null and "" both count as empty, so the text view is removed from layout (GONE) rather
        // than left blank.
        if (!TextUtils.isEmpty(msg)) {
            tvName.setText(msg);
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // Resource ids are positive, so 0 (used by showToast) means no icon.
        if (img > 0) {
            img_icon.setImageResource(img);
            img_icon.setVisibility(View.VISIBLE);
        } else {
            img_icon.setVisibility(View.GONE);
        }
        Toast toast = new Toast(BaseApplication.getAppContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // Anchored to the bottom edge and raised 100 pixels above it.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }
}
