/*
 * Stand-in backend, stack D (ApiRoutes' protocol under ApiRoutes.PATH) for push messages and chat:
 *   message/getMessageList {Phone, Kind, PageIndex from 0, PageSize} → MessageBean {Items [PushBaseBean
 *     {Id, Kind, Title, Content, Link, Flag}], PageIndex, PageSize, TotalCount, TotalPages, HasNextPage, ...},
 *     newest first;  message/setMessageRead {Id} → true (an unknown id is refused)
 *   message/getContact {Account} → ContactInfo {Account, Name, Phone, Avatar} of a patient's IM account
 *   chat/getChaterInfo {Account, PeerAccount} → ChaterInfoBean {Status 0 closed | 1 open, StatusName,
 *     Extension (order number), DoctorId, PatientId, Personal, EndTime}
 *   chat/changeChat {DoctorUserId, PatientUserId, IsOpen} → "ok"; the chat's Status becomes IsOpen
 * openChat(...) makes a patient and an open chat known, as OrderRoutes does on accepting a free consultation.
 * push(...) plays the push service: it keeps a new message and returns the payload the push SDK hands
 * to the app's receiver. State in memory, filled from message-seed.json.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageRoutes {
    static final String SEED_FILE = "stubs/server/stubs/server/message-seed.json";
    private static final Map<Integer, MessageRoutes> BY_PORT = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private int doctorId;
    /** Oldest first. */
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> patients = new ArrayList<>();
    private final List<JsonObject> chats = new ArrayList<>();
    private int nextId = 1;

    private MessageRoutes() {
    }

    /** Adds the routes to http (before it starts). */
    static MessageRoutes register(HttpServer http) {
        MessageRoutes routes = new MessageRoutes();
        routes.loadSeed(readSeed());
        routes.add(http, "message/getMessageList", routes::getMessageList);
        routes.add(http, "message/setMessageRead", routes::setMessageRead);
        routes.add(http, "message/getContact", routes::getContact);
        routes.add(http, "chat/getChaterInfo", routes::getChaterInfo);
        routes.add(http, "chat/changeChat", routes::changeChat);
        BY_PORT.put(http.getAddress().getPort(), routes);
        return routes;
    }

    /** The routes of the server listening on port (for tests), or null. */
    public static MessageRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    /**
     * A new unread message of kind (0 system, 1 helper, 2 order, 3 report count, 4 comment, 5 web page)
     * is kept (kinds 3 and 5 are not listed) and its push payload returned.
     */
    public synchronized String push(int kind, String title, JsonObject content, String link) {
        JsonObject message = new JsonObject();
        message.addProperty("Id", "p" + nextId++);
        message.addProperty("Kind", kind);
        message.addProperty("Title", title);
        message.add("Content", content);
        message.addProperty("Link", link);
        message.addProperty("Flag", 0);
        if (kind != 3 && kind != 5) {
            messages.add(message);
        }
        return GSON.toJson(message);
    }

    /** Whether the message is marked read. */
    public synchronized boolean isRead(String id) {
        JsonObject message = find(id);
        return message != null && message.get("Flag").getAsInt() == 1;
    }

    /** Open (1) or closed (0) state of the chat with a patient's IM account. */
    public synchronized int chatStatus(String account) {
        return chat(account).get("Status").getAsInt();
    }

    /** Makes the patient known and opens the chat with that IM account for orderNumber (replacing any earlier one). */
    synchronized void openChat(String account, String name, String phone, int patientId, String orderNumber) {
        patients.removeIf(p -> str(p, "Account").equals(account));
        chats.removeIf(c -> str(c, "Account").equals(account));
        JsonObject patient = new JsonObject();
        patient.addProperty("Account", account);
        patient.addProperty("Name", name);
        patient.addProperty("Phone", phone);
        patient.addProperty("Avatar", "");
        patient.addProperty("PatientId", patientId);
        patients.add(patient);
        JsonObject chat = new JsonObject();
        chat.addProperty("Account", account);
        chat.addProperty("Status", 1);
        chat.addProperty("OrderNumber", orderNumber);
        chat.addProperty("Personal", false);
        chat.addProperty("EndTime", "");
        chats.add(chat);
    }

    // ---------------------------------------------------------------- message

    private JsonElement getMessageList(JsonObject body) {
        int kind = intOf(body, "Kind");
        int pageIndex = intOf(body, "PageIndex");
        int pageSize = Math.max(1, intOf(body, "PageSize"));
        List<JsonObject> ofKind = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).get("Kind").getAsInt() == kind) {
                ofKind.add(messages.get(i));
            }
        }
        int from = pageIndex * pageSize;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, ofKind.size()); i++) {
            items.add(ofKind.get(i).deepCopy());
        }
        int totalPages = (ofKind.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.add("Items", items);
        page.addProperty("PageIndex", pageIndex);
        page.addProperty("PageSize", pageSize);
        page.addProperty("IndexFrom", 0);
        page.addProperty("TotalCount", ofKind.size());
        page.addProperty("TotalPages", totalPages);
        page.addProperty("HasPreviousPage", pageIndex > 0);
        page.addProperty("HasNextPage", pageIndex + 1 < totalPages);
        return page;
    }

    private JsonElement setMessageRead(JsonObject body) {
        JsonObject message = find(str(body, "Id"));
        if (message == null) {
            throw new ApiRoutes.Refused(404, "消息不存在");
        }
        message.addProperty("Flag", 1);
        return new JsonPrimitive(true);
    }

    private JsonObject find(String id) {
        for (JsonObject message : messages) {
            if (str(message, "Id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- chat

    private JsonElement getContact(JsonObject body) {
        JsonObject patient = patient(str(body, "Account"));
        JsonObject contact = new JsonObject();
        for (String key : new String[]{"Account", "Name", "Phone", "Avatar"}) {
            contact.add(key, patient.get(key));
        }
        return contact;
    }

    private JsonElement getChaterInfo(JsonObject body) {
        String account = str(body, "PeerAccount");
        JsonObject chat = chat(account);
        int status = chat.get("Status").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("Status", status);
        info.addProperty("StatusName", status == 1 ? "会话进行中" : "会话已结束");
        info.addProperty("Extension", str(chat, "OrderNumber"));
        info.addProperty("DoctorId", doctorId);
        info.addProperty("PatientId", patient(account).get("PatientId").getAsInt());
        info.addProperty("Personal", chat.get("Personal").getAsBoolean());
        info.addProperty("EndTime", str(chat, "EndTime"));
        return info;
    }

    private JsonElement changeChat(JsonObject body) {
        int patientId = intOf(body, "PatientUserId");
        for (JsonObject patient : patients) {
            if (patient.get("PatientId").getAsInt() == patientId) {
                chat(str(patient, "Account")).addProperty("Status", intOf(body, "IsOpen") == 1 ? 1 : 0);
                return new JsonPrimitive("ok");
            }
        }
        throw new ApiRoutes.Refused(404, "患者不存在");
    }

    private JsonObject patient(String account) {
        for (JsonObject patient : patients) {
            if (str(patient, "Account").equals(account)) {
                return patient;
            }
        }
        throw new ApiRoutes.Refused(404, "患者不存在");
    }

    private JsonObject chat(String account) {
        for (JsonObject chat : chats) {
            if (str(chat, "Account").equals(account)) {
                return chat;
            }
        }
        throw new ApiRoutes.Refused(404, "没有与该患者的会话");
    }

    // ---------------------------------------------------------------- transport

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
                synchronized (this) {
                    reply = route.handle(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                }
            } catch (ApiRoutes.Refused r) {
                status = r.status;
                reply = error(r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = error("请求格式错误");
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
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

    // ---------------------------------------------------------------- seed and helpers

    static String readSeed() {
        try (InputStream in = MessageRoutes.class.getResourceAsStream("message-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("message-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    /** Seed: {doctorId, messages [oldest first], patients [...], chats [...]}. */
    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        doctorId = seed.get("doctorId").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            message.addProperty("Flag", 0);
            messages.add(message);
        }
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            patients.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            chats.add(e.getAsJsonObject());
        }
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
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
