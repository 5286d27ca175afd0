/*
 * Represents one label group with a label id, name, patient count and a list of patient rows, and
 * implements Parcelable so it can be passed between Android components. Only the three scalar
 * fields travel through the parcel; the data list does not.
 */
package com.obsavo.doctor.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TagGroupBean implements Parcelable {

    private int LabelId;
    private String LabelName;
    private int PatientCount;

    /**
     * data is never written to or read from a Parcel, so an instance rebuilt through CREATOR has
     * data set to null.
     */
    private List<TagListItemBean> data;

    public List<TagListItemBean> getData() {
        return data;
    }

    public void setData(List<TagListItemBean> data) {
        this.data = data;
    }

    public TagGroupBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, int, String, int; changing the
     * order in one place without the other mixes up the values.
     */
    protected TagGroupBean(Parcel in) {
        LabelId = in.readInt();
        LabelName = in.readString();
        PatientCount = in.readInt();
    }

    public int getLabelId() {
        return LabelId;
    }

    public void setLabelId(int labelId) {
        LabelId = labelId;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public int getPatientCount() {
        return PatientCount;
    }

    public void setPatientCount(int patientCount) {
        PatientCount = patientCount;
    }

    @Override
    public String toString() {
        return "TagGroupBean{" +
                "LabelId=" + LabelId +
                ", LabelName='" + LabelName + '\'' +
                ", PatientCount=" + PatientCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LabelId);
        dest.writeString(LabelName);
        dest.writeInt(PatientCount);
    }

    public static final Creator<TagGroupBean> CREATOR = new Creator<TagGroupBean>() {
        @Override
        public TagGroupBean createFromParcel(Parcel in) {
            return new TagGroupBean(in);
        }

        @Override
        public TagGroupBean[] newArray(int size) {
            return new TagGroupBean[size];
        }
    };
}
