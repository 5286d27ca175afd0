/*
 * One page of income records. HasNextPage tells whether another page exists, and each item exposes
 * only getters, so its fields are filled from outside the class.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 收入明细分页。
 */
public class IncomeListBean {
    private boolean HasNextPage;
    private List<ItemsBean> Items;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.HasNextPage = hasNextPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        this.Items = items;
    }

    /**
     * 一条收入：时间、类型（如"电话咨询"）、患者、金额
     */
    public static class ItemsBean {
        private String CreateTime;
        private String KindName;
        private String PatientName;
        /**
         * A float holds decimal amounts such as 0.1 only approximately, so summing many items can
         * drift by small fractions.
         */
        private float Amount;

        public String getCreateTime() {
            return CreateTime;
        }

        public String getKindName() {
            return KindName;
        }

        public String getPatientName() {
            return PatientName;
        }

        public float getAmount() {
            return Amount;
        }
    }
}
