/*
 * A chart marker that shows the highlighted value with no decimal digits, followed by a unit
 * suffix, and uses the high value for candle entries. Its offset places the marker centred above
 * the touched point.
 */
package com.obsavo.doctor.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.obsavo.doctor.R;

public class MyMarkerView extends MarkerView {

    private String unit;
    private TextView contentView;

    public MyMarkerView(Context context, int layoutResource, String unit) {
        super(context, layoutResource);
        // The layout passed in must contain a TextView with the id tvContent.
        contentView = (TextView) findViewById(R.id.tvContent);
        this.unit = unit;
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh(), 0, true) + unit);
        } else {
            contentView.setText(com.github.mikephil.charting.utils.Utils.formatNumber(e.getY(), 0, true) + unit);
        }
        // The text is set first so that the base call measures and lays out the marker with its
        // new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // A 100×40 marker gets the offset (-50, -40), so it sits centred horizontally with its
        // bottom edge on the point.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }
}
