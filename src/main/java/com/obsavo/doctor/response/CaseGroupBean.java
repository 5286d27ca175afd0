/*
 * Holds one page of case groups: paging counters and an ArrayList of ItemBean. Each ItemBean names
 * a group with its id, name, remark, doctor id and patient count. The page and each entry are
 * Serializable with no declared serialVersionUID, so the computed value shifts whenever the class
 * changes. Nothing here relates TotalCount to the number of items held.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CaseGroupBean implements Serializable {
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * Null until setItems runs; toString then prints Items=null.
     */
    private ArrayList<ItemBean> Items;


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


    public ArrayList<ItemBean> getItems() {
        return Items;
    }

    public void setItems(ArrayList<ItemBean> items) {
        Items = items;
    }

    @Override
    public String toString() {
        return "CaseGroupBean{" +
                "PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                ", Items=" + Items +
                '}';
    }

    /**
     * A non-static inner class, so each entry holds a reference to its enclosing CaseGroupBean. It
     * needs an outer instance to be created, and serializing it also writes that outer page.
     */
    public class ItemBean implements Serializable {

        /**
         * An int count stored as given; it is not derived from any list in this class.
         */
        private int PatientCount;
        private long Id;
        private String Name;
        private String Remark;
        private long DoctorId;

        public int getPatientCount() {
            return PatientCount;
        }

        public void setPatientCount(int patientCount) {
            PatientCount = patientCount;
        }

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public long getDoctorId() {
            return DoctorId;
        }

        public void setDoctorId(long doctorId) {
            DoctorId = doctorId;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "PatientCount=" + PatientCount +
                    ", Id=" + Id +
                    ", Name='" + Name + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", DoctorId=" + DoctorId +
                    '}';
        }
    }
}
