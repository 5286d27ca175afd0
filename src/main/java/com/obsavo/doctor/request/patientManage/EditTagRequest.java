/*
 * Holds one label name as a request payload; toString wraps it in single quotes, so a null value
 * prints as 'null'.
 */
package com.obsavo.doctor.request.patientManage;

public class EditTagRequest {

    private String LabelName;

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    @Override
    public String toString() {
        return "EditTagRequest{" +
                "LabelName='" + LabelName + '\'' +
                '}';
    }
}
