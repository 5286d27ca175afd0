/*
 * Holds one page of patient records together with the counters that describe that page. The outer
 * class carries the paging numbers and the Items list, each ItemsBean carries one patient's
 * details, and each of those nests a DoctorPatientBean with the ids that link a doctor to that
 * patient. No method computes anything: every getter returns exactly what its setter last stored.
 * The counters therefore agree with each other and with the size of Items only when whoever fills
 * the object sets them that way.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class ReportsListBean {

    /**
     * The paging fields are independent ints that default to 0; nothing here checks that PageIndex
     * is below TotalPages or that Items holds at most PageSize entries.
     */
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * IndexFrom is stored as given and no method here uses it to adjust PageIndex.
     */
    private int IndexFrom;
    /**
     * The two flags are stored, not derived from PageIndex and TotalPages, so they can disagree
     * with the counters when they are set separately.
     */
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * Items stays null until setItems is called, and the list passed in is kept and returned as
     * the same object, so changes made through either reference are seen by both.
     */
    private List<ItemsBean> Items;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int IndexFrom) {
        this.IndexFrom = IndexFrom;
    }

    /**
     * Boolean getters use the is prefix followed by the field name, which gives isHasPreviousPage
     * and isHasNextPage.
     */
    public boolean isHasPreviousPage() {
        return HasPreviousPage;
    }

    public void setHasPreviousPage(boolean HasPreviousPage) {
        this.HasPreviousPage = HasPreviousPage;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One patient record on the page; its Id and the Id inside DoctorPatient are separate fields
     * and need not hold the same value.
     */
    public static class ItemsBean {

        private String AvatarUrl;
        private int Id;
        private int UserId;
        /**
         * Age is a String here, while TagListItemBean keeps age as an int, so the two cannot be
         * compared or copied without conversion.
         */
        private String Age;
        private String Name;
        private int Gender;
        private String BirthDate;
        private String Phone;
        private String Remark;
        private String CreateTime;
        private DoctorPatientBean DoctorPatient;
        /**
         * PatientGroupName is typed as Object, so whatever value is stored comes back untyped and
         * a caller must check its type before casting.
         */
        private Object PatientGroupName;

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public String getBirthDate() {
            return BirthDate;
        }

        public void setBirthDate(String BirthDate) {
            this.BirthDate = BirthDate;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public DoctorPatientBean getDoctorPatient() {
            return DoctorPatient;
        }

        public void setDoctorPatient(DoctorPatientBean DoctorPatient) {
            this.DoctorPatient = DoctorPatient;
        }

        public Object getPatientGroupName() {
            return PatientGroupName;
        }

        public void setPatientGroupName(Object PatientGroupName) {
            this.PatientGroupName = PatientGroupName;
        }

        /**
         * Links a doctor and a patient by DoctorId and PatientId, with PatientGroupId, Kind and
         * RelationshipStatus kept as plain ints whose codes this class does not interpret.
         */
        public static class DoctorPatientBean {

            private int Id;
            private int DoctorId;
            private int PatientId;
            private int PatientGroupId;
            private int Kind;
            private int RelationshipStatus;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getDoctorId() {
                return DoctorId;
            }

            public void setDoctorId(int DoctorId) {
                this.DoctorId = DoctorId;
            }

            public int getPatientId() {
                return PatientId;
            }

            public void setPatientId(int PatientId) {
                this.PatientId = PatientId;
            }

            public int getPatientGroupId() {
                return PatientGroupId;
            }

            public void setPatientGroupId(int PatientGroupId) {
                this.PatientGroupId = PatientGroupId;
            }

            public int getKind() {
                return Kind;
            }

            public void setKind(int Kind) {
                this.Kind = Kind;
            }

            public int getRelationshipStatus() {
                return RelationshipStatus;
            }

            public void setRelationshipStatus(int RelationshipStatus) {
                this.RelationshipStatus = RelationshipStatus;
            }
        }
    }
}
