/*
 * Holds one label as an id and a name, and implements Parcelable so it can be put into an Android
 * Bundle or Intent and rebuilt through CREATOR.
 */
package com.obsavo.doctor.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TagItemBean implements Parcelable {

    private int LabelId;
    private String LabelName;

    public TagItemBean() {
    }

    public TagItemBean(int labelId, String labelName) {
        LabelId = labelId;
        LabelName = labelName;
    }

    /**
     * Reads LabelId then LabelName, the same order writeToParcel writes them, since a Parcel is
     * read back strictly in sequence.
     */
    protected TagItemBean(Parcel in) {
        LabelId = in.readInt();
        LabelName = in.readString();
    }

    public static final Creator<TagItemBean> CREATOR = new Creator<TagItemBean>() {
        @Override
        public TagItemBean createFromParcel(Parcel in) {
            return new TagItemBean(in);
        }

        @Override
        public TagItemBean[] newArray(int size) {
            return new TagItemBean[size];
        }
    };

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

    /**
     * LabelId is an int but is printed inside single quotes like the name, for example
     * TagItemBean{LabelId='3', LabelName='x'}.
     */
    @Override
    public String toString() {
        return "TagItemBean{" +
                "LabelId='" + LabelId + '\'' +
                ", LabelName='" + LabelName + '\'' +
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
    }
}
