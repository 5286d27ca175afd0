/*
 * A dialog with a title, a message, one text button and a close icon, built once in the
 * constructor and filled in by showAlertInfo. Each showAlertInfo call sets the texts and click
 * handlers again, applies cancelability and shows the dialog, so one instance can be reused for
 * different messages. The button's action is supplied through the AlertOnClick interface.
 */
package com.tortenor.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;

public class CustomAlertOneView extends Dialog {

    private TextView tvTitle, tvContent, tvLeftBtn;
    private ImageView btnClose;

    public CustomAlertOneView(Context context) {
        super(context);
        initView();
    }

    public void showAlertInfo(int mtitle, int mcontent, int mleftBtn, boolean isCancelable) {
        // Each id is resolved with the application context; an invalid id throws
        // Resources.NotFoundException before anything is shown.
        showAlertInfo(BaseApplication.getAppContext().getResources().getString(mtitle),
                BaseApplication.getAppContext().getResources().getString(mcontent),
                BaseApplication.getAppContext().getResources().getString(mleftBtn), isCancelable);
    }

    public void showAlertInfo(String title, String content, String leftBtn, boolean isCancelable) {
        this.tvTitle.setText(title);
        this.tvContent.setText(content);
        this.tvLeftBtn.setText(leftBtn);
        // The listener is read when the button is clicked, so setAlertOnClick may be called before
        // or after this method.
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, a left click calls onLeftClick first and then dismisses.
                if (null != alertOnClick) {
                    alertOnClick.onLeftClick();
                    dismiss();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without telling the listener.
                dismiss();
            }
        });
        // When false, Back and touches outside the dialog do not close it, so only the buttons
        // can.
        setCancelable(isCancelable);
        show();
    }

    public void initView() {
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.common_custom_alert_one_view,
                null);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.tvContent = (TextView) view.findViewById(R.id.tv_content);
        this.tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
        btnClose = (ImageView) view.findViewById(R.id.btnClose);

        // Must happen before addContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default dialog frame so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT width with WRAP_CONTENT height lets the layout fill the dialog's width and
        // size its height to the text.
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private AlertOnClick alertOnClick;

    public void setAlertOnClick(AlertOnClick alertOnClick) {
        this.alertOnClick = alertOnClick;
    }

    public interface AlertOnClick {
        void onLeftClick();
    }
}
