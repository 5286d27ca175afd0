/*
 * Results of a rating scale for charting: each entry pairs an id and a creation time string with
 * an integer score. The class has only getters and setters, and Results is null until set.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 量表结果图表。
 */
public class GaugeChartBean {
    private List<ResultsBean> Results;

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> results) {
        this.Results = results;
    }

    public static class ResultsBean {
        private int Id;
        /**
         * Kept as a string; this class never parses or sorts by it.
         */
        private String CreateTime;
        private int Score;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            this.CreateTime = createTime;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            this.Score = score;
        }
    }
}
