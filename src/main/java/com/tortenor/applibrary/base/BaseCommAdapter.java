package com.tortenor.applibrary.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，持有数据列表，子类只需实现getView
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {
    private final List<T> listData = new ArrayList<T>();

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void setList(List<T> list) {
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return listData;
    }

    public void addObject(T object) {
        listData.add(object);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        listData.remove(position);
        notifyDataSetChanged();
    }
}
