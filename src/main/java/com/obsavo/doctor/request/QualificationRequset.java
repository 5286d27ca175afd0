/*
 * Holds a hospital, a hospital grading and a department as three strings, each null until its
 * setter runs and returned unchanged.
 */
package com.obsavo.doctor.request;

public class QualificationRequset {
    private String Hospital;
    /**
     * The grading is free text here, so no fixed set of grades is enforced.
     */
    private String HospitalGrading;
    private String Department;

    public String getHospital() {
        return Hospital;
    }

    public void setHospital(String hospital) {
        Hospital = hospital;
    }

    public String getHospitalGrading() {
        return HospitalGrading;
    }

    public void setHospitalGrading(String hospitalGrading) {
        HospitalGrading = hospitalGrading;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }
}
