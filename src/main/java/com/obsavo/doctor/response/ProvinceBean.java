/*
 * Holds one province's id, name and Citys list, plus an isSelected flag that starts false. It does
 * not implement Serializable.
 */
package com.obsavo.doctor.response;

import java.util.List;

/**
 * 省详细信息
 */
public class ProvinceBean {
    private int ProvinceId;
    private String ProvinceName;
    private List<CityBean> Citys;
    /**
     * The explicit false equals the default value. The isSelected/setSelected accessors name the
     * JavaBeans property selected.
     */
    private boolean isSelected = false;

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public List<CityBean> getCitys() {
        return Citys;
    }

    public void setCitys(List<CityBean> Citys) {
        this.Citys = Citys;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Citys is printed through the list's own toString, so each city appears as its CityBean
     * toString renders it. An unset list prints as null.
     */
    @Override
    public String toString() {
        return "ProvinceBean{" +
                "ProvinceId=" + ProvinceId +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", Citys=" + Citys +
                ", isSelected=" + isSelected +
                '}';
    }
}
