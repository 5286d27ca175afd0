/*
 * Puts one drawable above a TextView's text at the drawable's own size, loading it through the
 * support library by resource id.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * TextView 复合图片。
 */
public class DrawableHelper {

    private DrawableHelper() {
    }

    /** 把图片放在文字上方（按图片原始尺寸），替换原有的四周图片 */
    public static void setDrawableTop(Context context, TextView textView, int drawableRes) {
        // A resource id of 0 gives a null drawable, so the next line simply clears the top image.
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
        // All four sides are set at once, so any left, right or bottom drawable set before is
        // removed.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
