/*
 * Plain data holder for one wheel option: a title plus a chooseStatus flag read by
 * ArrayWheelAdapter.
 */
package com.tortenor.applibrary.view.wheel;

/**
 * 滚轮选项：显示的标题和是否为当前选中项（chooseStatus 1 选中，0 未选中）
 */
public class CodeItem {

    private String title;
    /**
     * Starts at 0, which the adapter shows as not chosen.
     */
    private int chooseStatus;

    public CodeItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChooseStatus() {
        return chooseStatus;
    }

    public void setChooseStatus(int chooseStatus) {
        this.chooseStatus = chooseStatus;
    }
}
