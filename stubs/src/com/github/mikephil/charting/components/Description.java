/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, published on JitPack only, not
 * served here): only the members the app calls, under the library's real names.
 */
package com.github.mikephil.charting.components;

/** 图表右下角的说明文字 */
public class Description extends ComponentBase {
}
