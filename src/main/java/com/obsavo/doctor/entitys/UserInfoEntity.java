/*
 * Holds four String values about a user, including doctorGuid, each with a getter and setter and
 * null until set. Unlike the other entities here, it does not extend BaseEntity.
 */
package com.obsavo.doctor.entitys;

public class UserInfoEntity {
    private String avcsign;
    private String signstr;
    private String isCertif;
    private String doctorGuid;

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getSignstr() {
        return signstr;
    }

    public void setSignstr(String signstr) {
        this.signstr = signstr;
    }

    /**
     * isCertif is a String, not a boolean, so compare its text.
     */
    public String getIsCertif() {
        return isCertif;
    }

    public void setIsCertif(String isCertif) {
        this.isCertif = isCertif;
    }

    public String getAvcsign() {
        return avcsign;
    }

    public void setAvcsign(String avcsign) {
        this.avcsign = avcsign;
    }

}
