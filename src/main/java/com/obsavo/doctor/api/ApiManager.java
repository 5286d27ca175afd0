/*
 * Groups the doctor-side calls for patient tags (groups), group messaging, and patient
 * confirmation and search. Each is a thin wrapper over ApiTransport.post with a path under "tag/",
 * "group/" or "patient/". Bodies are either a request bean sent whole or named pairs built by
 * ApiTransport.params. Replies are decoded into the given bean or list type. The single instance
 * holds no state, so calls are independent and may be issued in any order.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.request.ConfirmationRequest;
import com.obsavo.doctor.request.club.UserInfoChangeRequest;
import com.obsavo.doctor.request.patientManage.EditTagRequest;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.response.GroupObjBean;
import com.obsavo.doctor.response.GroupSendRequest;
import com.obsavo.doctor.response.PatientSearchBean;
import com.obsavo.doctor.response.TagGroupBean;
import com.obsavo.doctor.response.TagsContentBean;

import java.util.List;

import rx.Observable;

/**
 * 患者标签（分组）、群发、患者确认与搜索
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** 标签成员的接口，与 getInstance() 是同一个对象 */
    public static ApiManager getTagService() {
        return INSTANCE;
    }

    // ---- 标签

    public Observable<List<TagGroupBean>> getTagGroups() {
        // Posts an empty JSON object and decodes the array reply through a TypeToken; getTagList
        // is an alias for this call.
        return ApiTransport.post("tag/getTagGroups", null, new TypeToken<List<TagGroupBean>>() {
        });
    }

    public Observable<List<TagGroupBean>> getTagList() {
        return getTagGroups();
    }

    /** 新建标签分组，返回新分组 */
    public Observable<TagGroupBean> addTag(EditTagRequest request) {
        return ApiTransport.post("tag/addTag", request, TagGroupBean.class);
    }

    /** 修改分组名，返回改名后的分组 */
    public Observable<TagGroupBean> editTag(int labelId, EditTagRequest request) {
        // Only LabelName is taken from the request, alongside labelId. request.getLabelName() runs
        // when editTag itself is called, so a null request throws here instead of reaching
        // onError.
        return ApiTransport.post("tag/editTag",
                ApiTransport.params("LabelId", labelId, "LabelName", request.getLabelName()), TagGroupBean.class);
    }

    public Observable<Boolean> deleteTag(int labelId) {
        return ApiTransport.post("tag/deleteTag", ApiTransport.params("LabelId", labelId), Boolean.class);
    }

    /** 标签下的患者，pageIndex 从 0 开始 */
    public Observable<TagsContentBean> getTagMembers(int labelId, int pageIndex) {
        // labelId is an int here and goes out as a JSON number. getPatientsForTag and the member
        // calls take a String and send a JSON string, e.g. 5 versus "5".
        return ApiTransport.post("tag/getTagMembers",
                ApiTransport.params("LabelId", labelId, "PageIndex", pageIndex), TagsContentBean.class);
    }

    /** 可加入该标签的患者（不在标签内的） */
    public Observable<TagsContentBean> getPatientsForTag(String labelId, int pageIndex) {
        return ApiTransport.post("tag/getPatientsForTag",
                ApiTransport.params("LabelId", labelId, "PageIndex", pageIndex), TagsContentBean.class);
    }

    public Observable<Boolean> addTagMembers(String labelId, String[] doctorPatientIds) {
        // Gson serializes the String array as a JSON array, e.g. ["a","b"]; an empty array sends
        // [].
        return ApiTransport.post("tag/addTagMembers",
                ApiTransport.params("LabelId", labelId, "DoctorPatientIds", doctorPatientIds), Boolean.class);
    }

    public Observable<Boolean> deleteTagMembers(String labelId, String[] doctorPatientIds) {
        return ApiTransport.post("tag/deleteTagMembers",
                ApiTransport.params("LabelId", labelId, "DoctorPatientIds", doctorPatientIds), Boolean.class);
    }

    public Observable<Boolean> removeTagMembers(String labelId, String[] doctorPatientIds) {
        // Alias of deleteTagMembers; both post to tag/deleteTagMembers.
        return deleteTagMembers(labelId, doctorPatientIds);
    }

    // ---- 群发

    public Observable<List<GroupObjBean>> getGroupList() {
        return ApiTransport.post("group/getGroupList", null, new TypeToken<List<GroupObjBean>>() {
        });
    }

    public Observable<String> groupSendMessage(GroupSendRequest request) {
        // The reply is decoded as a String; an empty body gives null.
        return ApiTransport.post("group/groupSendMessage", request, String.class);
    }

    // ---- 患者

    public Observable<Boolean> confirmPatient(ConfirmationRequest request) {
        return ApiTransport.post("patient/confirmPatient", request, Boolean.class);
    }

    public Observable<Boolean> changeUserInfo(UserInfoChangeRequest request) {
        // Posts to patient/updatePatientInfo, the same path PatientApi.updatePatientInfo uses.
        return ApiTransport.post("patient/updatePatientInfo", request, Boolean.class);
    }

    /** 诊断标签：按疾病分类 */
    public Observable<List<DiseaseKindMarkBean>> getDiagnosisLabels() {
        return ApiTransport.post("patient/getDiagnosisLabels", null, new TypeToken<List<DiseaseKindMarkBean>>() {
        });
    }

    public Observable<PatientSearchBean> searchPatients(String keyword, int pageIndex) {
        return ApiTransport.post("patient/searchPatients",
                ApiTransport.params("Keyword", keyword, "PageIndex", pageIndex), PatientSearchBean.class);
    }
}
