package com.tortenor.applibrary.view.wheel;

/**
 * 滚轮点击监听器
 * 每个听众都会被滚轮观察者调用以当点击显示数据项目时
 *
 */
public interface OnWheelClickedListener {
    /**
     * 调用它时，点击项已单击
     * @param wheel 滚轮
     * @param itemIndex 点击等相对索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
