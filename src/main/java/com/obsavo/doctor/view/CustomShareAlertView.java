/*
 * Dialog holding a fixed share layout: a grid whose adapter and item clicks are supplied by the
 * caller, plus a cancel button and an optional background area that both dismiss it.
 */
package com.obsavo.doctor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsavo.doctor.R;

/**
 * share alter dialog
 *
 */
public class CustomShareAlertView extends Dialog {
    private GridView gridView;
    private TextView btnCancel;
    private LinearLayout line_bg;

    public CustomShareAlertView(Context context) {
        super(context, R.style.CustomAlterDialog);
        // Must run before the listeners below, since it assigns btnCancel and line_bg from the
        // inflated layout.
        setCustomDialog();
        // 点击取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The background view is optional in the layout, so it is wired only when found.
        if (line_bg != null) {
            line_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.common_share_view, null);
        gridView = (GridView) mView.findViewById(R.id.gridShare);
        line_bg = (LinearLayout) mView.findViewById(R.id.line_bg);
        btnCancel = (TextView) mView.findViewById(R.id.btnCancel);
        // Calls the superclass directly because the overrides below ignore every setContentView
        // call.
        super.setContentView(mView);
    }

    // 内容视图已固定，忽略外部设置
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(View view) {
    }

    public void setAdapter(BaseAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    /**
     * Callers attach the item click listener here; the dialog itself handles no grid clicks.
     */
    public GridView getGridView() {
        return gridView;
    }
}
