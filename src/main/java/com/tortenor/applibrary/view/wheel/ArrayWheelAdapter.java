/*
 * Feeds a WheelView with item views inflated from itemResource. Each view shows a CodeItem's title
 * in the TextView found by itemTextResource. Items whose chooseStatus is 1 get the dark colour and
 * all others the light one. Observers registered by the wheel are kept in a list and told of
 * changes only when notifyDataChangedEvent is called.
 */
package com.tortenor.applibrary.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表滚轮适配器：每项用 itemResource 布局显示，textViewResource 指向的 TextView 显示 CodeItem 的标题，
 * chooseStatus 为 1 的项用选中颜色显示
 */
public class ArrayWheelAdapter<T extends CodeItem> implements WheelViewAdapter {

    /** 选中项文字颜色 */
    private static final int COLOR_CHOOSE = 0xFF333333;
    /** 其它项文字颜色 */
    private static final int COLOR_NORMAL = 0xFFAAAAAA;

    /**
     * May be null; every accessor then behaves as if the list were empty.
     */
    private final List<T> items;
    private final int itemResource;
    private final int itemTextResource;
    private final LayoutInflater inflater;
    /**
     * Distinct observers only; registering the same observer again has no effect.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, List<T> items, int itemResource, int itemTextResource) {
        this.items = items;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 返回索引处的数据项，索引越界时返回 null
     */
    public T getItemText(int index) {
        // A null item, not an exception, marks an index outside 0..size-1.
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        T item = getItemText(index);
        if (item == null) {
            // An out-of-range index yields a null view, and the wheel skips it.
            return null;
        }
        // A convert view is reused as is, so it must come from the same itemResource layout.
        View view = convertView != null ? convertView : inflater.inflate(itemResource, parent, false);
        TextView textView = findTextView(view);
        if (textView != null) {
            textView.setText(item.getTitle());
            // Only the exact value 1 gets the chosen colour; every other value shows as normal.
            textView.setTextColor(item.getChooseStatus() == 1 ? COLOR_CHOOSE : COLOR_NORMAL);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A blank slot drawn from the same layout, with its text emptied.
        View view = convertView != null ? convertView : inflater.inflate(itemResource, parent, false);
        TextView textView = findTextView(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 数据（如 chooseStatus）改变后调用，通知滚轮重新显示各项
     */
    public void notifyDataChangedEvent() {
        // Iterates over a copy so an observer may unregister itself during onChanged.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    private TextView findTextView(View view) {
        // With itemTextResource 0 the inflated root must itself be a TextView; otherwise null is
        // returned and the caller leaves the text unset.
        View textView = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        return textView instanceof TextView ? (TextView) textView : null;
    }
}
