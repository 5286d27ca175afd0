/*
 * Patient management calls: adding and editing patients, the patient list and report count,
 * medical records, dossiers, and tag groups with their patients. Each method posts one body, a
 * request bean or named pairs, through ApiTransport and decodes the typed reply. Some paths are
 * shared with other classes, e.g. patient/updatePatientInfo with ApiManager.changeUserInfo and
 * tag/getTagGroups with ApiManager.getTagGroups.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.entitys.DossierEntity;
import com.obsavo.doctor.request.MedicalRecordRequest;
import com.obsavo.doctor.request.RecordEditRequest;
import com.obsavo.doctor.request.club.UserInfoChangeRequest;
import com.obsavo.doctor.request.club.UserManualRequest;
import com.obsavo.doctor.response.MedicalRecordBean;
import com.obsavo.doctor.response.MyPatientListBean;
import com.obsavo.doctor.response.RecordIDBean;
import com.obsavo.doctor.response.ReportNumberBean;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagListItemBean;

import java.util.List;

import rx.Observable;

/**
 * 患者管理：患者、就诊记录、标签分组
 */
public class PatientApi {
    private static final PatientApi INSTANCE = new PatientApi();

    public static PatientApi getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> addPatient(UserManualRequest request) {
        return ApiTransport.post("patient/addPatient", request, Boolean.class);
    }

    public Observable<Boolean> updatePatientInfo(UserInfoChangeRequest request) {
        return ApiTransport.post("patient/updatePatientInfo", request, Boolean.class);
    }

    public Observable<MyPatientListBean> getPatientList(int pageIndex) {
        return ApiTransport.post("patient/getPatientList", ApiTransport.params("PageIndex", pageIndex), MyPatientListBean.class);
    }

    public Observable<ReportNumberBean> getReportNumber() {
        // The null body is sent as an empty JSON object.
        return ApiTransport.post("patient/getReportNumber", null, ReportNumberBean.class);
    }

    /** 新建就诊记录，返回记录 Id */
    public Observable<Integer> addMedicalRecord(MedicalRecordRequest request) {
        // The reply body is decoded as an Integer, so an empty body gives null rather than an id.
        return ApiTransport.post("record/addMedicalRecord", request, Integer.class);
    }

    /** 患者的就诊记录（新的在前） */
    public Observable<List<MedicalRecordBean>> getRecordList(int patientUserId) {
        // PatientUserId goes out as a JSON number; the list reply needs a TypeToken.
        return ApiTransport.post("record/getRecordList", ApiTransport.params("PatientUserId", patientUserId),
                new TypeToken<List<MedicalRecordBean>>() {
                });
    }

    public Observable<RecordIDBean> getRecordDetail(int id) {
        return ApiTransport.post("record/getRecordDetail", ApiTransport.params("Id", id), RecordIDBean.class);
    }

    public Observable<Boolean> editRecord(RecordEditRequest request) {
        return ApiTransport.post("record/editRecord", request, Boolean.class);
    }

    public Observable<Boolean> saveRecord(RecordEditRequest request) {
        // Same path and body as editRecord, under a second name.
        return ApiTransport.post("record/editRecord", request, Boolean.class);
    }

    public Observable<Boolean> deleteRecord(int id) {
        // Deleting and fetching a record both send {"Id": id}.
        return ApiTransport.post("record/deleteRecord", ApiTransport.params("Id", id), Boolean.class);
    }

    /** 病历夹（旧版患者详情） */
    public Observable<List<DossierEntity>> getDossierList() {
        return ApiTransport.post("dossier/getDossierList", null, new TypeToken<List<DossierEntity>>() {
        });
    }

    public Observable<Boolean> addDossier(DossierEntity entity) {
        // Gson serializes the entity whole as the request body.
        return ApiTransport.post("dossier/addDossier", entity, Boolean.class);
    }

    public Observable<List<TagGroupBean>> getTagGroups() {
        return ApiTransport.post("tag/getTagGroups", null, new TypeToken<List<TagGroupBean>>() {
        });
    }

    public Observable<List<TagListItemBean>> getTagPatients(int labelId) {
        // Unlike ApiManager.getTagMembers, this call sends no PageIndex and decodes a plain list
        // of TagListItemBean.
        return ApiTransport.post("tag/getTagPatients", ApiTransport.params("LabelId", labelId),
                new TypeToken<List<TagListItemBean>>() {
                });
    }
}
