/*
 * Holds one page of patient entries: paging counters and an ArrayList of ItemBean. Each entry
 * holds ids, name, avatar, gender, age, labels and a session number. Both levels implement
 * Serializable without declaring a serialVersionUID, so Java computes one from the class shape,
 * and a field or method change alters it. toString on the page prints each entry through
 * ItemBean.toString.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseChildBean implements Serializable {
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * Declared as ArrayList rather than List, so setItems accepts only that class and its
     * subclasses; it is null until set.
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
        return "CaseChildBean{" +
                "PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                ", Items=" + Items +
                '}';
    }


    /**
     * An inner, non-static class. Each ItemBean keeps a hidden reference to the CaseChildBean that
     * created it and is created as page.new ItemBean(). When serialized, it also writes that
     * enclosing page, which must itself be serializable.
     */
    public class ItemBean implements Serializable {

        private long Id;
        private String Name; //值可能为空
        private String AvatarUrl;//值可能为空
        /**
         * Gender and Age are ints that start at zero, so an entry with no value set shows 0 rather
         * than null.
         */
        private int Gender ;
        private int Age;
        private List<String> PatientLabels;//值可能为空
        private String SessionNumber;
        /**
         * Held apart from Id; the two longs are set independently.
         */
        private long DoctorPatientId;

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

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            AvatarUrl = avatarUrl;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int gender) {
            Gender = gender;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            Age = age;
        }

        public List<String> getPatientLabels() {
            return PatientLabels;
        }

        public void setPatientLabels(List<String> patientLabels) {
            PatientLabels = patientLabels;
        }

        public long getDoctorPatientId() {
            return DoctorPatientId;
        }

        public void setDoctorPatientId(long doctorPatientId) {
            DoctorPatientId = doctorPatientId;
        }

        public String getSessionNumber() {
            return SessionNumber;
        }

        public void setSessionNumber(String sessionNumber) {
            SessionNumber = sessionNumber;
        }

        @Override
        public String toString() {
            // Prints SessionNumber last, after DoctorPatientId, even though it is declared
            // earlier. String fields are quoted, so a null prints as 'null'.
            return "ItemBean{" +
                    "Id=" + Id +
                    ", Name='" + Name + '\'' +
                    ", AvatarUrl='" + AvatarUrl + '\'' +
                    ", Gender=" + Gender +
                    ", Age=" + Age +
                    ", PatientLabels=" + PatientLabels +
                    ", DoctorPatientId=" + DoctorPatientId +
                    ", SessionNumber='" + SessionNumber + '\'' +
                    '}';
        }
    }
}
