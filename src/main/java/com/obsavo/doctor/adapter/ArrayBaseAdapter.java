/*
 * List adapter base that reads rows from a JSONArray: null data counts as zero rows, and getItem
 * uses optJSONObject, which gives null for an out-of-range index or an entry that is not an
 * object. bindData does not notify, so callers refresh the list after binding.
 */
package com.obsavo.doctor.adapter;

import android.widget.BaseAdapter;

import org.json.JSONArray;

/**
 * 以JSONArray为数据的列表适配器，子类只需实现getView
 */
public abstract class ArrayBaseAdapter extends BaseAdapter {

    protected JSONArray data;

    public void bindData(JSONArray data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
