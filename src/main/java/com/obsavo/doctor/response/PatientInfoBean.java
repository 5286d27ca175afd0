/*
 * Holds one patient's profile: ids, avatar string, age, name, gender code, birth date, phone,
 * remark, group name and create time, plus a nested record linking the patient to a doctor. Each
 * method only stores or returns one field, and the nested record is a separate object that stays
 * null until set.
 */
package com.obsavo.doctor.response;

public class PatientInfoBean {

    /**
     * Id : 0
     * UserId : 0
     * AvatarUrl :
     * Age :
     * Name :
     * Gender : 0
     * BirthDate :
     * Phone :
     * Remark :
     * PatientGroupName :
     * CreateTime :
     * DoctorPatient : {"Id":0,"DoctorId":0,"PatientId":0,"PatientGroupId":0,"Kind":0,"RelationshipStatus":0}
     */

    private int Id;
    private int UserId;
    private String AvatarUrl;
    /**
     * Age is text, while Gender is an int code. The age is not derived from BirthDate, so the two
     * can disagree.
     */
    private String Age;
    private String Name;
    private int Gender;
    private String BirthDate;
    private String Phone;
    private String Remark;
    private String PatientGroupName;
    private String CreateTime;
    /**
     * Null unless set, so getDoctorPatient() must be checked before reading the group or
     * relationship fields.
     */
    private DoctorPatientBean DoctorPatient;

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

    public  String getPatientGroupName() {
        return PatientGroupName;
    }

    public void setPatientGroupName(String PatientGroupName) {
        this.PatientGroupName = PatientGroupName;
    }
    /**
     * The link between a doctor and a patient: its own id, the two party ids, a group id, and two
     * numeric codes, Kind and RelationshipStatus. All fields are ints and default to 0, so an
     * unset id reads the same as an id of 0.
     */
    public static class DoctorPatientBean {
        /**
         * Id : 0
         * DoctorId : 0
         * PatientId : 0
         * PatientGroupId : 0
         * Kind : 0
         * RelationshipStatus : 0
         */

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
