/*
 * Lists the seven day tabs of the scheduling screen, each tying a day index from 0 to 6 to a title
 * string, the fragment class and the layout to show; findByDayOfWeek maps an index back to its
 * constant.
 */
package com.obsavo.doctor.activitys.scheduling.timetable;

import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.scheduling.TimetableFragment;

public enum  SchedulingTab {
    Monday(0, 0, TimetableFragment.class,R.string.Sunday, R.layout.activity_timetable,0,0),
    Tuesday(1, 1, TimetableFragment.class, R.string.Monday, R.layout.activity_timetable,0,0),
    Wednesday(2, 2, TimetableFragment.class, R.string.Tuesday, R.layout.activity_timetable,0,0),
    Thursday(3, 3, TimetableFragment.class,R.string.Wednesday, R.layout.activity_timetable,0,0),
    Friday(4, 4, TimetableFragment.class, R.string.Thursday, R.layout.activity_timetable,0,0),
    Saturday(5, 5, TimetableFragment.class,R.string.Friday, R.layout.activity_timetable,0,0),
    Sunday(6, 6, TimetableFragment.class,R.string.Saturday, R.layout.activity_timetable,0,0);
    /**
     * Both reserved values are 0 in every constant.
     */
    public final int reserved1,reserved2;
    public final int weekValue;
    public final int titleRes,layoutRes;
    public final Class<? extends SchedulingTabFragment> fragmentClass;
    public final int dayOfWeek,position;

    SchedulingTab(int dayOfWeek,int position, Class<? extends SchedulingTabFragment> fragmentClass,
                  int titleRes, int layoutRes, int reserved1, int reserved2){
        this.dayOfWeek = dayOfWeek;
        this.position = position;
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
        // weekValue is set from dayOfWeek, so the two fields always hold the same number.
        this.weekValue = dayOfWeek;
        this.layoutRes = layoutRes;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
    }

    /**
     * Scans the constants in order and returns the first whose dayOfWeek matches; any index
     * outside 0 to 6 returns null, so callers must check.
     */
    public final static SchedulingTab findByDayOfWeek(int dayOfWeek){
        for (SchedulingTab type : SchedulingTab.values()) {
            if(type.dayOfWeek == dayOfWeek){
                return type;
            }
        }
        return null;
    }
}
