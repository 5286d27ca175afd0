/*
 * Wraps a list of question tags, each an integer id paired with a display name in the nested Item
 * type.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 问答标签分组。
 */
public class TagGroupBean {
    private List<Item> Labels;

    public List<Item> getLabels() {
        return Labels;
    }

    public void setLabels(List<Item> labels) {
        this.Labels = labels;
    }

    public static class Item {
        private int Id;
        private String Name;

        /**
         * Leaves Id at 0 and Name null until the setters run.
         */
        public Item() {
        }

        /**
         * Builds a tag in one step, so no separate setter calls are needed.
         */
        public Item(int id, String name) {
            this.Id = id;
            this.Name = name;
        }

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
