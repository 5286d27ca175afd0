/*
 * FragmentStatePagerAdapter that keeps an owned copy of tag groups and builds one
 * TagContentFragment per group, titled with the group's label name. Because getItemPosition
 * answers POSITION_NONE for every page, each setData throws away all existing pages and rebuilds
 * them from the new list.
 */
package com.obsavo.doctor.adapter.patient;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obsavo.doctor.fragments.TagContentFragment;
import com.obsavo.doctor.response.TagGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者管理的分组页：每个标签分组一页（TagContentFragment），页标题为分组名。
 */
public class TagGroupPagerAdapter extends FragmentStatePagerAdapter {
    private final List<TagGroupBean> groups = new ArrayList<>();

    public TagGroupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** 换成新的分组列表，所有页重建 */
    public void setData(List<TagGroupBean> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 同 setData */
    public void setTagGroups(List<TagGroupBean> data) {
        setData(data);
    }

    /** 该分组所在的页（按 LabelId 比较，事件里传来的是另一个对象）；没有时为 -1 */
    public int indexOf(TagGroupBean group) {
        if (group == null) {
            return -1;
        }
        for (int i = 0; i < groups.size(); i++) {
            // Compares label ids, not references, so another object with the same LabelId, e.g. 7,
            // finds the page that holds id 7.
            if (groups.get(i).getLabelId() == group.getLabelId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when a page must be built. The fragment is created from the
        // group currently at this position.
        return TagContentFragment.newInstance(groups.get(position));
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing fragment is gone after
        // notifyDataSetChanged. Pages are then rebuilt even when the new list has the same length
        // but different groups.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getLabelName();
    }
}
