/*
 * Full-screen translucent loading dialog. onCreateView inflates the loading layout, starts a frame
 * animation set as one image's background, and spins a second image in an endless one-second
 * linear rotation. onDestroy stops the frame animation and cancels the rotation, using the
 * references stored during view creation. Because of that, onDestroy relies on onCreateView having
 * run.
 */
package com.tortenor.applibrary.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tortenor.applibrary.R;

public class LoadDialogFragment extends DialogFragment {


    private AnimationDrawable loadingAnimation;
    private ImageView mProgressBar;
    private ObjectAnimator mRotationAnimator;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent theme lets the content behind show through around the loading images.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Title removal must be requested here, before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.loading_view, container);
        ImageView loadingView = (ImageView) v.findViewById(R.id.loading);
        mProgressBar = (ImageView) v.findViewById(R.id.ptr_classic_header_circle_view);
        // The animation resource is applied as the background and read back as an
        // AnimationDrawable so it can be started and later stopped.
        loadingView.setBackgroundResource(R.anim.anim_loading);
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingAnimation.start();
        // Only the end value is given, so each cycle turns from the start rotation to 360. With
        // RESTART and INFINITE repeats, that is one full turn per second for as long as the dialog
        // lives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "rotation", 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        mRotationAnimator = animator;
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingAnimation.stop();
        mProgressBar.clearAnimation();
        mRotationAnimator.cancel();
    }
}
