/*
 * Holds a page of a doctor's patient list, where each page item groups patients under a time
 * string together with a count for that day. Apart from IndexFrom, the paging fields use
 * lower-case names with accessors such as getpageNum and settotal. The two nested types each offer
 * objectFromData, which builds an instance directly from a JSON string with a default Gson that
 * fills fields by their exact Java names.
 */
package com.obsavo.doctor.response;

import com.google.gson.Gson;

import java.util.List;

public class MyPatientListBean {

    /**
     * IndexFrom is the only capitalised field at this level, which matters to any mapping that
     * matches field names exactly.
     */
    private int IndexFrom;

    private int pageNum;
    private int pageSize;
    /**
     * total and pages are stored as given and pages is not computed from total and pageSize: with
     * total 45 and pageSize 20, pages reads 3 only if 3 was set.
     */
    private int total;
    private int pages;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private List<ItemBean> list;

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        IndexFrom = indexFrom;
    }

    public int getpageNum() {
        return pageNum;
    }

    public void setpageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getpageSize() {
        return pageSize;
    }

    public void setpageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int gettotal() {
        return total;
    }

    public void settotal(int total) {
        this.total = total;
    }

    public int getpages() {
        return pages;
    }

    public void setpages(int pages) {
        this.pages = pages;
    }

    public boolean ishasPreviousPage() {
        return hasPreviousPage;
    }

    public void sethasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean ishasNextPage() {
        return hasNextPage;
    }

    public void sethasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ItemBean> getlist() {
        return list;
    }

    public void setlist(List<ItemBean> list) {
        this.list = list;
    }

    public static class ItemBean {

        private String time;
        /**
         * todayTotal is kept apart from patientList, so it can differ from patientList.size().
         */
        private int todayTotal;
        private List<PatientListBean> patientList;

        /**
         * Creates a new Gson on each call and parses str into an ItemBean, filling the nested
         * patientList as well. A null or empty string returns null, and malformed JSON throws
         * JsonSyntaxException. JSON keys must equal time, todayTotal and patientList, case
         * included, or those fields stay at their defaults.
         */
        public static ItemBean objectFromData(String str) {

            return new Gson().fromJson(str, ItemBean.class);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getTodayTotal() {
            return todayTotal;
        }

        public void setTodayTotal(int todayTotal) {
            this.todayTotal = todayTotal;
        }

        public List<PatientListBean> getPatientList() {
            return patientList;
        }

        public void setPatientList(List<PatientListBean> patientList) {
            this.patientList = patientList;
        }

        public static class PatientListBean {

            /**
             * Lower-case total sits beside capitalised names such as PatientId, and with the
             * default Gson each JSON key must match its exact spelling, so a key Total would not
             * fill this field.
             */
            private int total;
            private int PatientId;
            private String PatientNickName;
            /**
             * Gender and RegisterKind are int codes with no values defined here, and they read 0
             * when unset.
             */
            private int Gender;
            private String CreateTime;
            private String BirthDate;
            private int DoctorPatientId;
            private String PatientAvatarUrl;
            private String PatientRemark;
            private int RegisterKind;

            /**
             * Parses the same way as ItemBean.objectFromData but for a single patient entry, and
             * Gson ignores JSON keys that have no matching field.
             */
            public static PatientListBean objectFromData(String str) {

                return new Gson().fromJson(str, PatientListBean.class);
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getPatientId() {
                return PatientId;
            }

            public void setPatientId(int patientId) {
                PatientId = patientId;
            }

            public String getPatientNickName() {
                return PatientNickName;
            }

            public void setPatientNickName(String patientNickName) {
                PatientNickName = patientNickName;
            }

            public int getGender() {
                return Gender;
            }

            public void setGender(int gender) {
                Gender = gender;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getBirthDate() {
                return BirthDate;
            }

            public void setBirthDate(String birthDate) {
                BirthDate = birthDate;
            }

            public int getDoctorPatientId() {
                return DoctorPatientId;
            }

            public void setDoctorPatientId(int doctorPatientId) {
                DoctorPatientId = doctorPatientId;
            }

            public String getPatientAvatarUrl() {
                return PatientAvatarUrl;
            }

            public void setPatientAvatarUrl(String patientAvatarUrl) {
                PatientAvatarUrl = patientAvatarUrl;
            }

            public String getPatientRemark() {
                return PatientRemark;
            }

            public void setPatientRemark(String patientRemark) {
                PatientRemark = patientRemark;
            }

            public int getRegisterKind() {
                return RegisterKind;
            }

            public void setRegisterKind(int registerKind) {
                RegisterKind = registerKind;
            }
        }
    }
}
