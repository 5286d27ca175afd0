/*
 * An ImageView that shows its drawable through a matrix built from two parts. baseMatrix fits the
 * image centered in the content area and is rebuilt when the drawable or size changes. userMatrix
 * holds pinch, double-tap and drag changes on top of that fit. Touches go to a
 * ScaleGestureDetector and, when no pinch is in progress, to a GestureDetector. Every change ends
 * in applyMatrix, which combines the two parts, clamps the translation so the image stays centered
 * or edge to edge, and sets the result on the view.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 可缩放查看的图片：图片先居中完整显示，双指缩放（1～4 倍），放大后可拖动，双击在 1 倍与 2 倍间切换；
 * 单击触发 setOnClickListener 设置的监听。setImageUri 用 Universal-Image-Loader 加载
 * （"file://..." 或 http 地址）。
 */
public class MyPhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Identity means the plain fitted view; its x scale is the zoom that currentScale reports.
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Recomputed from the other two on each applyMatrix and handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * A scratch buffer for reading matrix entries without allocating.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public MyPhotoView(Context context) {
        super(context);
        init(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                // Clamps the resulting zoom to 1..4 and scales by the factor that reaches it. For
                // example, zoom 3 with a pinch factor of 1.5 gives target 4 and an applied factor
                // of 4/3.
                factor = target / current;
                // Scaling around the focus point keeps the spot between the fingers in place.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no second tap follows, so a double tap does not also trigger the
                // click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 tolerance treats rounding left after zooming back to 1 as unzoomed. A
                // larger zoom resets to the fit; otherwise the image doubles around the tapped
                // point.
                if (currentScale() > 1.01f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() > 1.01f) {
                    // Scroll distances are the previous position minus the current one, so
                    // negating them moves the image with the finger; at fit size the scroll is not
                    // consumed.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /** 加载图片地址（"file://..." 或 http），Universal-Image-Loader 未初始化时先以默认配置初始化 */
    public void setImageUri(String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Initializes with the library's default configuration only when nothing has
            // initialized the singleton yet.
            loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        loader.displayImage(uri, this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造中（布局里的 src）即可能调用到这里，此时字段尚未初始化
        if (userMatrix != null) {
            // A new image starts unzoomed and is refitted to the view.
            userMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change invalidates the fit, so the base is rebuilt while the user zoom is kept.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without an image, the view behaves like a plain ImageView.
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            // Gesture events are skipped during a pinch, so finger movement is not also read as a
            // drag or tap.
            gestureDetector.onTouchEvent(event);
        }
        // 放大时不让外层（如 ViewPager）抢走拖动
        if (getParent() != null) {
            // A second pointer also blocks interception, so a pinch that starts at fit size is not
            // taken by the parent.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1.01f || event.getPointerCount() > 1);
        }
        // Consumes every event while an image is shown, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    /** 居中完整显示（fit center） */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Stays identity while the view or drawable has no usable size; drawables such as plain
        // colors report -1 as their intrinsic size.
        baseMatrix.reset();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && vw > 0 && vh > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // For example, a 2000x1000 image in a 1000x1000 content area scales by 0.5 and spans y
            // 250 to 750.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** 限制平移，使放大的图片不离开视图 */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        // postConcat applies the user changes after the fit, in view pixels, so pan and zoom act
        // on what is on screen.
        drawMatrix.postConcat(userMatrix);
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= vw) {
                // An image narrower than the content area is centered; width 800 in 1080 with left
                // 100 shifts by 40. Otherwise a gap on either side is closed by moving that edge
                // flush.
                dx = (vw - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The correction is stored in userMatrix too, so the next gesture starts from the
                // clamped position.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    private float currentScale() {
        userMatrix.getValues(values);
        // Scales are applied uniformly, so the x scale is the zoom factor over the fit.
        return values[Matrix.MSCALE_X];
    }
}
