/*
 * Data for the core-symptom chart: a title, the X points giving a level Kind for each date, and
 * the Y entries giving each level Kind its name. An X point's label is the KindName of the Y entry
 * with the same Kind.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 核心症状图表：X 轴为各日期的症状等级，Y 轴为等级名称。
 */
public class CoreChartBean {
    private String Title;
    /**
     * Either axis list is null until set.
     */
    private List<AxisXBean> AxisX;
    private List<AxisYBean> AxisY;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public List<AxisXBean> getAxisX() {
        return AxisX;
    }

    public void setAxisX(List<AxisXBean> axisX) {
        this.AxisX = axisX;
    }

    public List<AxisYBean> getAxisY() {
        return AxisY;
    }

    public void setAxisY(List<AxisYBean> axisY) {
        this.AxisY = axisY;
    }

    public static class AxisXBean {
        private int Kind;
        /**
         * A date string kept exactly as received.
         */
        private String Date;

        public int getKind() {
            return Kind;
        }

        public void setKind(int kind) {
            this.Kind = kind;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }
    }
    /**
     * Pairs one level number with its display name.
     */
    public static class AxisYBean {
        private int Kind;
        private String KindName;

        public int getKind() {
            return Kind;
        }

        public void setKind(int kind) {
            this.Kind = kind;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            this.KindName = kindName;
        }
    }
}
