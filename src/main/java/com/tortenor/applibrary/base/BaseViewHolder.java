package com.tortenor.applibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表行的ViewHolder：子类给出布局、查找控件并填充数据
 */
public abstract class BaseViewHolder<T> {
    protected Context mContext;
    private View rootView;

    public BaseViewHolder(Context mContext) {
        this.mContext = mContext;
    }

    public abstract int bindLayout();

    public abstract BaseViewHolder<T> createViewHolder();

    public abstract void initView(View view);

    public abstract void fillData(T rowData, int position);

    public View inflateLayout() {
        rootView = LayoutInflater.from(mContext).inflate(bindLayout(), null);
        return rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
