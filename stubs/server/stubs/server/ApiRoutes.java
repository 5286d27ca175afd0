/*
 * Stand-in for the backend of the app's newer network layer (stack D: the com.obsavo.doctor.api.*
 * classes, which POST through api.ApiTransport to ApiTransport.BASE_URL + "/" + service + "/" +
 * method). It is served by the same HttpServer as StandInServer, under PATH ("/api/app"), so the
 * app's BASE_URL is "http://127.0.0.1:<port>/api/app". Protocol: a JSON body (the request bean or
 * named values) in, the reply bean as plain JSON out (no envelope); a refusal is an HTTP status >= 400
 * with {"msg": "..."}. One handler per path, each working on state kept in memory, filled from
 * api-seed.json. File uploads are multipart (field "file"); the bytes stay in memory and are served
 * back under PATH + "/file/get/". The user/* routes read and write the doctor's one profile record
 * (Profile, StandInServer.Doctor.info) that stack A reads too; the api/* requests name no account,
 * so they act for StandInServer.currentDoctor(): the doctor the app last spoke for on stack A.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiRoutes {
    /** Path under which every route lives; the app's api BASE_URL is the server root + PATH. */
    public static final String PATH = "/api/app";
    static final String SEED_FILE = "stubs/server/stubs/server/api-seed.json";
    private static final String FILE_PATH = PATH + "/file/get/";

    /** One route: the reply for a JSON body, or a Refused. */
    interface Route {
        JsonElement handle(JsonObject body);
    }

    /** A refusal: sent as the HTTP status with {"msg": message}. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded file. */
    static final class StoredFile {
        final String name;
        final byte[] bytes;

        StoredFile(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static final Map<Integer, ApiRoutes> BY_PORT = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private final String base;
    private final StandInServer server;
    private JsonArray jobPosts = new JsonArray();
    private JsonArray hospitals = new JsonArray();
    private JsonArray provinces = new JsonArray();
    private JsonArray expertises = new JsonArray();
    private final JsonArray feedbacks = new JsonArray();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextFileId = 1;

    private ApiRoutes(String base, StandInServer server) {
        this.base = base;
        this.server = server;
    }

    /** Adds every route to http; base is the server's root URL ("http://127.0.0.1:port"). */
    static ApiRoutes register(HttpServer http, String base, StandInServer server) {
        ApiRoutes routes = new ApiRoutes(base, server);
        routes.loadSeed(readSeed().replace("${base}", base));
        routes.add(http, "user/submitFeedback", routes::submitFeedback);
        routes.add(http, "user/updateUserInfo", routes::updateUserInfo);
        routes.add(http, "user/submitVerification", routes::submitVerification);
        routes.add(http, "user/submitRealVerified", routes::submitRealVerified);
        routes.add(http, "common/findHospitals", routes::findHospitals);
        routes.add(http, "common/getHospitals", routes::getHospitals);
        routes.add(http, "common/getExpertises", routes::getExpertises);
        routes.add(http, "common/getProvinces", routes::getProvinces);
        routes.add(http, "common/getJobPosts", routes::getJobPosts);
        http.createContext(PATH + "/file/upload", routes::upload);
        http.createContext(FILE_PATH, routes::download);
        // Anything else under PATH: a JSON 404 naming the path.
        http.createContext(PATH, ex -> {
            System.err.println("ApiRoutes: no route for " + ex.getRequestURI().getPath());
            routes.send(ex, 404, error("未知的接口: " + ex.getRequestURI().getPath()));
        });
        BY_PORT.put(http.getAddress().getPort(), routes);
        return routes;
    }

    /** The routes registered on the server listening on port (for tests), or null. */
    public static ApiRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    /** Feedback received so far: [{Kind, Content, CreateTime}]. */
    public JsonArray feedbacks() {
        synchronized (server) {
            return feedbacks.deepCopy();
        }
    }

    /** Stores one feedback {Kind, Content, CreateTime}; call under the server's lock. */
    void addFeedback(int kind, String content) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("Kind", kind);
        feedback.addProperty("Content", content);
        feedback.addProperty("CreateTime", now());
        feedbacks.add(feedback);
    }

    /** The current doctor's profile as both stacks read it (Profile.view). */
    public JsonObject profile() {
        synchronized (server) {
            return Profile.view(server.currentDoctor());
        }
    }

    /** The record the user/* routes write: the current doctor's. */
    private JsonObject profileRecord() {
        return server.currentDoctor().info;
    }

    /** Bytes of an uploaded file by the URL the upload returned, or null. */
    public synchronized byte[] uploaded(String url) {
        int at = url.indexOf(FILE_PATH);
        if (at < 0) {
            return null;
        }
        String rest = url.substring(at + FILE_PATH.length());
        StoredFile file = files.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        return file == null ? null : file.bytes;
    }

    // ---------------------------------------------------------------- user

    /** FeedbackRequest {Kind, Content} → true; empty content is refused. */
    private JsonElement submitFeedback(JsonObject body) {
        String content = str(body, "Content").trim();
        if (content.isEmpty()) {
            throw new Refused(400, "反馈内容不能为空");
        }
        addFeedback(body.has("Kind") ? body.get("Kind").getAsInt() : 0, content);
        return new JsonPrimitive(true);
    }

    /**
     * UserInfoRequest → true. The fields sent are merged into the profile (empty strings and zero
     * numbers mean "not sent": Gson writes every primitive). JobKind 1 is the psychologist
     * verification form, so it also marks the profile as under review (Status 1).
     */
    private JsonElement updateUserInfo(JsonObject body) {
        merge(body);
        if (body.has("JobKind") && body.get("JobKind").getAsInt() == 1) {
            requireFilled(body, "Name", "请填写姓名");
            Profile.put(profileRecord(), "Status", "1");
        }
        return new JsonPrimitive(true);
    }

    /**
     * UserInfoRequest with Credentials [{Kind, PhotoUrl}] and DoctorExpertiseIds → true; the
     * profile is under review (Status 1) afterwards. A request without a name or without a
     * credential photo is refused.
     */
    private JsonElement submitVerification(JsonObject body) {
        requireFilled(body, "Name", "请填写姓名");
        boolean photo = false;
        if (body.has("Credentials") && body.get("Credentials").isJsonArray()) {
            for (JsonElement c : body.getAsJsonArray("Credentials")) {
                photo |= c.isJsonObject() && !str(c.getAsJsonObject(), "PhotoUrl").isEmpty();
            }
        }
        if (!photo) {
            throw new Refused(400, "请上传资格证书照片");
        }
        merge(body);
        int hospitalId = body.has("HospitalId") ? body.get("HospitalId").getAsInt() : 0;
        for (JsonElement h : hospitals) {
            if (h.getAsJsonObject().get("Id").getAsInt() == hospitalId) {
                Profile.put(profileRecord(), "Hospital", str(h.getAsJsonObject(), "Name"));
            }
        }
        JsonArray chosen = new JsonArray();
        if (body.has("DoctorExpertiseIds") && body.get("DoctorExpertiseIds").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("DoctorExpertiseIds")) {
                JsonObject expertise = findExpertise(id.getAsInt());
                if (expertise != null) {
                    chosen.add(expertise);
                }
            }
        }
        Profile.put(profileRecord(), "DoctorExpertise", chosen);
        Profile.put(profileRecord(), "Status", "1");
        return new JsonPrimitive(true);
    }

    /** RealVerifiedRequest {Name, Hospital, JobPost, Email, WeiXin, ProvinceCode, CityCode} → true. */
    private JsonElement submitRealVerified(JsonObject body) {
        requireFilled(body, "Name", "请填写姓名");
        requireFilled(body, "Hospital", "请填写所在医院");
        requireFilled(body, "JobPost", "请选择职称");
        JsonObject fields = body.deepCopy();
        if (fields.has("ProvinceCode")) {
            fields.add("ProvinceId", fields.remove("ProvinceCode"));
        }
        if (fields.has("CityCode")) {
            fields.add("CityId", fields.remove("CityCode"));
        }
        merge(fields);
        Profile.put(profileRecord(), "Status", "1");
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- common

    /** {Filter} → HosptialBean {Items} whose Name contains the filter (or whose AliasName is it). */
    private JsonElement findHospitals(JsonObject body) {
        String filter = str(body, "Filter").trim();
        if (filter.isEmpty()) {
            throw new Refused(400, "请输入医院名称");
        }
        JsonArray found = new JsonArray();
        for (JsonElement h : sortedHospitals()) {
            JsonObject o = h.getAsJsonObject();
            if (str(o, "Name").toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))
                    || str(o, "AliasName").equalsIgnoreCase(filter)) {
                found.add(o);
            }
        }
        return items(found);
    }

    /** {} (or {CityId} to keep one city) → HosptialBean {Items} sorted by AliasName, then Name. */
    private JsonElement getHospitals(JsonObject body) {
        int cityId = body.has("CityId") ? body.get("CityId").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonElement h : sortedHospitals()) {
            if (cityId == 0 || h.getAsJsonObject().get("CityId").getAsInt() == cityId) {
                list.add(h);
            }
        }
        return items(list);
    }

    /** {} → ClubMarkBean {Items [{Name, Expertises [{Id, Name}]}]}. */
    private JsonElement getExpertises(JsonObject body) {
        return items(expertises.deepCopy());
    }

    /** {} → [ProvinceBean {ProvinceId, ProvinceName, Citys [{CityId, CityName}]}]. */
    private JsonElement getProvinces(JsonObject body) {
        return provinces.deepCopy();
    }

    /** {} → ["职称", ...]. */
    private JsonElement getJobPosts(JsonObject body) {
        return jobPosts.deepCopy();
    }

    // ---------------------------------------------------------------- files

    /** multipart/form-data with one file part → [FileBean {Url}] pointing back at this server. */
    private void upload(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, error("请使用POST"));
                return;
            }
            StoredFile file = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (file == null || file.bytes.length == 0) {
                send(ex, 400, error("上传的文件为空"));
                return;
            }
            String id;
            synchronized (this) {
                id = String.valueOf(nextFileId++);
                files.put(id, file);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("Url", base + FILE_PATH + id + "/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"));
            JsonArray reply = new JsonArray();
            reply.add(bean);
            send(ex, 200, reply);
        } finally {
            ex.close();
        }
    }

    /** GET PATH/file/get/{id}/{name} → the stored bytes. */
    private void download(HttpExchange ex) throws IOException {
        try {
            byte[] bytes = uploaded(ex.getRequestURI().getPath());
            if (bytes == null) {
                send(ex, 404, error("文件不存在"));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** The first part of a multipart body: its filename and bytes; null if none. */
    static StoredFile parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] start = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int partStart = indexOf(body, start, 0);
        if (partStart < 0) {
            return null;
        }
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
        if (headersEnd < 0) {
            return null;
        }
        String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
        int dataStart = headersEnd + 4;
        int dataEnd = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
        if (dataEnd < 0) {
            return null;
        }
        String name = "file";
        int fn = headers.indexOf("filename=\"");
        if (fn >= 0) {
            int end = headers.indexOf('"', fn + 10);
            name = headers.substring(fn + 10, end < 0 ? headers.length() : end);
        }
        byte[] data = new byte[dataEnd - dataStart];
        System.arraycopy(body, dataStart, data, 0, data.length);
        return new StoredFile(name.isEmpty() ? "file" : name, data);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- transport

    void add(HttpServer http, String path, Route route) {
        http.createContext(PATH + "/" + path, ex -> serve(ex, route));
    }

    private void serve(HttpExchange ex, Route route) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, error("请使用POST"));
                return;
            }
            int status = 200;
            JsonElement reply;
            try {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                synchronized (server) {
                    reply = route.handle(body);
                }
            } catch (Refused r) {
                status = r.status;
                reply = error(r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = error("请求格式错误");
            }
            send(ex, status, reply == null ? JsonNull.INSTANCE : reply);
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, JsonElement reply) throws IOException {
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- state helpers

    /**
     * Copies the sent fields into the profile; null, "" and 0 count as not sent. ProvinceId and
     * CityId also store the names they stand for, which stack A reads as province and city.
     */
    private void merge(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            if (v.isJsonPrimitive()) {
                JsonPrimitive p = v.getAsJsonPrimitive();
                if ((p.isString() && p.getAsString().isEmpty()) || (p.isNumber() && p.getAsDouble() == 0)) {
                    continue;
                }
            }
            Profile.put(profileRecord(), e.getKey(), v);
        }
        int provinceId = body.has("ProvinceId") ? body.get("ProvinceId").getAsInt() : 0;
        int cityId = body.has("CityId") ? body.get("CityId").getAsInt() : 0;
        for (JsonElement p : provinces) {
            JsonObject province = p.getAsJsonObject();
            if (province.get("ProvinceId").getAsInt() == provinceId) {
                Profile.put(profileRecord(), "province", str(province, "ProvinceName"));
            }
            for (JsonElement c : province.getAsJsonArray("Citys")) {
                if (c.getAsJsonObject().get("CityId").getAsInt() == cityId) {
                    Profile.put(profileRecord(), "city", str(c.getAsJsonObject(), "CityName"));
                }
            }
        }
    }

    private static void requireFilled(JsonObject body, String key, String msg) {
        if (str(body, key).trim().isEmpty()) {
            throw new Refused(400, msg);
        }
    }

    private JsonObject findExpertise(int id) {
        for (JsonElement group : expertises) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("Expertises")) {
                if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    private List<JsonElement> sortedHospitals() {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement h : hospitals) {
            list.add(h.deepCopy());
        }
        list.sort(Comparator.comparing((JsonElement h) -> str(h.getAsJsonObject(), "AliasName"))
                .thenComparing(h -> str(h.getAsJsonObject(), "Name")));
        return list;
    }

    private static JsonObject items(Iterable<JsonElement> list) {
        JsonArray array = new JsonArray();
        for (JsonElement e : list) {
            array.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("Items", array);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        try (InputStream in = ApiRoutes.class.getResourceAsStream("api-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("api-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    /** Seed: {jobPosts [...], hospitals [...], provinces [...], expertises [...]}. */
    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        if (seed.has("jobPosts")) {
            jobPosts = seed.getAsJsonArray("jobPosts");
        }
        if (seed.has("hospitals")) {
            hospitals = seed.getAsJsonArray("hospitals");
        }
        if (seed.has("provinces")) {
            provinces = seed.getAsJsonArray("provinces");
        }
        if (seed.has("expertises")) {
            expertises = seed.getAsJsonArray("expertises");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
