/*
 * Adds a clear button to an EditText. While the field has focus and text, a drawn circle with a
 * cross sits as the right compound drawable, and a tap released over it empties the field.
 * Construction, text changes and focus changes all go through updateClearIcon, which owns the
 * clearShown flag. onTouchEvent reads that flag to decide whether the icon area responds.
 */
package com.tortenor.applibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示灰色圆形 “×”，点它清空内容。
 * 图标用代码绘制，不需要资源。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * clearDrawable is created once in init and reused; clearShown mirrors whether it is currently
     * set as the right drawable.
     */
    private Drawable clearDrawable;
    private boolean clearShown;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts 18dp to pixels, e.g. 54px at density 3.
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        clearDrawable = new ClearDrawable();
        // setCompoundDrawables uses a drawable's bounds as given, so bounds must be set here for
        // the icon to take up space.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Syncs the icon with any text that was set during construction.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus matters too: the icon hides when focus leaves, even though the text stays.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // 构造父类时 TextWatcher 尚未建好也可能被调用
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        // Returning early when nothing changed avoids resetting the compound drawables on every
        // keystroke.
        if (show == clearShown) {
            return;
        }
        clearShown = show;
        // Indices 0, 1 and 3 are left, top and bottom; they are passed back unchanged so other
        // compound drawables survive.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the position of the release is checked, so any gesture that lifts over the icon
        // clears the text.
        if (clearShown && event.getAction() == MotionEvent.ACTION_UP) {
            int right = getWidth() - getPaddingRight();
            // The hit area starts one icon width plus drawable padding left of the content edge
            // and runs to the view's right edge, padding included. For example, width 600, right
            // padding 30, icon 54 and padding 10 give a start of 506.
            int left = right - clearDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                // Consuming the event keeps the superclass from also handling this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** 灰色圆底白色叉 */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius is half the shorter side, so the circle fits non-square bounds.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 4f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // For example, 54px bounds give r 27, a stroke of 6.75 and arms reaching 10.8px from
            // the center, well inside the circle.
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Pixels outside the circle are transparent, hence TRANSLUCENT.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            // The intrinsic size follows the bounds set in init.
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }
    }
}
