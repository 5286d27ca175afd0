/*
 * Builds a centred row with a hidden spinner and a status text, and drives both from the
 * PtrUIHandler callbacks. A pull starts with the pull text. It switches to the release text once
 * the drag passes the refresh offset. It shows the spinner with the loading text while refreshing,
 * then the complete text with the spinner hidden. The same code serves as header and footer; only
 * the four strings differ.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * PtrHeaderView / PtrFooterView 的共同部分：一行居中的进度圈 + 状态文字，随拖动与刷新状态切换文字。
 * 界面用代码搭建，不需要资源。
 */
abstract class PtrStatusView extends LinearLayout implements PtrUIHandler {

    /**
     * Kept for the whole life of the view; the callbacks only toggle its visibility.
     */
    private final ProgressBar progress;
    private final TextView text;
    /**
     * The four texts are fixed at construction; each callback only chooses which one to show.
     */
    private final String pullText;
    private final String releaseText;
    private final String loadingText;
    private final String completeText;

    PtrStatusView(Context context, String pullText, String releaseText, String loadingText, String completeText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;
        this.completeText = completeText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp to pixels, e.g. 32px at density 2; used as both top and bottom padding.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        // Spinner side, 20dp, e.g. 40px at density 2.
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Hidden until onUIRefreshBegin, so the idle and dragging states show text only.
        progress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(progress, lp);

        text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Starts in the pull state, the same state that onUIReset and onUIRefreshPrepare restore.
        text.setText(pullText);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        text.setText(pullText);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progress.setVisibility(GONE);
        text.setText(pullText);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The only callback that shows the spinner; reset, prepare and complete all hide it again.
        progress.setVisibility(View.VISIBLE);
        text.setText(loadingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        progress.setVisibility(GONE);
        text.setText(completeText);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only while the finger is down in the prepare phase; during release or refresh the texts
        // set by the other callbacks stay put.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            // E.g. offset to refresh 120 and current position 130 gives the release text; at 100
            // it falls back to the pull text.
            boolean overOffset = ptrIndicator.getCurrentPosY() >= ptrIndicator.getOffsetToRefresh();
            text.setText(overOffset ? releaseText : pullText);
        }
    }
}
