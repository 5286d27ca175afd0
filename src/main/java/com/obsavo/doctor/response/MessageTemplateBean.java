/*
 * Holds one page of message templates: paging figures plus a list of template items. Each item
 * carries ids, a type code, label names, an author, a title, a summary, content, an icon and an
 * H5Url string. The outer page and ItemsBean both implement Serializable with fixed serial ids, so
 * the whole page, list included, can go through Java serialization. The paging figures are stored
 * as given and are never checked against the item count.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class MessageTemplateBean implements Serializable {
    /**
     * The explicit id keeps serialized pages readable after compatible field changes, and it is
     * independent of the id declared on ItemsBean.
     */
    private static final long serialVersionUID = -3572239237774613514L;

    private int IndexFrom;
    private int TotalCount;
    private int PageIndex;
    private int PageSize;
    private int TotalPages;
    private List<ItemsBean> Items;

    /**
     * Must be Serializable because serializing the page also writes each list element, and an
     * element that is not serializable makes writing the page throw NotSerializableException.
     */
    public static class ItemsBean implements Serializable {
        private static final long serialVersionUID = 6953190902659034559L;

        private int Id;
        /**
         * Type and PatientLabelId are plain ints that default to 0, and no values for them are
         * defined here.
         */
        private int Type;
        private int PatientLabelId;
        private String PatientLabelName;
        private String LabelName;
        private String Auther;
        private String Title;
        private String Summary;
        /**
         * Content and Summary are separate strings, and nothing here derives one from the other.
         */
        private String Content;
        private String Icon;
        private String H5Url;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getPatientLabelId() {
            return PatientLabelId;
        }

        public void setPatientLabelId(int patientLabelId) {
            PatientLabelId = patientLabelId;
        }

        public String getPatientLabelName() {
            return PatientLabelName;
        }

        public void setPatientLabelName(String patientLabelName) {
            PatientLabelName = patientLabelName;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }

        public String getAuther() {
            return Auther;
        }

        public void setAuther(String auther) {
            Auther = auther;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String h5Url) {
            H5Url = h5Url;
        }
    }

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
}
