/*
 * Groups the schedule slots of one day: a date string plus a list of ScheduleTimeEntity.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

import java.util.List;

public class SchedulingEntity extends BaseEntity {
    /**
     * 日期字符串
     */
    private String datestr;

    private List<ScheduleTimeEntity> scheduleTimeList;

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    /**
     * Returns the same list object that was passed to the setter, or null if none was, so changes
     * made through it alter this entity.
     */
    public List<ScheduleTimeEntity> getScheduleTimeList() {
        return scheduleTimeList;
    }

    public void setScheduleTimeList(List<ScheduleTimeEntity> scheduleTimeList) {
        this.scheduleTimeList = scheduleTimeList;
    }
}
