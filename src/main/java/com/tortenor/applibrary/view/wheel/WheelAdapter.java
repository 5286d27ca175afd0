/*
 * Text-only item source for a wheel: item count, longest item length, and each item's text by
 * index.
 */
package com.tortenor.applibrary.view.wheel;

public interface WheelAdapter {

    //项目的数量
    public int getItemsCount();

    //返回项目文本的最大长度
    public int getMaximumLength();

    //返回给定索引的项
    public String getItem(int index);
}
