/*
 * Stand-in for the app's backend API server (stack A: DDXLApplication.ROOT_URL
 * ".../api/doctorapi/GetData"), which can't be had. One loopback HTTP endpoint takes the app's JSON
 * POST {common fields of DDXLApplication.getHttpComment(), operationType, paras} and answers
 * {"resultStatus": int, "resultData": "<JSON text>", "msg": "..."} the way ExtJsonFormBuilder reads
 * it. Every answer is computed from state kept in memory, filled from seed.json. Each
 * operationType is one Operation in OPERATIONS.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {
    /** Path of the one endpoint the app posts to (ROOT_URL). */
    static final String DATA_PATH = "/api/doctorapi/GetData";
    /** Base of ROOT_IMG_URL. */
    static final String IMG_PATH = "/api/Upload/UploadPic?guid=";
    /** Seed on the class path, else this file under the working directory (Maven's basedir). */
    static final String SEED_FILE = "stubs/server/stubs/server/seed.json";

    /** One backend operation: the answer to one operationType. */
    interface Operation {
        Reply handle(Session s, JsonObject body, JsonElement paras);
    }

    /** The envelope fields of one answer; data is the payload's JSON text. */
    static final class Reply {
        final int status;
        final String data;
        final String msg;

        Reply(int status, String data, String msg) {
            this.status = status;
            this.data = data;
            this.msg = msg;
        }

        static Reply ok(JsonElement payload) {
            return new Reply(200, payload.toString(), "成功");
        }

        static Reply fail(int status, String msg) {
            return new Reply(status, "", msg);
        }
    }

    /** Whom a request belongs to: the doctor named by the body's doctorGuid or userID, or none. */
    static final class Session {
        final Doctor doctor;

        Session(Doctor doctor) {
            this.doctor = doctor;
        }
    }

    /** A doctor account; info is its profile record, read and written through Profile by both stacks. */
    static final class Doctor {
        String account;
        String passwordMd5;
        String guid;
        JsonObject info;
    }

    final Map<String, Operation> operations = new HashMap<>();
    final List<Doctor> doctors = new ArrayList<>();
    /** The doctor the latest stack A request named (or that signed in): the one the app acts for. */
    Doctor current;
    private JsonArray banners = new JsonArray();
    private JsonArray trainVedios = new JsonArray();
    private String latestVersion;
    private JsonObject update = new JsonObject();

    private HttpServer http;
    private String base;

    private StandInServer() {
        operations.put("Login", this::login);
        operations.put("checkUpdate", this::checkUpdate);
        operations.put("queryHome", this::queryHome);
        operations.put("queryMyDoctor", this::queryMyDoctor);
        operations.put("queryTrainVedio", this::queryTrainVedio);
        ScheduleOps.register(operations); // old scheduling operations (queryMySchedule...)
        OrderOps.register(operations); // old order lists (queryUnfinishedOrders, queryFinishedOrders)
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed state. */
    public static StandInServer start(int port) {
        StandInServer server = new StandInServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort();
        server.loadSeed(readSeed().replace("${base}", server.base));
        server.http.createContext(DATA_PATH, server::serve);
        ApiRoutes routes = ApiRoutes.register(server.http, server.base, server); // routes of the newer api/* layer, under ApiRoutes.PATH
        AccountOps.register(server, routes, server.http); // register, passwords, logout, feedback, profile edits
        QrCodeOps.register(server.port(), server.base, server.operations, server.doctors); // payment codes, address history, share info
        ScheduleRoutes.register(server.http); // api.ScheduleService routes, under ApiRoutes.PATH + "/schedule"
        IncomeOps.register(server.http, server); // the wallet, on all three stacks
        PatientRoutes.register(server.http, server.base); // patient management and records, under ApiRoutes.PATH
        OldOps.register(server.http, server.base, server.doctors); // the older version's link/operate protocol and photo upload
        ClubRoutes.register(server.http); // the Q&A club routes (ApiClient2), under ApiRoutes.PATH + "/club"
        MessageRoutes messages = MessageRoutes.register(server.http); // push messages and chats
        OrderRoutes.register(server.http, messages); // orders, free consultations (accepting opens the chat), free calls, contacts, under ApiRoutes.PATH
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Full URL of the GetData endpoint (for DDXLApplication.ROOT_URL). */
    public String rootUrl() {
        return base + DATA_PATH;
    }

    /** Base URL for DDXLApplication.ROOT_IMG_URL. */
    public String imgUrl() {
        return base + IMG_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** Latest app version known to checkUpdate; null = never offer an update. */
    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StandInServer ROOT_URL=" + server.rootUrl());
        System.out.println("StandInServer ROOT_IMG_URL=" + server.imgUrl());
    }

    // ---------------------------------------------------------------- operations

    /** paras [{account, password (lowercase hex MD5)}] → UserInfoEntity. */
    private Reply login(Session s, JsonObject body, JsonElement paras) {
        JsonObject p = firstParas(paras);
        Doctor d = findByAccount(str(p, "account"));
        if (d == null || !d.passwordMd5.equalsIgnoreCase(str(p, "password"))) {
            return Reply.fail(401, "用户名或密码错误");
        }
        current = d;
        JsonObject user = new JsonObject();
        user.addProperty("doctorGuid", d.guid);
        user.addProperty("isCertif", "2".equals(str(d.info, "status")) ? "1" : "0");
        user.addProperty("signstr", md5("sign:" + d.account + ":" + d.guid));
        user.addProperty("avcsign", md5("avc:" + d.guid));
        return Reply.ok(user);
    }

    /** paras [{vsersion}] → SoftEntity only when latestVersion is newer, else 201. */
    private Reply checkUpdate(Session s, JsonObject body, JsonElement paras) {
        String sent = str(firstParas(paras), "vsersion");
        if (latestVersion == null || !isNewer(latestVersion, sent)) {
            return Reply.fail(201, "已是最新版本");
        }
        JsonObject soft = new JsonObject();
        soft.addProperty("description", str(update, "description"));
        soft.addProperty("downloadUrl", str(update, "downloadUrl"));
        return Reply.ok(soft);
    }

    /** paras [{}] → array of Banner {imageUrl, eventArgument {url, shareUrl, title, cotent}}. */
    private Reply queryHome(Session s, JsonObject body, JsonElement paras) {
        return Reply.ok(banners);
    }

    /** paras [{}] → the request's doctor's profile (Profile.view: DoctorInfoEntity and PersonalInfoBean keys). */
    private Reply queryMyDoctor(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        return Reply.ok(Profile.view(s.doctor));
    }

    /**
     * paras [{}] → array of TrainVedioEntity {vedioType, pictureUrl, createDate, teacherName, title,
     * introduction, httpUrl}. The app sends no paging keys, so the whole list goes back.
     */
    private Reply queryTrainVedio(Session s, JsonObject body, JsonElement paras) {
        return Reply.ok(trainVedios);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            Reply reply;
            try {
                JsonElement parsed = JsonParser.parseString(readAll(ex.getRequestBody()));
                reply = dispatch(parsed.isJsonObject() ? parsed.getAsJsonObject() : null);
            } catch (RuntimeException e) {
                reply = Reply.fail(400, "请求格式错误");
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("resultStatus", reply.status);
            envelope.addProperty("resultData", reply.data);
            envelope.addProperty("msg", reply.msg);
            byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Reply dispatch(JsonObject body) {
        if (body == null) {
            return Reply.fail(400, "请求格式错误");
        }
        String type = str(body, "operationType");
        Operation op = operations.get(type);
        if (op == null) {
            System.err.println("StandInServer: unknown operationType " + type);
            return Reply.fail(404, "未知的操作类型: " + type);
        }
        Doctor doctor = findDoctor(body);
        if (doctor != null) {
            current = doctor;
        }
        return op.handle(new Session(doctor), body, body.get("paras"));
    }

    /** The doctor the api/* routes act for: the latest one named on stack A, else the first seeded. */
    synchronized Doctor currentDoctor() {
        return current != null ? current : doctors.get(0);
    }

    /** The doctor named by doctorGuid, else by userID (the login account). */
    private Doctor findDoctor(JsonObject body) {
        String guid = str(body, "doctorGuid");
        for (Doctor d : doctors) {
            if (!guid.isEmpty() && guid.equals(d.guid)) {
                return d;
            }
        }
        return findByAccount(str(body, "userID"));
    }

    Doctor findByAccount(String account) {
        for (Doctor d : doctors) {
            if (!account.isEmpty() && account.equals(d.account)) {
                return d;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return readAll(in);
            }
            Path file = Paths.get(SEED_FILE);
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    /**
     * Seed: {latestVersion, update {description, downloadUrl}, doctors [{account, password (plain),
     * doctorGuid, info {...}}], banners [...], trainVedios [...]}; "${base}" is this server's URL.
     */
    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        latestVersion = seed.has("latestVersion") ? seed.get("latestVersion").getAsString() : null;
        if (seed.has("update")) {
            update = seed.getAsJsonObject("update");
        }
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            JsonObject o = e.getAsJsonObject();
            Doctor d = new Doctor();
            d.account = str(o, "account");
            d.passwordMd5 = md5(str(o, "password"));
            d.guid = str(o, "doctorGuid");
            d.info = o.has("info") ? o.getAsJsonObject("info") : new JsonObject();
            doctors.add(d);
        }
        if (seed.has("banners")) {
            banners = seed.getAsJsonArray("banners");
        }
        if (seed.has("trainVedios")) {
            trainVedios = seed.getAsJsonArray("trainVedios");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** paras is a list holding one map, or a map; anything else reads as an empty map. */
    static JsonObject firstParas(JsonElement paras) {
        if (paras != null && paras.isJsonArray() && paras.getAsJsonArray().size() > 0
                && paras.getAsJsonArray().get(0).isJsonObject()) {
            return paras.getAsJsonArray().get(0).getAsJsonObject();
        }
        if (paras != null && paras.isJsonObject()) {
            return paras.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** A field as a string; missing or null → "". */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** True when latest is a higher dotted version than sent ("1.0.1" > "1.0"); unparsable → false. */
    static boolean isNewer(String latest, String sent) {
        try {
            String[] a = latest.trim().split("\\.");
            String[] b = sent.trim().split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String md5(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
