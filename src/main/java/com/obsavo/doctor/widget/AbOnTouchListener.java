/*
 * Callback that receives a raw MotionEvent and returns nothing to the caller.
 */
package com.obsavo.doctor.widget;

import android.view.MotionEvent;

public interface AbOnTouchListener {

    public void onTouch(MotionEvent event);

}
