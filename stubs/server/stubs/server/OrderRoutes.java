/*
 * Stand-in backend, stack D (ApiRoutes' protocol under ApiRoutes.PATH) for orders, free
 * consultations, free phone calls and the phone contacts:
 *   order/getOrderList {Status 0 current | 1 waiting | 2 all, PageIndex from 0, PageSize} → OrderListBean
 *   order/getOrderDetail {OrderNumber} → one order;  order/deleteOrder {OrderNumber} → true (finished ones only)
 *   doctor/acceptFreeOrder {TopicNumber}, doctor/getFreeOrderDetail {OrderNumber}, doctor/cancelFreeOrder {OrderNumber}
 *     → FreeOrderBean (a free order is found by its OrderNumber or its TopicNumber)
 *   phone/callById {Id}, phone/callByOrder {OrderNumber} → true once the call is placed (kept in calls())
 *   patient/getContacts {} → [ContactsBean];  patient/sendInviteSms {DoctorPatientId} → InviteSmsBean
 * Order Status: 10 待确认 (waiting), 20 待服务 / 30 服务中 (current), 50 用户已完成, 60 已完成, 90 已取消.
 * Free order Status: 1 待接诊, 2 咨询中 (accepted by this doctor), 3 已取消, 4 taken by another doctor.
 * Accepting one opens the chat with its patient (IM account "<PatientPhone>-c") in MessageRoutes.
 * State in memory, filled from order-seed.json.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderRoutes {
    static final String SEED_FILE = "stubs/server/stubs/server/order-seed.json";
    private static final Map<Integer, OrderRoutes> BY_PORT = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> freeOrders = new ArrayList<>();
    private JsonArray contacts = new JsonArray();
    private final JsonArray calls = new JsonArray();
    private final JsonArray invites = new JsonArray();
    private final MessageRoutes messages;

    private OrderRoutes(MessageRoutes messages) {
        this.messages = messages;
    }

    /** Adds the routes to http (before it starts); accepted free consultations open their chats in messages. */
    static OrderRoutes register(HttpServer http, MessageRoutes messages) {
        OrderRoutes routes = new OrderRoutes(messages);
        routes.loadSeed(readSeed());
        routes.add(http, "order/getOrderList", routes::getOrderList);
        routes.add(http, "order/getOrderDetail", routes::getOrderDetail);
        routes.add(http, "order/deleteOrder", routes::deleteOrder);
        routes.add(http, "doctor/acceptFreeOrder", routes::acceptFreeOrder);
        routes.add(http, "doctor/getFreeOrderDetail", routes::getFreeOrderDetail);
        routes.add(http, "doctor/cancelFreeOrder", routes::cancelFreeOrder);
        routes.add(http, "phone/callById", routes::callById);
        routes.add(http, "phone/callByOrder", routes::callByOrder);
        routes.add(http, "patient/getContacts", routes::getContacts);
        routes.add(http, "patient/sendInviteSms", routes::sendInviteSms);
        BY_PORT.put(http.getAddress().getPort(), routes);
        return routes;
    }

    /** The routes of the server listening on port (for tests), or null. */
    public static OrderRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    /** Calls placed so far: [{Id or OrderNumber, Phone, Time}]. */
    public synchronized JsonArray calls() {
        return calls.deepCopy();
    }

    /** Invitation SMS sent so far: [{DoctorPatientId, Phone}]. */
    public synchronized JsonArray invites() {
        return invites.deepCopy();
    }

    // ---------------------------------------------------------------- orders

    private JsonElement getOrderList(JsonObject body) {
        int status = intOf(body, "Status");
        int pageIndex = Math.max(intOf(body, "PageIndex"), 0);
        int pageSize = intOf(body, "PageSize") > 0 ? intOf(body, "PageSize") : 10;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject o : orders) {
            int s = o.get("Status").getAsInt();
            if (status == 2 || (status == 1 && s == 10) || (status == 0 && (s == 20 || s == 30))) {
                matching.add(o);
            }
        }
        matching.sort(Comparator.comparing((JsonObject o) -> str(o, "CreateTime")).reversed());
        JsonArray items = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(matching.size(), (pageIndex + 1) * pageSize); i++) {
            items.add(matching.get(i).deepCopy());
        }
        int totalPages = (matching.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.addProperty("PageIndex", pageIndex);
        page.addProperty("PageSize", pageSize);
        page.addProperty("TotalCount", matching.size());
        page.addProperty("TotalPages", totalPages);
        page.addProperty("HasPreviousPage", pageIndex > 0);
        page.addProperty("HasNextPage", pageIndex + 1 < totalPages);
        page.add("Items", items);
        return page;
    }

    private JsonElement getOrderDetail(JsonObject body) {
        return findOrder(str(body, "OrderNumber")).deepCopy();
    }

    private JsonElement deleteOrder(JsonObject body) {
        JsonObject order = findOrder(str(body, "OrderNumber"));
        if (order.get("Status").getAsInt() < 50) {
            throw new ApiRoutes.Refused(400, "进行中的订单不能删除");
        }
        orders.remove(order);
        return new JsonPrimitive(true);
    }

    private JsonObject findOrder(String orderNumber) {
        for (JsonObject o : orders) {
            if (str(o, "OrderNumber").equals(orderNumber)) {
                return o;
            }
        }
        throw new ApiRoutes.Refused(404, "订单不存在");
    }

    // ---------------------------------------------------------------- free consultations

    /** A waiting one becomes this doctor's (咨询中, with an order number) and its chat opens; others come back unchanged. */
    private JsonElement acceptFreeOrder(JsonObject body) {
        JsonObject order = findFreeOrder(str(body, "TopicNumber"));
        if (order.get("Status").getAsInt() == 1) {
            order.addProperty("Status", 2);
            order.addProperty("StatusMsg", "咨询中");
            order.addProperty("OrderNumber", "F" + str(order, "TopicNumber").replaceAll("\\D", ""));
            messages.openChat(str(order, "PatientPhone") + "-c", str(order, "NickName"), str(order, "PatientPhone"),
                    order.get("PatientId").getAsInt(), str(order, "OrderNumber"));
        }
        return order.deepCopy();
    }

    private JsonElement getFreeOrderDetail(JsonObject body) {
        return findFreeOrder(str(body, "OrderNumber")).deepCopy();
    }

    private JsonElement cancelFreeOrder(JsonObject body) {
        JsonObject order = findFreeOrder(str(body, "OrderNumber"));
        if (order.get("Status").getAsInt() != 1) {
            throw new ApiRoutes.Refused(400, "该问诊当前不能取消");
        }
        order.addProperty("Status", 3);
        order.addProperty("StatusMsg", "已取消");
        return order.deepCopy();
    }

    private JsonObject findFreeOrder(String number) {
        for (JsonObject o : freeOrders) {
            if (!number.isEmpty() && (number.equals(str(o, "OrderNumber")) || number.equals(str(o, "TopicNumber")))) {
                return o;
            }
        }
        throw new ApiRoutes.Refused(404, "问诊不存在");
    }

    // ---------------------------------------------------------------- phone

    /** The platform calls the doctor, then the patient whose user id is Id. */
    private JsonElement callById(JsonObject body) {
        int id = intOf(body, "Id");
        JsonObject patient = null;
        for (JsonObject p : patients()) {
            if (id > 0 && p.get("PatientUserId").getAsInt() == id) {
                patient = p;
            }
        }
        if (patient == null) {
            throw new ApiRoutes.Refused(404, "患者不存在");
        }
        return placeCall("Id", new JsonPrimitive(id), str(patient, "PatientPhone"));
    }

    /** The platform calls the doctor, then the order's consultant. */
    private JsonElement callByOrder(JsonObject body) {
        JsonObject order = findOrder(str(body, "OrderNumber"));
        return placeCall("OrderNumber", order.get("OrderNumber"), str(order.getAsJsonObject("SellerBuyer"), "BuyerPhone"));
    }

    private JsonElement placeCall(String key, JsonElement value, String phone) {
        if (phone.isEmpty()) {
            throw new ApiRoutes.Refused(400, "对方未绑定手机号，无法通话");
        }
        JsonObject call = new JsonObject();
        call.add(key, value);
        call.addProperty("Phone", phone);
        call.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        calls.add(call);
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- contacts

    private JsonElement getContacts(JsonObject body) {
        return contacts.deepCopy();
    }

    /** Only a patient added by hand (not registered) with a phone number can be invited. */
    private JsonElement sendInviteSms(JsonObject body) {
        int doctorPatientId = intOf(body, "DoctorPatientId");
        JsonObject reply = new JsonObject();
        for (JsonObject p : patients()) {
            if (p.get("DoctorPatientId").getAsInt() == doctorPatientId) {
                String error = p.get("PatientUserId").getAsInt() > 0 ? "该患者已注册"
                        : str(p, "PatientPhone").isEmpty() ? "该患者没有手机号" : "";
                if (error.isEmpty()) {
                    JsonObject invite = new JsonObject();
                    invite.addProperty("DoctorPatientId", doctorPatientId);
                    invite.addProperty("Phone", str(p, "PatientPhone"));
                    invites.add(invite);
                }
                reply.addProperty("Succeeded", error.isEmpty());
                reply.addProperty("Error", error);
                return reply;
            }
        }
        reply.addProperty("Succeeded", false);
        reply.addProperty("Error", "患者不存在");
        return reply;
    }

    private List<JsonObject> patients() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement group : contacts) {
            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("Patients")) {
                all.add(p.getAsJsonObject());
            }
        }
        return all;
    }

    // ---------------------------------------------------------------- transport (ApiRoutes' protocol)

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
                reply = new JsonObject();
                reply.getAsJsonObject().addProperty("msg", r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = new JsonObject();
                reply.getAsJsonObject().addProperty("msg", "请求格式错误");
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

    // ---------------------------------------------------------------- seed and helpers

    static String readSeed() {
        try (InputStream in = OrderRoutes.class.getResourceAsStream("order-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("order-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    /** Seed: {orders [...], freeOrders [...], contacts [...]} (oldOrders is OrderOps'). */
    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("freeOrders")) {
            freeOrders.add(e.getAsJsonObject());
        }
        contacts = seed.getAsJsonArray("contacts");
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
