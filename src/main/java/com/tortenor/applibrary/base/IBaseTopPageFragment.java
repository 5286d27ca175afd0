/*
 * Hooks that BaseTopPageFragment calls to fill and configure its tabs: two parallel lists of
 * titles and fragments, the tab width mode and an optional add button.
 */
package com.tortenor.applibrary.base;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IBaseTopPageFragment {
    /**
     * 标签是否平分整个宽度
     */
    public boolean isShouldExpand();

    /**
     * 是否有添加按钮
     */
    public boolean isAdd();

    /**
     * 添加某个view的逻辑
     */
    public void addTopTab();

    /**
     * 获取上面的标题内容
     */
    public List<String> getTopInfo();

    /**
     * 获取Fragment对象 这个的顺序和上面的内容必须一一对应
     */
    public List<Fragment> getContentFragment();
}
