/*
 * Holds a numeric id and the full list of patient label strings for it, with a toString for
 * logging.
 */
package com.obsavo.doctor.request;

import java.util.ArrayList;

public class TagsEditRequest {

    /**
     * PatientLabels : ["species","jhjhjhj"]
     * Id : 73
     */

    private long Id;
    private ArrayList<String> PatientLabels;

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public ArrayList<String> getPatientLabels() {
        return PatientLabels;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setPatientLabels(ArrayList<String> PatientLabels) {
        this.PatientLabels = PatientLabels;
    }

    @Override
    public String toString() {
        return "TagsEditRequest{" +
                "Id=" + Id +
                ", PatientLabels=" + PatientLabels +
                '}';
    }
}
