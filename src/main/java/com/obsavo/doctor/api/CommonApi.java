/*
 * Fetches shared reference data (hospitals, expertise tags, provinces) under "common/", each with
 * a single ApiTransport.post.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.response.HosptialBean;
import com.obsavo.doctor.response.ProvinceBean;
import com.obsavo.doctor.response.club.ClubMarkBean;

import java.util.List;

import rx.Observable;

/**
 * 公共数据：医院、擅长标签、省市
 */
public class CommonApi {
    private static final CommonApi INSTANCE = new CommonApi();

    public static CommonApi getInstance() {
        return INSTANCE;
    }

    /** 按名称关键字搜索医院 */
    public Observable<HosptialBean> findHospitals(String filter) {
        // Sends {"Filter": filter}; there is no paging field, so all matches come back in one
        // HosptialBean.
        return ApiTransport.post("common/findHospitals", ApiTransport.params("Filter", filter), HosptialBean.class);
    }

    /** 全部医院，按 AliasName（首字母）排序 */
    public Observable<HosptialBean> getHospitals() {
        return ApiTransport.post("common/getHospitals", null, HosptialBean.class);
    }

    public Observable<ClubMarkBean> getExpertises() {
        return ApiTransport.post("common/getExpertises", null, ClubMarkBean.class);
    }

    public Observable<List<ProvinceBean>> getProvinces() {
        // Provinces arrive as a JSON array, hence the TypeToken; the null body is sent as an empty
        // object.
        return ApiTransport.post("common/getProvinces", null, new TypeToken<List<ProvinceBean>>() {
        });
    }
}
