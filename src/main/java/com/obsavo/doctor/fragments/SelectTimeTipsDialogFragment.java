/*
 * Shows a tips dialog with no title on the transparent dialog theme. It closes on a tap on
 * dialog_view, a tap outside the dialog, or back. ButterKnife connects the click through
 * SelectTimeTipsDialogFragment_ViewBinding.
 */
package com.obsavo.doctor.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obsavo.doctor.R;

public class SelectTimeTipsDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.myDialogTheme_transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_time_tips_dialog, container);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // The binding puts its listener on the root view passed here. onClick then dismisses only
        // when that view's id is dialog_view.
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({
        R.id.dialog_view
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_view:
                this.dismiss();
                break;
        }
    }


}
