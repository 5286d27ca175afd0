/*
 * Stand-in backend for the patient area of the newer api/* layer (ApiManager, PatientApi,
 * DoctorService, net.ApiManager, ApiClient's templates and charts): the doctor's patients, tag
 * groups and their members, search, reported patients waiting for confirmation, group messages,
 * message and article templates, diagnosis labels, treatment records, chart series, side-effect
 * scales and the dossier. Same protocol as ApiRoutes (POST PATH/<service>/<method>, JSON body in,
 * reply bean JSON out, a refusal is HTTP 400 with {"msg"}); all state in memory, filled from
 * patient-seed.json. Photos are uploaded through ApiRoutes' file/upload.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PatientRoutes {
    static final String SEED_FILE = "stubs/server/stubs/server/patient-seed.json";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static final Map<Integer, PatientRoutes> BY_PORT = new ConcurrentHashMap<>();

    private int doctorUserId;
    private String doctorName;
    private final List<JsonObject> patients = new ArrayList<>();
    private final List<JsonObject> tags = new ArrayList<>();
    private JsonObject cities = new JsonObject();
    private JsonArray diagnosisKinds = new JsonArray();
    private JsonArray templateLabels = new JsonArray();
    private JsonArray templates = new JsonArray();
    private final List<JsonObject> records = new ArrayList<>();
    private JsonObject coreCharts = new JsonObject();
    private JsonObject medications = new JsonObject();
    private JsonObject gauges = new JsonObject();
    private final List<JsonObject> dossiers = new ArrayList<>();
    /** Messages sent by group sending: {PatientUserId, MsgContent, MassTemalateId, CreateTime}. */
    private final JsonArray sentMessages = new JsonArray();
    private int nextId = 1000;

    private PatientRoutes() {
    }

    /** Adds the patient routes to http under ApiRoutes.PATH; base is the server's root URL. */
    static PatientRoutes register(HttpServer http, String base) {
        PatientRoutes r = new PatientRoutes();
        r.loadSeed(readSeed().replace("${base}", base));
        r.add(http, "tag/getTagGroups", r::getTagGroups);
        r.add(http, "tag/addTag", r::addTag);
        r.add(http, "tag/editTag", r::editTag);
        r.add(http, "tag/deleteTag", r::deleteTag);
        r.add(http, "tag/getTagMembers", r::getTagMembers);
        r.add(http, "tag/getPatientsForTag", r::getPatientsForTag);
        r.add(http, "tag/addTagMembers", r::addTagMembers);
        r.add(http, "tag/deleteTagMembers", r::deleteTagMembers);
        r.add(http, "tag/getTagPatients", r::getTagPatients);
        r.add(http, "patient/searchPatients", r::searchPatients);
        r.add(http, "patient/getCaseInfo", r::getCaseInfo);
        r.add(http, "patient/getCaseInfoByAccount", r::getCaseInfoByAccount);
        r.add(http, "patient/addPatient", r::addPatient);
        r.add(http, "patient/updatePatientInfo", r::updatePatientInfo);
        r.add(http, "patient/getPatientList", r::getPatientList);
        r.add(http, "patient/getReportNumber", r::getReportNumber);
        r.add(http, "patient/confirmPatient", r::confirmPatient);
        r.add(http, "patient/getDiagnosisLabels", b -> diagnosisKindsCopy(r));
        r.add(http, "report/getReportList", r::getReportList);
        r.add(http, "report/clearReportList", r::clearReportList);
        r.add(http, "group/getGroupList", r::getGroupList);
        r.add(http, "group/groupSendMessage", r::groupSendMessage);
        r.add(http, "template/getTemplateList", r::getTemplateList);
        r.add(http, "template/getMessageTemplates", r::getMessageTemplates);
        r.add(http, "record/getRecordList", r::getRecordList);
        r.add(http, "record/addMedicalRecord", r::addMedicalRecord);
        r.add(http, "record/getRecordDetail", r::getRecordDetail);
        r.add(http, "record/editRecord", r::editRecord);
        r.add(http, "record/deleteRecord", r::deleteRecord);
        r.add(http, "chart/getCoreChart", b -> r.chartOf(r.coreCharts, b, new JsonObject()));
        r.add(http, "chart/getMedicationList", b -> r.chartOf(r.medications, b, new JsonArray()));
        r.add(http, "chart/getGaugeCharts", r::getGaugeCharts);
        r.add(http, "dossier/getDossierList", r::getDossierList);
        r.add(http, "dossier/addDossier", r::addDossier);
        BY_PORT.put(http.getAddress().getPort(), r);
        return r;
    }

    /** The patient routes of the server listening on port (for tests), or null. */
    public static PatientRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    // ---------------------------------------------------------------- state for tests

    /** A patient by DoctorPatientId, or null. */
    public synchronized JsonObject patient(long doctorPatientId) {
        JsonObject p = findPatient(doctorPatientId);
        return p == null ? null : p.deepCopy();
    }

    /** A patient by name, or null. */
    public synchronized JsonObject patientNamed(String name) {
        for (JsonObject p : patients) {
            if (str(p, "Name").equals(name)) {
                return p.deepCopy();
            }
        }
        return null;
    }

    /** A tag group by name: {LabelId, LabelName, Members [DoctorPatientId]}, or null. */
    public synchronized JsonObject tagNamed(String name) {
        for (JsonObject t : tags) {
            if (str(t, "LabelName").equals(name)) {
                JsonObject copy = t.deepCopy();
                copy.add("Members", membersOf(t.get("LabelId").getAsInt()));
                return copy;
            }
        }
        return null;
    }

    /** Group messages sent so far. */
    public synchronized JsonArray sentMessages() {
        return sentMessages.deepCopy();
    }

    /** A record by Id, or null. */
    public synchronized JsonObject record(int id) {
        JsonObject r = findRecord(id);
        return r == null ? null : r.deepCopy();
    }

    /** Records of a patient. */
    public synchronized List<JsonObject> recordsOf(int patientUserId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("PatientUserId").getAsInt() == patientUserId) {
                list.add(r.deepCopy());
            }
        }
        return list;
    }

    /** Dossier entries. */
    public synchronized List<JsonObject> dossiers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dossiers) {
            list.add(d.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------- tags

    /** {} → [TagGroupBean]: the "全部" group (LabelId 0, every confirmed patient) first, then each tag. */
    private JsonElement getTagGroups(JsonObject body) {
        JsonArray list = new JsonArray();
        list.add(tagBean(0, "全部", confirmed().size()));
        for (JsonObject t : tags) {
            int id = t.get("LabelId").getAsInt();
            list.add(tagBean(id, str(t, "LabelName"), membersOf(id).size()));
        }
        return list;
    }

    /** EditTagRequest {LabelName} → the new TagGroupBean; an empty or taken name is refused. */
    private JsonElement addTag(JsonObject body) {
        String name = checkTagName(body, 0);
        JsonObject t = new JsonObject();
        t.addProperty("LabelId", ++nextId);
        t.addProperty("LabelName", name);
        tags.add(t);
        return tagBean(nextId, name, 0);
    }

    /** {LabelId, LabelName} → the renamed TagGroupBean. */
    private JsonElement editTag(JsonObject body) {
        JsonObject t = requireTag(intOf(body, "LabelId"));
        String name = checkTagName(body, t.get("LabelId").getAsInt());
        t.addProperty("LabelName", name);
        int id = t.get("LabelId").getAsInt();
        return tagBean(id, name, membersOf(id).size());
    }

    /** {LabelId} → true; the tag goes, its patients stay. */
    private JsonElement deleteTag(JsonObject body) {
        JsonObject t = requireTag(intOf(body, "LabelId"));
        tags.remove(t);
        int id = t.get("LabelId").getAsInt();
        for (JsonObject p : patients) {
            removeInt(p.getAsJsonArray("Labels"), id);
        }
        return new JsonPrimitive(true);
    }

    /** {LabelId (0 = all), PageIndex from 0} → TagsContentBean of the tag's patients, by initial. */
    private JsonElement getTagMembers(JsonObject body) {
        int labelId = intOf(body, "LabelId");
        List<JsonObject> list = labelId == 0 ? confirmed() : patientsWithTag(labelId, true);
        return page(list, intOf(body, "PageIndex"), this::tagItem);
    }

    /** {LabelId, PageIndex} → TagsContentBean of the confirmed patients not in the tag. */
    private JsonElement getPatientsForTag(JsonObject body) {
        int labelId = requireTag(intOf(body, "LabelId")).get("LabelId").getAsInt();
        return page(patientsWithTag(labelId, false), intOf(body, "PageIndex"), this::tagItem);
    }

    /** {LabelId, DoctorPatientIds} → true; every id joins the tag. */
    private JsonElement addTagMembers(JsonObject body) {
        int labelId = requireTag(intOf(body, "LabelId")).get("LabelId").getAsInt();
        for (JsonObject p : requirePatients(body, "请选择要添加的患者")) {
            JsonArray labels = p.getAsJsonArray("Labels");
            if (!containsInt(labels, labelId)) {
                labels.add(labelId);
            }
        }
        return new JsonPrimitive(true);
    }

    /** {LabelId, DoctorPatientIds} → true; every id leaves the tag. */
    private JsonElement deleteTagMembers(JsonObject body) {
        int labelId = requireTag(intOf(body, "LabelId")).get("LabelId").getAsInt();
        for (JsonObject p : requirePatients(body, "请选择要移出的患者")) {
            removeInt(p.getAsJsonArray("Labels"), labelId);
        }
        return new JsonPrimitive(true);
    }

    /** {LabelId} → [TagListItemBean] of the tag (0 = all). */
    private JsonElement getTagPatients(JsonObject body) {
        int labelId = intOf(body, "LabelId");
        JsonArray list = new JsonArray();
        for (JsonObject p : labelId == 0 ? confirmed() : patientsWithTag(labelId, true)) {
            list.add(tagItem(p));
        }
        return list;
    }

    // ---------------------------------------------------------------- patients

    /**
     * {Keyword, PageIndex from 0} → PatientSearchBean: confirmed patients whose name contains the
     * keyword or who are in a tag of that name.
     */
    private JsonElement searchPatients(JsonObject body) {
        String keyword = str(body, "Keyword").trim();
        if (keyword.isEmpty()) {
            throw new ApiRoutes.Refused(400, "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : confirmed()) {
            boolean tagged = false;
            for (JsonElement id : p.getAsJsonArray("Labels")) {
                JsonObject t = findTag(id.getAsInt());
                tagged |= t != null && str(t, "LabelName").equals(keyword);
            }
            if (str(p, "Name").contains(keyword) || tagged) {
                found.add(p);
            }
        }
        return page(found, intOf(body, "PageIndex"), this::searchItem);
    }

    /** {DoctorPatientId} → CaseInfoBean. */
    private JsonElement getCaseInfo(JsonObject body) {
        return caseInfo(requirePatient(longOf(body, "DoctorPatientId")));
    }

    /** {Account} → CaseInfoBean of the patient with that chat account. */
    private JsonElement getCaseInfoByAccount(JsonObject body) {
        String account = str(body, "Account");
        for (JsonObject p : patients) {
            if (!account.isEmpty() && str(p, "Account").equals(account)) {
                return caseInfo(p);
            }
        }
        throw new ApiRoutes.Refused(400, "患者不存在");
    }

    /**
     * UserManualRequest → true: a confirmed patient of this doctor. A name, an 11-digit phone and a
     * gender are required; a phone already on the list is refused.
     */
    private JsonElement addPatient(JsonObject body) {
        String name = str(body, "Name").trim();
        String phone = str(body, "Phone").trim();
        if (name.isEmpty()) {
            throw new ApiRoutes.Refused(400, "请输入患者姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiRoutes.Refused(400, "手机号码格式不正确");
        }
        int gender = intOf(body, "Gender");
        if (gender != 1 && gender != 2) {
            throw new ApiRoutes.Refused(400, "请选择性别");
        }
        for (JsonObject p : patients) {
            if (str(p, "Phone").equals(phone)) {
                throw new ApiRoutes.Refused(400, "该患者已在您的患者列表中");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("DoctorPatientId", ++nextId);
        p.addProperty("PatientUserId", ++nextId);
        p.addProperty("Account", "patient" + nextId);
        p.addProperty("Name", name);
        char first = name.charAt(0);
        p.addProperty("NameFL", first < 128 && Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#");
        p.addProperty("Phone", phone);
        p.addProperty("Status", 1);
        p.addProperty("CreateTime", now());
        p.add("Labels", new JsonArray());
        p.add("DiagnosisResult", new JsonArray());
        for (String key : new String[]{"Gender", "BirthDate", "RegisterKind", "PatientRemark", "Remark",
                "DiagnosisTime", "PatientKind", "CityId", "TPKind", "DiagnosisResult"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                p.add(key, body.get(key).deepCopy());
            }
        }
        patients.add(p);
        return new JsonPrimitive(true);
    }

    /**
     * UserInfoChangeRequest → true. Only the fields sent are changed (the report screen sends just
     * the diagnosis); the whole form (sent with a name) must carry a name and the visit or discharge
     * date, and a malformed phone is refused.
     */
    private JsonElement updatePatientInfo(JsonObject body) {
        JsonObject p = requirePatient(longOf(body, "DoctorPatientId"));
        if (body.has("Name") && str(body, "Name").trim().isEmpty()) {
            throw new ApiRoutes.Refused(400, "请输入患者姓名");
        }
        if (body.has("Name") && str(body, "DiagnosisTime").isEmpty()) {
            throw new ApiRoutes.Refused(400, "请选择就诊日期");
        }
        if (body.has("Phone") && !str(body, "Phone").isEmpty() && !str(body, "Phone").matches("1\\d{10}")) {
            throw new ApiRoutes.Refused(400, "手机号码格式不正确");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (key.equals("DoctorPatientId") || key.equals("UserId") || v.isJsonNull()) {
                continue;
            }
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == 0
                    && !key.equals("RegisterKind") && !key.equals("TPKind")) {
                continue; // Gson writes every int; 0 is "not sent" except where 0 is a choice
            }
            if (key.equals("Phone") && str(body, "Phone").isEmpty()) {
                continue;
            }
            p.add(key, v.deepCopy());
        }
        return new JsonPrimitive(true);
    }

    /**
     * {PageIndex from 1} → MyPatientListBean: confirmed patients grouped by the day they joined,
     * newest day first, PAGE_SIZE days a page.
     */
    private JsonElement getPatientList(JsonObject body) {
        int pageNum = Math.max(1, intOf(body, "PageIndex"));
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        List<JsonObject> sorted = confirmed();
        sorted.sort(Comparator.comparing((JsonObject p) -> str(p, "CreateTime")).reversed());
        for (JsonObject p : sorted) {
            byDay.computeIfAbsent(str(p, "CreateTime").substring(0, 10), k -> new ArrayList<>()).add(p);
        }
        List<String> days = new ArrayList<>(byDay.keySet());
        int pages = Math.max(1, (days.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(days.size(), pageNum * PAGE_SIZE); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("time", days.get(i));
            day.addProperty("todayTotal", byDay.get(days.get(i)).size());
            JsonArray children = new JsonArray();
            for (JsonObject p : byDay.get(days.get(i))) {
                JsonObject c = new JsonObject();
                c.addProperty("PatientId", p.get("PatientUserId").getAsInt());
                c.addProperty("PatientNickName", str(p, "Name"));
                c.addProperty("Gender", intOf(p, "Gender"));
                c.addProperty("CreateTime", str(p, "CreateTime"));
                c.addProperty("BirthDate", str(p, "BirthDate"));
                c.addProperty("DoctorPatientId", p.get("DoctorPatientId").getAsInt());
                c.addProperty("PatientRemark", str(p, "PatientRemark"));
                c.addProperty("RegisterKind", intOf(p, "RegisterKind"));
                children.add(c);
            }
            day.add("patientList", children);
            list.add(day);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pageNum", pageNum);
        bean.addProperty("pageSize", PAGE_SIZE);
        bean.addProperty("total", sorted.size());
        bean.addProperty("pages", pages);
        bean.addProperty("hasPreviousPage", pageNum > 1);
        bean.addProperty("hasNextPage", pageNum < pages);
        bean.add("list", list);
        return bean;
    }

    /** {} → ReportNumberBean {Total confirmed patients, TodayTotal joined today}. */
    private JsonElement getReportNumber(JsonObject body) {
        String today = now().substring(0, 10);
        int todayTotal = 0;
        for (JsonObject p : confirmed()) {
            todayTotal += str(p, "CreateTime").startsWith(today) ? 1 : 0;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Total", confirmed().size());
        bean.addProperty("TodayTotal", todayTotal);
        return bean;
    }

    /** ConfirmationRequest {DoctorPatientId, Status 1 agree | 2 refuse} → true; only a waiting report. */
    private JsonElement confirmPatient(JsonObject body) {
        JsonObject p = requirePatient(longOf(body, "DoctorPatientId"));
        int status = intOf(body, "Status");
        if (intOf(p, "Status") != 0) {
            throw new ApiRoutes.Refused(400, "该报到已处理");
        }
        if (status != 1 && status != 2) {
            throw new ApiRoutes.Refused(400, "请求格式错误");
        }
        p.addProperty("Status", status);
        if (status == 1) {
            p.addProperty("CreateTime", now());
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement diagnosisKindsCopy(PatientRoutes r) {
        return r.diagnosisKinds.deepCopy();
    }

    // ---------------------------------------------------------------- reports

    /** {} → ReportsListBean of the patients waiting for confirmation, newest first. */
    private JsonElement getReportList(JsonObject body) {
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonObject p : patients) {
            if (intOf(p, "Status") == 0) {
                waiting.add(p);
            }
        }
        waiting.sort(Comparator.comparing((JsonObject p) -> str(p, "CreateTime")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject p : waiting) {
            JsonObject i = new JsonObject();
            i.addProperty("Id", p.get("PatientUserId").getAsInt());
            i.addProperty("UserId", p.get("PatientUserId").getAsInt());
            i.addProperty("Name", str(p, "Name"));
            i.addProperty("Gender", intOf(p, "Gender"));
            i.addProperty("Age", String.valueOf(age(p)));
            i.addProperty("Phone", str(p, "Phone"));
            i.addProperty("Remark", str(p, "Remark"));
            i.addProperty("BirthDate", str(p, "BirthDate"));
            i.addProperty("CreateTime", str(p, "CreateTime"));
            JsonObject dp = new JsonObject();
            dp.addProperty("Id", p.get("DoctorPatientId").getAsInt());
            dp.addProperty("DoctorId", doctorUserId);
            dp.addProperty("PatientId", p.get("PatientUserId").getAsInt());
            dp.addProperty("Kind", intOf(p, "PatientKind"));
            dp.addProperty("RelationshipStatus", 0);
            i.add("DoctorPatient", dp);
            items.add(i);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("PageIndex", 0);
        bean.addProperty("PageSize", items.size());
        bean.addProperty("TotalCount", items.size());
        bean.addProperty("TotalPages", 1);
        bean.add("Items", items);
        return bean;
    }

    /** {} → true; every waiting report is turned down. */
    private JsonElement clearReportList(JsonObject body) {
        for (JsonObject p : patients) {
            if (intOf(p, "Status") == 0) {
                p.addProperty("Status", 2);
            }
        }
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- group messages

    /** {} → [GroupObjBean {Name, Patients}]: all patients, then each tag. */
    private JsonElement getGroupList(JsonObject body) {
        JsonArray groups = new JsonArray();
        groups.add(group("全部患者", confirmed()));
        for (JsonObject t : tags) {
            groups.add(group(str(t, "LabelName"), patientsWithTag(t.get("LabelId").getAsInt(), true)));
        }
        return groups;
    }

    /**
     * GroupSendRequest {UserIds, MsgContent, MassTemalateId} → a note of how many got it. Every
     * chosen patient of this doctor gets the message; no receiver, an unknown receiver, or neither
     * text nor template is refused.
     */
    private JsonElement groupSendMessage(JsonObject body) {
        JsonArray ids = body.has("UserIds") && body.get("UserIds").isJsonArray() ? body.getAsJsonArray("UserIds") : new JsonArray();
        if (ids.size() == 0) {
            throw new ApiRoutes.Refused(400, "请选择发送对象");
        }
        String content = str(body, "MsgContent").trim();
        int templateId = intOf(body, "MassTemalateId");
        if (content.isEmpty() && templateId == 0) {
            throw new ApiRoutes.Refused(400, "请输入消息内容");
        }
        List<Integer> receivers = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject p = null;
            for (JsonObject q : confirmed()) {
                if (q.get("PatientUserId").getAsInt() == id.getAsInt()) {
                    p = q;
                }
            }
            if (p == null) {
                throw new ApiRoutes.Refused(400, "发送对象不是您的患者");
            }
            if (!receivers.contains(id.getAsInt())) {
                receivers.add(id.getAsInt());
            }
        }
        for (int id : receivers) {
            JsonObject m = new JsonObject();
            m.addProperty("PatientUserId", id);
            m.addProperty("MsgContent", content);
            m.addProperty("MassTemalateId", templateId);
            m.addProperty("CreateTime", now());
            sentMessages.add(m);
        }
        return new JsonPrimitive("已发送给" + receivers.size() + "位患者");
    }

    // ---------------------------------------------------------------- templates

    /** {Kind 1 articles | 2 messages} → MessageTemplateListBean {Items [{LabelId, LabelName}]}. */
    private JsonElement getTemplateList(JsonObject body) {
        int kind = intOf(body, "Kind");
        JsonArray items = new JsonArray();
        for (JsonElement l : templateLabels) {
            JsonObject label = l.getAsJsonObject();
            if (intOf(label, "Kind") == kind) {
                JsonObject i = new JsonObject();
                i.addProperty("LabelId", intOf(label, "LabelId"));
                i.addProperty("LabelName", str(label, "LabelName"));
                items.add(i);
            }
        }
        return pageBean(items);
    }

    /** {Kind "1"|"2", LabelId} → MessageTemplateBean of that label's templates. */
    private JsonElement getMessageTemplates(JsonObject body) {
        int kind = Integer.parseInt(str(body, "Kind").isEmpty() ? "0" : str(body, "Kind"));
        int labelId = intOf(body, "LabelId");
        JsonArray items = new JsonArray();
        for (JsonElement t : templates) {
            JsonObject template = t.getAsJsonObject();
            if (intOf(template, "Type") == kind && intOf(template, "PatientLabelId") == labelId) {
                items.add(template.deepCopy());
            }
        }
        return pageBean(items);
    }

    // ---------------------------------------------------------------- records

    /** {PatientUserId} → [MedicalRecordBean], newest first. */
    private JsonElement getRecordList(JsonObject body) {
        int patientUserId = intOf(body, "PatientUserId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            if (intOf(r, "PatientUserId") == patientUserId) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "Date")).thenComparing(r -> intOf(r, "Id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            out.add(recordBean(r));
        }
        return out;
    }

    /** MedicalRecordRequest {PatientUserId, Date, Assessments} → the new record's Id. */
    private JsonElement addMedicalRecord(JsonObject body) {
        int patientUserId = intOf(body, "PatientUserId");
        if (patientByUser(patientUserId) == null) {
            throw new ApiRoutes.Refused(400, "患者不存在");
        }
        JsonArray assessments = arrayOf(body, "Assessments");
        if (assessments.size() == 0) {
            throw new ApiRoutes.Refused(400, "请选择诊断结果");
        }
        JsonObject r = new JsonObject();
        r.addProperty("Id", ++nextId);
        r.addProperty("PatientUserId", patientUserId);
        r.addProperty("DoctorUserId", doctorUserId);
        r.addProperty("Date", str(body, "Date").isEmpty() ? now().substring(0, 10) : str(body, "Date").substring(0, 10));
        r.add("Assessments", assessments.deepCopy());
        r.addProperty("Subjective", "");
        r.add("SubjectiveImages", new JsonArray());
        r.addProperty("Objective", "");
        r.add("ObjectiveImages", new JsonArray());
        r.addProperty("CreateTime", now());
        records.add(r);
        return new JsonPrimitive(nextId);
    }

    /** {Id} → RecordIDBean. */
    private JsonElement getRecordDetail(JsonObject body) {
        return recordBean(requireRecord(intOf(body, "Id")));
    }

    /**
     * RecordEditRequest {Id, + Date | Assessments | Subjective (+SubjectiveImages) | Objective
     * (+ObjectiveImages)} → true. Only this doctor's record can be edited; text sent replaces the
     * text and its pictures (none sent = none left); a complaint or result with neither text nor
     * pictures is refused.
     */
    private JsonElement editRecord(JsonObject body) {
        JsonObject r = requireRecord(intOf(body, "Id"));
        if (intOf(r, "DoctorUserId") != doctorUserId) {
            throw new ApiRoutes.Refused(400, "只能编辑自己添加的记录");
        }
        if (body.has("Date")) {
            r.addProperty("Date", str(body, "Date").substring(0, Math.min(10, str(body, "Date").length())));
        }
        if (body.has("Assessments")) {
            r.add("Assessments", arrayOf(body, "Assessments").deepCopy());
        }
        for (String part : new String[]{"Subjective", "Objective"}) {
            if (body.has(part)) {
                JsonArray images = arrayOf(body, part + "Images");
                if (str(body, part).trim().isEmpty() && images.size() == 0) {
                    throw new ApiRoutes.Refused(400, "请填写数据");
                }
                r.addProperty(part, str(body, part));
                r.add(part + "Images", images.deepCopy());
            }
        }
        return new JsonPrimitive(true);
    }

    /** {Id} → true. */
    private JsonElement deleteRecord(JsonObject body) {
        JsonObject r = requireRecord(intOf(body, "Id"));
        if (intOf(r, "DoctorUserId") != doctorUserId) {
            throw new ApiRoutes.Refused(400, "只能删除自己添加的记录");
        }
        records.remove(r);
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- charts

    /** {Id = PatientUserId} → the patient's series from the given map, or empty. */
    private JsonElement chartOf(JsonObject byPatient, JsonObject body, JsonElement empty) {
        String key = String.valueOf(intOf(body, "Id"));
        return byPatient.has(key) ? byPatient.get(key).deepCopy() : empty;
    }

    /** {Kind, Id = PatientUserId} → [GaugeChartBean] of that scale kind. */
    private JsonElement getGaugeCharts(JsonObject body) {
        JsonArray out = new JsonArray();
        String key = String.valueOf(intOf(body, "Id"));
        if (gauges.has(key)) {
            for (JsonElement g : gauges.getAsJsonArray(key)) {
                if (intOf(g.getAsJsonObject(), "Kind") == intOf(body, "Kind")) {
                    out.add(g.deepCopy());
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- dossier

    /** {} → [DossierEntity], newest first. */
    private JsonElement getDossierList(JsonObject body) {
        JsonArray out = new JsonArray();
        for (int i = dossiers.size() - 1; i >= 0; i--) {
            out.add(dossiers.get(i).deepCopy());
        }
        return out;
    }

    /** DossierEntity {Title, Content, CreateTime} → true; a title is required. */
    private JsonElement addDossier(JsonObject body) {
        if (str(body, "Title").trim().isEmpty()) {
            throw new ApiRoutes.Refused(400, "请输入标题");
        }
        JsonObject d = new JsonObject();
        d.addProperty("Id", ++nextId);
        d.addProperty("Title", str(body, "Title").trim());
        d.addProperty("Content", str(body, "Content"));
        d.addProperty("CreateTime", str(body, "CreateTime").isEmpty() ? now().substring(0, 10) : str(body, "CreateTime"));
        dossiers.add(d);
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- beans

    private static JsonObject tagBean(int id, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("LabelId", id);
        o.addProperty("LabelName", name);
        o.addProperty("PatientCount", count);
        return o;
    }

    private JsonObject tagItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("DoctorPatientId", p.get("DoctorPatientId").getAsLong());
        o.addProperty("DoctorUserId", doctorUserId);
        o.addProperty("PatientUserId", p.get("PatientUserId").getAsLong());
        o.addProperty("PatientNickName", str(p, "Name"));
        o.addProperty("PatientNickNameFL", str(p, "NameFL"));
        o.addProperty("Gender", intOf(p, "Gender"));
        o.addProperty("RegisterKind", intOf(p, "RegisterKind"));
        o.addProperty("Age", age(p));
        o.addProperty("CreateTime", str(p, "CreateTime"));
        o.addProperty("PatientRemark", str(p, "PatientRemark"));
        o.addProperty("PatientAvatarUrl", "");
        return o;
    }

    private JsonObject searchItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.get("PatientUserId").getAsLong());
        o.addProperty("Name", str(p, "Name"));
        o.addProperty("AvatarUrl", "");
        o.addProperty("Gender", intOf(p, "Gender"));
        o.addProperty("Age", age(p));
        o.add("PatientLabels", labelNames(p));
        o.addProperty("SessionNumber", str(p, "Account"));
        o.addProperty("DoctorPatientId", p.get("DoctorPatientId").getAsLong());
        return o;
    }

    private JsonObject caseInfo(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", p.get("PatientUserId").getAsLong());
        o.addProperty("PatientUserId", p.get("PatientUserId").getAsInt());
        o.addProperty("DoctorPatientId", p.get("DoctorPatientId").getAsLong());
        o.addProperty("Name", str(p, "Name"));
        o.addProperty("NameFL", str(p, "NameFL"));
        o.addProperty("Phone", str(p, "Phone"));
        o.addProperty("Gender", intOf(p, "Gender"));
        o.addProperty("Age", String.valueOf(age(p)));
        o.addProperty("BirthDate", str(p, "BirthDate"));
        o.addProperty("CreateTime", str(p, "CreateTime"));
        o.addProperty("Remark", str(p, "Remark"));
        o.addProperty("PatientRemark", str(p, "PatientRemark"));
        o.addProperty("RegisterKind", intOf(p, "RegisterKind"));
        o.addProperty("DiagnosisTime", str(p, "DiagnosisTime"));
        o.addProperty("PatientKind", intOf(p, "PatientKind"));
        o.addProperty("PatientKindName", intOf(p, "PatientKind") == 101 ? "门诊患者" : "出院患者");
        o.addProperty("DPKindName", intOf(p, "PatientKind") == 101 ? "门诊患者" : "出院患者");
        o.addProperty("TPKind", intOf(p, "TPKind"));
        o.addProperty("TPKindName", intOf(p, "TPKind") == 0 ? "其他" : intOf(p, "TPKind") == 1 ? "用药定期复查" : "药物治疗，定期复查");
        o.addProperty("CityId", intOf(p, "CityId"));
        o.addProperty("CityName", str(cities, String.valueOf(intOf(p, "CityId"))));
        o.addProperty("SessionNumber", str(p, "Account"));
        o.add("PatientLabels", labelNames(p));
        o.add("DiagnosisResult", arrayOf(p, "DiagnosisResult").deepCopy());
        JsonArray labels = new JsonArray();
        for (JsonElement id : arrayOf(p, "DiagnosisResult")) {
            JsonObject d = diagnosis(id.getAsInt());
            if (d != null) {
                JsonObject l = new JsonObject();
                l.addProperty("LabelId", id.getAsInt());
                l.addProperty("LabelName", str(d, "LabelName"));
                labels.add(l);
            }
        }
        o.add("DiagnosisLabels", labels);
        return o;
    }

    private JsonObject recordBean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", intOf(r, "Id"));
        o.addProperty("PatientUserId", intOf(r, "PatientUserId"));
        o.addProperty("DoctorUserId", intOf(r, "DoctorUserId"));
        o.addProperty("Date", str(r, "Date"));
        o.addProperty("Subjective", str(r, "Subjective"));
        o.addProperty("Objective", str(r, "Objective"));
        o.addProperty("CreateTime", str(r, "CreateTime"));
        JsonObject doctor = new JsonObject();
        doctor.addProperty("UserId", intOf(r, "DoctorUserId"));
        doctor.addProperty("Name", doctorName);
        o.add("Doctor", doctor);
        JsonArray labels = new JsonArray();
        for (JsonElement id : arrayOf(r, "Assessments")) {
            JsonObject d = diagnosis(id.getAsInt());
            JsonObject l = new JsonObject();
            l.addProperty("Id", id.getAsInt());
            l.addProperty("Name", d == null ? "" : str(d, "LabelName"));
            labels.add(l);
        }
        o.add("AssessmentLabels", labels);
        for (String part : new String[]{"Subjective", "Objective"}) {
            JsonArray images = new JsonArray();
            for (JsonElement url : arrayOf(r, part + "Images")) {
                JsonObject i = new JsonObject();
                i.addProperty("Url", url.getAsString());
                i.addProperty("ThumUrl", url.getAsString());
                images.add(i);
            }
            o.add(part + "ImagesInfo", images);
        }
        return o;
    }

    private JsonObject group(String name, List<JsonObject> members) {
        JsonObject g = new JsonObject();
        g.addProperty("Name", name);
        JsonArray list = new JsonArray();
        for (JsonObject p : members) {
            JsonObject m = new JsonObject();
            m.addProperty("PatientUserId", p.get("PatientUserId").getAsInt());
            m.addProperty("PatientNickName", str(p, "Name"));
            m.addProperty("PatientPhone", str(p, "Phone"));
            list.add(m);
        }
        g.add("Patients", list);
        return g;
    }

    private interface ItemMaker {
        JsonObject make(JsonObject patient);
    }

    /** One page (PageIndex from 0) of the list, ordered by initial then name. */
    private JsonObject page(List<JsonObject> list, int pageIndex, ItemMaker maker) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject p) -> str(p, "NameFL")).thenComparing(p -> str(p, "Name")));
        int pages = Math.max(1, (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(sorted.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            items.add(maker.make(sorted.get(i)));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("IndexFrom", 0);
        bean.addProperty("PageIndex", pageIndex);
        bean.addProperty("PageSize", PAGE_SIZE);
        bean.addProperty("TotalCount", sorted.size());
        bean.addProperty("TotalPages", pages);
        bean.add("Items", items);
        return bean;
    }

    private static JsonObject pageBean(JsonArray items) {
        JsonObject bean = new JsonObject();
        bean.addProperty("PageIndex", 0);
        bean.addProperty("PageSize", items.size());
        bean.addProperty("TotalCount", items.size());
        bean.addProperty("TotalPages", 1);
        bean.add("Items", items);
        return bean;
    }

    // ---------------------------------------------------------------- lookups

    private List<JsonObject> confirmed() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : patients) {
            if (intOf(p, "Status") == 1) {
                list.add(p);
            }
        }
        return list;
    }

    private List<JsonObject> patientsWithTag(int labelId, boolean in) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : confirmed()) {
            if (containsInt(p.getAsJsonArray("Labels"), labelId) == in) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonArray membersOf(int labelId) {
        JsonArray ids = new JsonArray();
        for (JsonObject p : patientsWithTag(labelId, true)) {
            ids.add(p.get("DoctorPatientId").getAsLong());
        }
        return ids;
    }

    private JsonArray labelNames(JsonObject p) {
        JsonArray names = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("Labels")) {
            JsonObject t = findTag(id.getAsInt());
            if (t != null) {
                names.add(str(t, "LabelName"));
            }
        }
        return names;
    }

    private JsonObject findTag(int labelId) {
        for (JsonObject t : tags) {
            if (t.get("LabelId").getAsInt() == labelId) {
                return t;
            }
        }
        return null;
    }

    private JsonObject requireTag(int labelId) {
        JsonObject t = findTag(labelId);
        if (t == null) {
            throw new ApiRoutes.Refused(400, "分组不存在");
        }
        return t;
    }

    private String checkTagName(JsonObject body, int ownId) {
        String name = str(body, "LabelName").trim();
        if (name.isEmpty()) {
            throw new ApiRoutes.Refused(400, "分组名称不能为空");
        }
        for (JsonObject t : tags) {
            if (str(t, "LabelName").equals(name) && t.get("LabelId").getAsInt() != ownId) {
                throw new ApiRoutes.Refused(400, "已有同名分组");
            }
        }
        return name;
    }

    private JsonObject findPatient(long doctorPatientId) {
        for (JsonObject p : patients) {
            if (p.get("DoctorPatientId").getAsLong() == doctorPatientId) {
                return p;
            }
        }
        return null;
    }

    private JsonObject patientByUser(int patientUserId) {
        for (JsonObject p : patients) {
            if (p.get("PatientUserId").getAsInt() == patientUserId) {
                return p;
            }
        }
        return null;
    }

    private JsonObject requirePatient(long doctorPatientId) {
        JsonObject p = findPatient(doctorPatientId);
        if (p == null) {
            throw new ApiRoutes.Refused(400, "患者不存在");
        }
        return p;
    }

    private List<JsonObject> requirePatients(JsonObject body, String none) {
        JsonArray ids = arrayOf(body, "DoctorPatientIds");
        if (ids.size() == 0) {
            throw new ApiRoutes.Refused(400, none);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject p = findPatient(Long.parseLong(id.getAsString()));
            if (p == null || intOf(p, "Status") != 1) {
                throw new ApiRoutes.Refused(400, "患者不存在");
            }
            list.add(p);
        }
        return list;
    }

    private JsonObject findRecord(int id) {
        for (JsonObject r : records) {
            if (intOf(r, "Id") == id) {
                return r;
            }
        }
        return null;
    }

    private JsonObject requireRecord(int id) {
        JsonObject r = findRecord(id);
        if (r == null) {
            throw new ApiRoutes.Refused(400, "记录不存在");
        }
        return r;
    }

    private JsonObject diagnosis(int labelId) {
        for (JsonElement kind : diagnosisKinds) {
            for (JsonElement l : kind.getAsJsonObject().getAsJsonArray("SubsetLabels")) {
                if (intOf(l.getAsJsonObject(), "LabelId") == labelId) {
                    return l.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int age(JsonObject p) {
        String birth = str(p, "BirthDate");
        if (birth.length() < 4) {
            return 0;
        }
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
    }

    // ---------------------------------------------------------------- json helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return (int) Double.parseDouble(e.getAsString());
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : Long.parseLong(e.getAsString());
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean containsInt(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private static void removeInt(JsonArray a, int value) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).getAsInt() == value) {
                a.remove(i);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- transport (as ApiRoutes)

    private void add(HttpServer http, String path, ApiRoutes.Route route) {
        http.createContext(ApiRoutes.PATH + "/" + path, ex -> serve(ex, route));
    }

    private void serve(HttpExchange ex, ApiRoutes.Route route) throws IOException {
        try {
            int status = 200;
            JsonElement reply;
            try {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                synchronized (this) {
                    reply = route.handle(body);
                }
            } catch (ApiRoutes.Refused r) {
                status = r.status;
                reply = error(r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = error("请求格式错误");
            }
            byte[] out = GSON.toJson(reply == null ? JsonNull.INSTANCE : reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        try (InputStream in = PatientRoutes.class.getResourceAsStream("patient-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("patient-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        doctorUserId = seed.get("doctorUserId").getAsInt();
        doctorName = str(seed, "doctorName");
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            tags.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            patients.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            records.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("dossiers")) {
            dossiers.add(e.getAsJsonObject());
        }
        cities = seed.getAsJsonObject("cities");
        diagnosisKinds = seed.getAsJsonArray("diagnosisKinds");
        templateLabels = seed.getAsJsonArray("templateLabels");
        templates = seed.getAsJsonArray("templates");
        coreCharts = seed.getAsJsonObject("coreCharts");
        medications = seed.getAsJsonObject("medications");
        gauges = seed.getAsJsonObject("gauges");
    }
}
