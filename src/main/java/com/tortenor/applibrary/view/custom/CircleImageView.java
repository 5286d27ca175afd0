/*
 * Draws the normal ImageView content into an offscreen layer, then erases everything outside a
 * circle centered in the content area, leaving a round image. The outside region is an
 * inverse-filled circle path drawn with a DST_OUT paint. Both are prepared in the constructor, and
 * the path is rebuilt on each draw for the current size.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：图片按 ImageView 的缩放方式绘制后，只保留以控件中心为圆心、内容区短边为直径的圆内部分。
 * 布局中未指定 scaleType 时默认 centerCrop。
 */
public class CircleImageView extends ImageView {

    /**
     * The XML namespace used to check whether the layout set android:scaleType.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outsidePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to CENTER_CROP only when the layout did not choose a scale type.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // 擦除圆外部分
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Inverse winding fills the area outside the circle, which DST_OUT then clears.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable or a content area, the plain ImageView drawing is used unclipped.
        if (getDrawable() == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        // For example, a 120x100 view with 10px padding gives a 100x80 content area, radius 40 and
        // center (60, 50).
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;

        // The layer isolates the image, so DST_OUT clears only its pixels and not whatever lies
        // behind the view; restoreToCount composites it back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        outsidePath.reset();
        outsidePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(outsidePath, maskPaint);
        canvas.restoreToCount(layer);
    }
}
