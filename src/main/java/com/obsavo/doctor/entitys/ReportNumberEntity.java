/*
 * Holds one integer count, 0 until set, with a getter, a setter and a toString that prints it as
 * ReportNumberEntity{Count=N}.
 */
package com.obsavo.doctor.entitys;

/**
 * 未查看检测报告的条数
 */

public class ReportNumberEntity {

    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    @Override
    public String toString() {
        return "ReportNumberEntity{" +
                "Count=" + Count +
                '}';
    }
}
