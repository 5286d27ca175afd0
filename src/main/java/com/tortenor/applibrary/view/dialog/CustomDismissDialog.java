/*
 * A title-and-message dialog that closes itself three seconds after each showInfoDialog call. The
 * view and window styling are set up once in the constructor; showInfoDialog only changes the
 * text, shows the dialog and schedules the dismissal. A repeated call cancels the previous timer,
 * so the delay always counts from the latest call.
 */
package com.tortenor.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;

public class CustomDismissDialog extends Dialog {

    private TextView tv_title, tv_content;
    /**
     * Kept so the next showInfoDialog can cancel a dismissal that is still pending.
     */
    private Handler dismissHandler;

    public CustomDismissDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.common_custom_dismiss_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The enter and exit animations come from the dialogAnim style.
        getWindow().setWindowAnimations(R.style.dialogAnim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void showInfoDialog(int title, int content, boolean isCancelable) {
        showInfoDialog(BaseApplication.getAppContext().getResources().getString(title),
                BaseApplication.getAppContext().getResources().getString(content), isCancelable);
    }

    public void showInfoDialog(String title, String content, boolean isCancelable) {
        this.tv_title.setText(title);
        this.tv_content.setText(content);
        setCancelable(isCancelable);
        show();
        // Removes the earlier pending dismiss; for example, calls at 0 s and 2 s close the dialog
        // at 5 s rather than 3 s.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs even if the dialog was already closed by the user in the meantime; dismiss
                // on a closed dialog does nothing.
                dismiss();
            }
        }, 3000);//3秒后自动消失
    }

}
