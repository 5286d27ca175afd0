package com.tortenor.applibrary.view.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表的一行：DataAdapter 为每个新行创建一个 ItemAdapter，先 createView 建出行视图，
 * 之后每次显示调用 bindData 填入该位置的数据。
 */
public abstract class ItemAdapter<T> {

    /** 建出这一行的视图（只调用一次） */
    public abstract View createView(LayoutInflater inflater);

    /** 把 position 位置的数据填入这一行 */
    public abstract void bindData(int position, T data);
}
