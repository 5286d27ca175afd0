/*
 * Describes a group by an int id, a name, a remark and a doctor id. The id defaults to 0 when
 * unset, and the doctor id is kept as a String.
 */
package com.obsavo.doctor.request;

public class GroupRequest {
    private int Id;
    private String Name;
    private String Remark;
    /**
     * This is stored as text, unlike the int DoctorId in AgendaRequest, so callers moving between
     * the two must parse or format it.
     */
    private String DoctorId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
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

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }
}
