/*
 * A single time slot in a schedule with a checked flag. It is Serializable so lists of slots can
 * go into an Intent. Time is kept as an unparsed string.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;

/**
 * 排班表中的一个时间点及其选中状态。
 */
public class ScheduBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Time;
    /**
     * False unless set.
     */
    private boolean Check;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        this.Check = check;
    }
}
