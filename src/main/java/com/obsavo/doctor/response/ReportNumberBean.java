/*
 * Two patient report counts, the all-time total and today's additions. Both are primitive ints and
 * read 0 when absent.
 */
package com.obsavo.doctor.response;

/**
 * 患者报到数：总数与今日新增。
 */
public class ReportNumberBean {
    private int Total;
    private int TodayTotal;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

    public int getTodayTotal() {
        return TodayTotal;
    }

    public void setTodayTotal(int todayTotal) {
        this.TodayTotal = todayTotal;
    }
}
