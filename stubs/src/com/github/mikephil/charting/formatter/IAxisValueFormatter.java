/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, published on JitPack only, not
 * served here): only the members the app calls, under the library's real names.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** 坐标轴上一个刻度值的显示文字 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
