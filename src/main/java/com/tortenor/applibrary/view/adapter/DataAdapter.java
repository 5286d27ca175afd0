/*
 * getView reuses the ItemAdapter stored as a recycled row's tag, or creates one through newItem
 * and lets it inflate its view. In both cases it then calls bindData with the position and its
 * item. newItem prefers the factory; otherwise it instantiates, by reflection, the holder class
 * last passed to init or one of its aliases.
 */
package com.tortenor.applibrary.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：数据放在一个可直接修改的 List 中（getData/getDataList/getList 都返回它，
 * 改完后调用 notifyDataSetChanged），每一行由一个 ItemAdapter 建出并填充。
 * 行的来源二选一：构造时传入工厂，或用 init/setHolderClass/setHolder/bindHolder/setup 指定 holder 类
 * （public 无参构造，反射创建）。host 为所在的 Activity 或 Fragment；inflate 所用的 Context
 * 不取自 host（Fragment 此时可能尚未附着），而是在 getView 时取自列表本身（parent）。
 */
public class DataAdapter<T> extends BaseAdapter {

    /** 每次需要新行时创建一个 ItemAdapter */
    public interface ItemFactory<T> {
        /**
         * Called from newItem once for each row view that cannot be recycled.
         */
        ItemAdapter<T> create();
    }

    /**
     * Final and never replaced, so references obtained from getData and its aliases stay valid.
     */
    private final List<T> data = new ArrayList<T>();
    private ItemFactory<T> factory;
    private Class<? extends BaseViewHolder<T>> holderClass;

    public DataAdapter() {
    }

    public DataAdapter(ItemFactory<T> factory) {
        this.factory = factory;
    }

    /* ---------- 指定 holder 类（几个名字同一作用） ---------- */

    public void init(Object host, Class<? extends BaseViewHolder<T>> holderClass) {
        this.holderClass = holderClass;
        // newItem checks the factory first, so clearing it is what lets the holder class take
        // effect.
        this.factory = null;
    }

    public void setHolderClass(Object host, Class<? extends BaseViewHolder<T>> holderClass) {
        init(host, holderClass);
    }

    public void setHolder(Object host, Class<? extends BaseViewHolder<T>> holderClass) {
        init(host, holderClass);
    }

    public void bindHolder(Object host, Class<? extends BaseViewHolder<T>> holderClass) {
        init(host, holderClass);
    }

    public void setup(Object host, Class<? extends BaseViewHolder<T>> holderClass) {
        init(host, holderClass);
    }

    /* ---------- 数据 ---------- */

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    public List<T> getList() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAdapter<T> item;
        // A recycled view is reused only if its tag holds an ItemAdapter; any other view gets a
        // fresh row.
        if (convertView == null || !(convertView.getTag() instanceof ItemAdapter)) {
            item = newItem();
            convertView = item.createView(LayoutInflater.from(parent.getContext()));
            // The tag is how the row's ItemAdapter is found again when the view comes back for
            // recycling.
            convertView.setTag(item);
        } else {
            item = (ItemAdapter<T>) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so bindData must set every part of the row.
        item.bindData(position, getItem(position));
        return convertView;
    }

    private ItemAdapter<T> newItem() {
        if (factory != null) {
            return factory.create();
        }
        // With neither source set, the first getView fails here with IllegalStateException.
        if (holderClass == null) {
            throw new IllegalStateException("DataAdapter: no holder class or item factory set");
        }
        try {
            // getConstructor finds only public no-arg constructors; a non-static inner class or a
            // private constructor lands in the catch below.
            return holderClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DataAdapter: cannot create " + holderClass.getName()
                    + " (needs a public no-arg constructor)", e);
        }
    }
}
