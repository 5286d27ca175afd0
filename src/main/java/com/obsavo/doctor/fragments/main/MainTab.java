/*
 * Lists the four main-screen tabs, each tying a position to the fragment class, title string,
 * content layout and normal and selected icons it uses. fromIndex maps a position back to its tab
 * by a linear search over the constants.
 */
package com.obsavo.doctor.fragments.main;

import android.support.v4.app.Fragment;

import com.obsavo.doctor.R;
import com.obsavo.doctor.fragments.HomeFragment;
import com.obsavo.doctor.fragments.MineFragment;
import com.obsavo.doctor.fragments.NewPatientManageFragment;
import com.obsavo.doctor.fragments.TrainingInformationFragment;

public enum MainTab {
    HOME(0, 0, HomeFragment.class, R.string.main_subtitle_home, R.layout.fragment_home,
            R.mipmap.icon_home_normal, R.mipmap.icon_home_select),
    MANAGER(1, 1, NewPatientManageFragment.class, R.string.case_control_title, R.layout.newfragment_patient_manage,
            R.mipmap.icon_message_n, R.mipmap.icon_message_s),
    TRAINVIDEO(2, 2, TrainingInformationFragment.class, R.string.main_subtitle_train, R.layout.fragment_training_information,
            R.mipmap.icon_college_n, R.mipmap.icon_college_s),
    MINE(3, 3, MineFragment.class, R.string.main_subtitle_mine, R.layout.activity_setting,
            R.mipmap.icon_mine_normal, R.mipmap.icon_mine_select);

    /**
     * id always equals index, since the constructor sets both from its first argument.
     */
    public int id;
    public int index;
    /**
     * Passed separately from index, but every constant gives it the same value as its index.
     */
    public int order;
    public Class<? extends Fragment> fragmentClass;
    public int titleRes;
    /**
     * The layout that MainTabFragment inflates into its container when this tab first becomes
     * current.
     */
    public int layoutRes;
    public int iconNormalRes;
    public int iconSelectRes;

    MainTab(int index, int order, Class<? extends Fragment> fragmentClass,
            int titleRes, int layoutRes, int iconNormalRes, int iconSelectRes) {
        this.id = this.index = index;
        this.order = order;
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
        this.layoutRes = layoutRes;
        this.iconNormalRes = iconNormalRes;
        this.iconSelectRes = iconSelectRes;
    }

    /**
     * Returns null for any index outside 0 to 3, since no constant matches, so callers must check
     * the result before using it.
     */
    public static final MainTab fromIndex(int index) {
        for (MainTab tab : MainTab.values()) {
            if (tab.index == index) {
                return tab;
            }
        }
        return null;
    }
}
