/*
 * A hospital list whose Items mix real hospitals with letter header rows. Any code walking Items
 * has to check CityId before treating an entry as a hospital.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 医院列表；AliasName 为名称首字母，CityId 为 -1 的项是字母标题行。
 */
public class HosptialBean {
    private List<ItemsBean> Items;

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        this.Items = items;
    }

    public static class ItemsBean {
        private int Id;
        private String Name;
        private String AliasName;
        /**
         * -1 marks a header row, whose AliasName is the letter shown. Any other value belongs to
         * an actual hospital.
         */
        private int CityId;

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

        public String getAliasName() {
            return AliasName;
        }

        public void setAliasName(String aliasName) {
            this.AliasName = aliasName;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            this.CityId = cityId;
        }
    }
}
