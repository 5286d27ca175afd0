/*
 * Holds one page of labels, each with a label id, a name and a group id, plus the same five paging
 * figures as the template page but without Serializable support. Its nested ItemsBean is a
 * separate type from MessageTemplateBean.ItemsBean despite the shared name, so code must qualify
 * it with the outer class to pick the right one.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class MessageTemplateListBean {

    private int IndexFrom;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    private List<ItemsBean> Items;

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        IndexFrom = indexFrom;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    /**
     * GroupId is stored per label only, and nothing here groups or sorts items by it, so items
     * stay in the list order they were set in.
     */
    public static class ItemsBean {

        private int LabelId;
        private String LabelName;
        private int GroupId;

        public int getLabelId() {
            return LabelId;
        }

        public void setLabelId(int labelId) {
            LabelId = labelId;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
    }

}
