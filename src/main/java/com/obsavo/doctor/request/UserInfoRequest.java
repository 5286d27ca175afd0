/*
 * Holds a doctor's profile edit: avatar, name, email, region ids, contact, job and hospital
 * details, several free-text bios, credential entries and expertise ids. It is a plain
 * Serializable data holder, and every setter stores its value with no checks. The nested
 * credential type is also Serializable, so the Credentials list can be written along with the rest
 * of the object.
 */
package com.obsavo.doctor.request;

import java.io.Serializable;
import java.util.List;

public class UserInfoRequest implements Serializable{
    /**
     * Kept fixed so that serialized copies stay readable; changing it makes old copies fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4119589227761752765L;
    /**
     * AvatarUrl : xxxx
     * ProvinceId : 1
     * CityId : 2
     * WeiXin : xx111
     * JobKind : 1
     * JobPost : xxx
     * Hospital : sdfds
     * HospitalId : 11
     * Bio : fdsfdsfs
     * ExpertiseBio : ghghghg
     * SocietyPluralismBio : uyui
     * WorkBio : vfs
     * ResultBio : sdfdsfs
     * Credentials : [{"Kind":1,"Number":" 伟大的","PhotoUrl":" 45454"}]
     * DoctorExpertiseIds : [43,46,79]
     */

    private String AvatarUrl;
    /**
     * Name and Email do not appear in the sample above; like the other String fields, they stay
     * null until set.
     */
    private String Name;
    private String Email;
    /**
     * The int ids default to 0 when unset, and a receiver cannot tell that apart from a real id of
     * 0.
     */
    private int ProvinceId;
    private int CityId;
    private String WeiXin;
    private int JobKind;
    private String JobPost;
    /**
     * Hospital is a free-text name and HospitalId is a numeric id; nothing here keeps the two
     * consistent, so callers must set both together.
     */
    private String Hospital;
    private int HospitalId;
    private String Bio;
    private String ExpertiseBio;
    private String SocietyPluralismBio;
    private String WorkBio;
    private String ResultBio;
    /**
     * The list object itself must be serializable, such as an ArrayList, or writing this request
     * through Java serialization throws NotSerializableException.
     */
    private List<CredentialsBean> Credentials;
    /**
     * These are boxed Integers, so the list may hold null entries; an unset list is null rather
     * than empty.
     */
    private List<Integer> DoctorExpertiseIds;

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }

    public int getJobKind() {
        return JobKind;
    }

    public void setJobKind(int JobKind) {
        this.JobKind = JobKind;
    }

    public String getJobPost() {
        return JobPost;
    }

    public void setJobPost(String JobPost) {
        this.JobPost = JobPost;
    }

    public String getHospital() {
        return Hospital;
    }

    public void setHospital(String Hospital) {
        this.Hospital = Hospital;
    }

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int HospitalId) {
        this.HospitalId = HospitalId;
    }

    public String getBio() {
        return Bio;
    }

    public void setBio(String Bio) {
        this.Bio = Bio;
    }

    public String getExpertiseBio() {
        return ExpertiseBio;
    }

    public void setExpertiseBio(String ExpertiseBio) {
        this.ExpertiseBio = ExpertiseBio;
    }

    public String getSocietyPluralismBio() {
        return SocietyPluralismBio;
    }

    public void setSocietyPluralismBio(String SocietyPluralismBio) {
        this.SocietyPluralismBio = SocietyPluralismBio;
    }

    public String getWorkBio() {
        return WorkBio;
    }

    public void setWorkBio(String WorkBio) {
        this.WorkBio = WorkBio;
    }

    public String getResultBio() {
        return ResultBio;
    }

    public void setResultBio(String ResultBio) {
        this.ResultBio = ResultBio;
    }

    public List<CredentialsBean> getCredentials() {
        return Credentials;
    }

    /**
     * Replaces the whole credential list with the caller's list object, which is kept by
     * reference.
     */
    public void setCredentials(List<CredentialsBean> Credentials) {
        this.Credentials = Credentials;
    }

    public List<Integer> getDoctorExpertiseIds() {
        return DoctorExpertiseIds;
    }

    public void setDoctorExpertiseIds(List<Integer> DoctorExpertiseIds) {
        this.DoctorExpertiseIds = DoctorExpertiseIds;
    }

    /**
     * One credential: an int kind, a number string and a photo URL string. It is Serializable
     * because its instances travel inside the outer request's Credentials list.
     */
    public static class CredentialsBean implements Serializable {
        /**
         * Kind : 1
         * Number :  伟大的
         * PhotoUrl :  45454
         */

        private int Kind;
        private String Number;
        private String PhotoUrl;

        public int getKind() {
            return Kind;
        }

        public void setKind(int Kind) {
            this.Kind = Kind;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }
    }
}
