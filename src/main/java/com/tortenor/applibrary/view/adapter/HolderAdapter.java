package com.tortenor.applibrary.view.adapter;

/**
 * 以 holder 类建行的 DataAdapter（用 setHolder(host, Holder.class) 指定）。
 */
public class HolderAdapter<T> extends DataAdapter<T> {

    public HolderAdapter() {
        super();
    }
}
