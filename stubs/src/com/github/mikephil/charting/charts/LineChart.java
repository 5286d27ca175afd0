/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, published on JitPack only, not
 * served here): only the members the app calls, under the library's real names.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 折线图：保存给它的数据与坐标轴设置，按可见范围画出折线、横轴日期与纵轴标签；没有数据时居中显示提示文字。
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The description and legend are handed out for settings but never drawn in this stub, unlike
     * the library, which draws both.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float mExtraLeftOffset;
    private float mExtraRightOffset;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** 可见范围左端的 x 值 */
    private float mLowestVisibleX;
    private int mAnimationMillis;
    /**
     * The marker is stored but never drawn here, while the library draws it over a selected value.
     */
    private MarkerView mMarker;
    /**
     * Both listeners are only stored and never called, since this stub handles no touches; the
     * library reports gestures and taps on values to them.
     */
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setData(LineData data) {
        mData = data;
        mLowestVisibleX = 0;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** 横向动画（这里直接画出终态，只记下时长） */
    public void animateX(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    /** 一屏最多显示的 x 范围 */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** 把可见范围移到以 xValue 结尾（范围够大时从 0 开始） */
    public void moveViewToX(float xValue) {
        // Here xValue becomes the right end of the view, whereas the library's moveViewToX puts
        // xValue at the left edge; with a range of 7 and xValue 10 this gives lowest 4 and highest
        // 10.
        mLowestVisibleX = Math.max(0, xValue - Math.max(0, mVisibleXRangeMaximum - 1));
        invalidate();
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        // The span is one less than the range set, so a range of 7 shows 7 whole x values, where
        // the library spans 7 units.
        return mLowestVisibleX + Math.max(0, mVisibleXRangeMaximum - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * density);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float left = 48 * density + mExtraLeftOffset * density;
        float right = getWidth() - 12 * density - mExtraRightOffset * density;
        float top = 12 * density;
        float bottom = getHeight() - 24 * density;
        float minX = mLowestVisibleX;
        float maxX = Math.max(minX + 1, getHighestVisibleX());
        // Without a custom minimum the scale starts at 0, not at the data's lowest value as in the
        // library, so negative points fall outside the clipped area; the right axis is never drawn
        // here either.
        float minY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : 0;
        float maxY = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.mAxisMaximum : maxEntryY();
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        // 纵轴标签与网格
        int labels = mAxisLeft.getLabelCount();
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels; i++) {
            float value = minY + (maxY - minY) * i / (labels - 1);
            float y = bottom - (bottom - top) * (value - minY) / (maxY - minY);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft), left - 4 * density, y, mPaint);
            }
        }
        // 横轴标签
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mXAxis.getTextColor());
        for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
            float px = left + (right - left) * (x - minX) / (maxX - minX);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), px, getHeight() - 6 * density, mPaint);
        }
        // 折线
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            boolean started = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (right - left) * (e.getX() - minX) / (maxX - minX);
                float py = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (!started) {
                    path.moveTo(px, py);
                    started = true;
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() * density : density);
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            canvas.drawPath(path, mPaint);
            canvas.restore();
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    private float maxEntryY() {
        float max = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }
}
