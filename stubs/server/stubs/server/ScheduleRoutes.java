/*
 * Stand-in for the backend's schedule service of the newer api layer (api.ScheduleService, served
 * under ApiRoutes.PATH + "/schedule/..."): the doctor's agenda template, the six services
 * (ServiceNumber 1001 face-to-face .. 1006 free, each with switch, price, phone, address, duration,
 * package prices) and the weekly agenda (time slots per day of week). Same protocol as ApiRoutes:
 * the request bean as JSON in, the reply bean as JSON out, a refusal is HTTP 400/404 with {"msg"}.
 * State in memory, filled from schedule-seed.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ScheduleRoutes {
    private static final Map<Integer, ScheduleRoutes> BY_PORT = new ConcurrentHashMap<>();

    private int doctorId;
    private JsonObject template;
    private JsonArray services;
    /** day of week (0 = Sunday) → chosen slot times "HH:mm". */
    private final Map<Integer, TreeSet<String>> agenda = new TreeMap<>();

    static void register(HttpServer http) {
        ScheduleRoutes routes = new ScheduleRoutes();
        routes.loadSeed();
        routes.add(http, "getTemplate", body -> routes.template.deepCopy());
        routes.add(http, "getServiceList", routes::getServiceList);
        routes.add(http, "setService", routes::setService);
        routes.add(http, "getAgenda", routes::getAgenda);
        routes.add(http, "submitAgenda", routes::submitAgenda);
        BY_PORT.put(http.getAddress().getPort(), routes);
    }

    /** The routes of the server listening on port (for tests), or null. */
    public static ScheduleRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    /** The stored service with that ServiceNumber (for tests). */
    public synchronized JsonObject service(int serviceNumber) {
        for (JsonElement s : services) {
            if (s.getAsJsonObject().get("ServiceNumber").getAsInt() == serviceNumber) {
                return s.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The stored slots of a day of week (for tests). */
    public synchronized TreeSet<String> agenda(int dayOfWeek) {
        return new TreeSet<>(agenda.getOrDefault(dayOfWeek, new TreeSet<>()));
    }

    /** {} → [ServiceAllBean] by ServiceNumber; the face-to-face service carries the agenda's Weeks. */
    private JsonElement getServiceList(JsonObject body) {
        JsonArray weeks = new JsonArray();
        agenda.forEach((day, items) -> {
            if (!items.isEmpty()) {
                weeks.add(day);
            }
        });
        JsonArray list = new JsonArray();
        for (JsonElement e : services) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("DoctorId", doctorId);
            s.add("Weeks", s.get("ServiceNumber").getAsInt() == 1001 ? weeks : new JsonArray());
            list.add(s);
        }
        return list;
    }

    /**
     * SetServiceRequest → true. The service is found by Id (and must be the ServiceId sent); the
     * switch is always taken, the other fields as far as the service has them: price (1001, 1002,
     * 1003, 1005), address and phone (1001), phone (1003), duration (1003, 1005, 1006) and the
     * package prices (1004; 1005 when sent: first visit Items 1, follow-up Items 2).
     */
    private JsonElement setService(JsonObject body) {
        JsonObject service = null;
        for (JsonElement e : services) {
            if (e.getAsJsonObject().get("Id").getAsInt() == integer(body, "Id")) {
                service = e.getAsJsonObject();
            }
        }
        if (service == null || service.get("ServiceId").getAsInt() != integer(body, "ServiceId")) {
            throw new ApiRoutes.Refused(404, "服务不存在");
        }
        int number = service.get("ServiceNumber").getAsInt();
        int sw = integer(body, "Switch");
        if (sw != 0 && sw != 1) {
            throw new ApiRoutes.Refused(400, "开关取值错误");
        }
        if ((number == 1003 || number == 1005 || number == 1006) && sw == 1 && integer(body, "ServiceDuration") <= 0) {
            throw new ApiRoutes.Refused(400, number == 1006 ? "请设置免费咨询次数" : "请设置服务时长");
        }
        if (body.has("Price") && body.get("Price").getAsDouble() < 0) {
            throw new ApiRoutes.Refused(400, "价格不能为负数");
        }
        service.addProperty("Switch", sw);
        if (number != 1004 && number != 1006) {
            service.add("Price", body.get("Price"));
        }
        if (number == 1001) {
            service.add("Address", body.get("Address"));
        }
        if (number == 1001 || number == 1003) {
            service.add("Phone", body.get("Phone"));
        }
        if (number == 1003 || number == 1005 || number == 1006) {
            service.addProperty("ServiceDuration", integer(body, "ServiceDuration"));
        }
        if (number == 1004 || (number == 1005 && body.has("DoctorChildServices"))) {
            JsonArray packages = new JsonArray();
            if (body.has("DoctorChildServices") && body.get("DoctorChildServices").isJsonArray()) {
                for (JsonElement p : body.getAsJsonArray("DoctorChildServices")) {
                    JsonObject o = p.getAsJsonObject();
                    if (integer(o, "Price") <= 0) {
                        throw new ApiRoutes.Refused(400, "请设置套餐价格");
                    }
                    packages.add(o.deepCopy());
                }
            }
            service.add("DoctorChildServices", packages);
        }
        return new JsonPrimitive(true);
    }

    /** {DayOfWeek, WeekOffset} → ADetailsBean with that day's slots (the agenda repeats weekly). */
    private JsonElement getAgenda(JsonObject body) {
        int day = integer(body, "DayOfWeek");
        if (day < 0 || day > 6) {
            throw new ApiRoutes.Refused(400, "星期取值错误");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("DayOfWeek", day);
        JsonArray items = new JsonArray();
        agenda.getOrDefault(day, new TreeSet<>()).forEach(items::add);
        detail.add("Items", items);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject bean = new JsonObject();
        bean.addProperty("Id", doctorId);
        bean.addProperty("DoctorId", doctorId);
        bean.addProperty("AgendaTemplateId", template.get("Id").getAsInt());
        bean.add("AgendaDetails", details);
        return bean;
    }

    /**
     * AgendaRequest {DoctorId, AgendaTemplateId, AgendaDetails [{DayOfWeek, Items}]} → true; each day
     * sent replaces its slots. Refused for another template or a time that is not one of its slots.
     */
    private JsonElement submitAgenda(JsonObject body) {
        if (integer(body, "AgendaTemplateId") != template.get("Id").getAsInt()) {
            throw new ApiRoutes.Refused(400, "排班模板已更新，请重新进入");
        }
        Map<Integer, TreeSet<String>> sent = new TreeMap<>();
        if (body.has("AgendaDetails") && body.get("AgendaDetails").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("AgendaDetails")) {
                JsonObject d = e.getAsJsonObject();
                int day = integer(d, "DayOfWeek");
                if (day < 0 || day > 6) {
                    throw new ApiRoutes.Refused(400, "星期取值错误");
                }
                TreeSet<String> items = new TreeSet<>();
                if (d.has("Items") && d.get("Items").isJsonArray()) {
                    for (JsonElement t : d.getAsJsonArray("Items")) {
                        String time = t.getAsString().length() >= 5 ? t.getAsString().substring(0, 5) : t.getAsString();
                        if (!isSlot(time)) {
                            throw new ApiRoutes.Refused(400, "时段不在出诊时间内: " + time);
                        }
                        items.add(time);
                    }
                }
                sent.put(day, items);
            }
        }
        agenda.putAll(sent);
        return new JsonPrimitive(true);
    }

    /** A start time of the template: from Start, every Interval minutes, before End. */
    private boolean isSlot(String time) {
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return false;
        }
        int t = minutes(time);
        int start = minutes(template.get("Start").getAsString());
        int interval = template.get("Interval").getAsInt();
        return t >= start && t < minutes(template.get("End").getAsString()) && (t - start) % interval == 0;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    // ---------------------------------------------------------------- transport

    private void add(HttpServer http, String method, Function<JsonObject, JsonElement> route) {
        http.createContext(ApiRoutes.PATH + "/schedule/" + method, ex -> serve(ex, route));
    }

    private void serve(HttpExchange ex, Function<JsonObject, JsonElement> route) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            String text = new String(ScheduleOps.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            synchronized (this) {
                reply = route.apply(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            }
        } catch (ApiRoutes.Refused r) {
            status = r.status;
            reply = message(r.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = message("请求格式错误");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        } finally {
            ex.close();
        }
    }

    private static JsonObject message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- seed

    /** schedule-seed.json: {doctorId, template {...}, agenda [{DayOfWeek, Items}], services [...]}. */
    private void loadSeed() {
        JsonObject seed = JsonParser.parseString(ScheduleOps.readSeed()).getAsJsonObject();
        doctorId = seed.get("doctorId").getAsInt();
        template = seed.getAsJsonObject("template");
        services = seed.getAsJsonArray("services");
        for (JsonElement e : seed.getAsJsonArray("agenda")) {
            JsonObject d = e.getAsJsonObject();
            TreeSet<String> items = new TreeSet<>();
            d.getAsJsonArray("Items").forEach(t -> items.add(t.getAsString()));
            agenda.put(d.get("DayOfWeek").getAsInt(), items);
        }
    }
}
