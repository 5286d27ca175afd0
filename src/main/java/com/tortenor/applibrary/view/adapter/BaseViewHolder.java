package com.tortenor.applibrary.view.adapter;

/**
 * DataAdapter 的行 holder：子类提供 public 无参构造，在 createView 中自己 inflate 布局并
 * ButterKnife.bind(this, view)，在 bindData 中填数据。DataAdapter 由 Class 反射创建它。
 */
public abstract class BaseViewHolder<T> extends ItemAdapter<T> {

    public BaseViewHolder() {
    }
}
