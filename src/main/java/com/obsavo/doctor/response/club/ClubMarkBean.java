/*
 * Expertise areas nested two levels deep: Items holds named categories, and each category holds
 * Expertises, which are tags with an id and a name. Only the innermost tag class is Serializable,
 * so chosen tags can be passed in an Intent while categories cannot.
 */
package com.obsavo.doctor.response.club;

import java.io.Serializable;
import java.util.List;

/**
 * 擅长领域：分类及其下的标签。
 */
public class ClubMarkBean {
    private List<ItemsBean> Items;

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        this.Items = items;
    }

    public static class ItemsBean {
        private String Name;
        private List<ExpertisesBean> Expertises;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public List<ExpertisesBean> getExpertises() {
            return Expertises;
        }

        public void setExpertises(List<ExpertisesBean> expertises) {
            this.Expertises = expertises;
        }

        /**
         * Nested inside ItemsBean, so outside code names it ClubMarkBean.ItemsBean.ExpertisesBean.
         */
        public static class ExpertisesBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private int Id;
            private String Name;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                this.Id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                this.Name = name;
            }
        }
    }
}
