/*
 * Reuses the answer package's reason list unchanged, adding three methods that forward under other
 * names to the parent's listener setters and setItems.
 */
package com.obsavo.doctor.adapter.club;

import android.content.Context;

import java.util.List;

/**
 * 回答详情页的举报原因列表：与 adapter.answer.ReportReasonAdapter 同一个列表，只是监听与数据的设置方法另有名字。
 */
public class ReportReasonAdapter extends com.obsavo.doctor.adapter.answer.ReportReasonAdapter {

    public ReportReasonAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    public void setOnReasonClickListener(OnReasonSelectedListener listener) {
        setOnReasonSelectedListener(listener);
    }

    public void setOnCancelClickListener(OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public void setData(List<String> reasons) {
        // Same as setItems: replaces all reasons and keeps the trailing cancel row.
        setItems(reasons);
    }
}
