/*
 * Loads a patient's case information, keyed either by the doctor-patient id or by the chat
 * account; both paths decode a CaseInfoBean.
 */
package com.obsavo.doctor.api;

import com.obsavo.doctor.response.CaseInfoBean;

import rx.Observable;

/**
 * 患者病例信息
 */
public class DoctorService {
    private static final DoctorService INSTANCE = new DoctorService();

    public static DoctorService getInstance() {
        return INSTANCE;
    }

    public Observable<CaseInfoBean> getCaseInfo(String doctorPatientId) {
        // Sends {"DoctorPatientId": doctorPatientId} as the only field.
        return ApiTransport.post("patient/getCaseInfo", ApiTransport.params("DoctorPatientId", doctorPatientId), CaseInfoBean.class);
    }

    /** 按患者的聊天账号取病例信息 */
    public Observable<CaseInfoBean> getCaseInfoByAccount(String account) {
        return ApiTransport.post("patient/getCaseInfoByAccount", ApiTransport.params("Account", account), CaseInfoBean.class);
    }
}
