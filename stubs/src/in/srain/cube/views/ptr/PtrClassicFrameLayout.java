/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局里用的下拉刷新容器；头部由调用方setHeaderView设置
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
