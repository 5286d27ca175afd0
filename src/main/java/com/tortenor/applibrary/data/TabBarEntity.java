package com.tortenor.applibrary.data;

/**
 * 底部导航栏的一项：名称、普通与选中图标
 */
public class TabBarEntity {
    private String name;
    private int resId;
    private int resIdSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResIdSelect() {
        return resIdSelect;
    }

    public void setResIdSelect(int resIdSelect) {
        this.resIdSelect = resIdSelect;
    }
}
