/*
 * A two-button confirmation dialog: title, message, and left and right text buttons, built once in
 * the constructor. showAlertInfo fills in the texts, attaches handlers that forward to the
 * AlertOnClick listener, sets cancelability and shows the dialog, so the same instance can be
 * shown again with new text. Each button calls its callback, if a listener is set, before
 * dismissing.
 */
package com.tortenor.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;

public class CustomAlertView extends Dialog {

    private TextView tvTitle, tvContent, tvLeftBtn, tvRightBtn;

    public CustomAlertView(Context context) {
        super(context);
        initView();
    }

    public void showAlertInfo(int mtitle, int mcontent, int mleftBtn, int mrightBtn, boolean isCancelable) {
        // All four ids are resolved before any view changes, so an invalid id throws
        // Resources.NotFoundException and leaves the dialog as it was.
        showAlertInfo(BaseApplication.getAppContext().getResources().getString(mtitle),
                BaseApplication.getAppContext().getResources().getString(mcontent),
                BaseApplication.getAppContext().getResources().getString(mleftBtn),
                BaseApplication.getAppContext().getResources().getString(mrightBtn), isCancelable);
    }

    public void showAlertInfo(String title, String content, String leftBtn, String rightBtn, boolean isCancelable) {
        this.tvTitle.setText(title);
        this.tvContent.setText(content);
        this.tvLeftBtn.setText(leftBtn);
        this.tvRightBtn.setText(rightBtn);
        // Handlers are replaced on every call, and the listener is read at click time, so
        // setAlertOnClick can come before or after showing.
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the alert, with or without an AlertOnClick.
                if (null != alertOnClick) {
                    alertOnClick.onLeftClick();
                }
                dismiss();
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertOnClick) {
                    // The listener runs before dismiss, so it still sees the dialog as showing.
                    alertOnClick.onRightClick();
                }
                dismiss();
            }
        });
        // With false, Back and outside touches are ignored and only a button closes the dialog.
        setCancelable(isCancelable);
        show();
    }

    public void initView() {
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.common_custom_alert_view,
                null);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.tvContent = (TextView) view.findViewById(R.id.tv_content);
        this.tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
        this.tvRightBtn = (TextView) view.findViewById(R.id.tv_right_btn);

        // requestWindowFeature has to come before any content is added to the window, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and margins define the
        // dialog's look.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private AlertOnClick alertOnClick;

    public void setAlertOnClick(AlertOnClick alertOnClick) {
        this.alertOnClick = alertOnClick;
    }

    /**
     * onLeftClick and onRightClick match tv_left_btn and tv_right_btn.
     */
    public interface AlertOnClick {
        void onLeftClick();

        void onRightClick();
    }
}
