/*
 * City list item that can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, id first and name second,
 * or rebuilt objects get mixed-up values.
 */
package com.obsavo.doctor.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市（省份下的城市列表项）；以 Parcelable 列表放进 Intent。
 */
public class CityBean implements Parcelable {
    private int CityId;
    private String CityName;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        this.CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    /**
     * Reads in the order writeToParcel writes. A new field needs a matching read here and a
     * matching write there, in the same position.
     */
    protected CityBean(Parcel in) {
        CityId = in.readInt();
        CityName = in.readString();
    }

    /**
     * The no-argument constructor is kept for ordinary creation, because declaring the Parcel
     * constructor removes the implicit default.
     */
    public CityBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CityId);
        dest.writeString(CityName);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and to size typed arrays when
     * reading Parcelable lists.
     */
    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
