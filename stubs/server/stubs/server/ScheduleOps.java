/*
 * Stand-in for the backend's old scheduling operations (stack A, through action/SchedulingAction):
 * queryMySchedule, deleteMyScheduleDate and postMySchedule. Each doctor has schedule days, each a
 * date ("yyyy-MM-dd") with time slots {startTime, endTime, address, price}; kept in memory, filled
 * from the "days" of schedule-seed.json. Hooked into StandInServer's operations by register().
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ScheduleOps {
    static final String SEED_FILE = "stubs/server/stubs/server/schedule-seed.json";
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2}";
    private static final String TIME = "([01]\\d|2[0-3]):[0-5]\\d";

    /** Per doctor account: date → slots, in date order. */
    private final Map<String, TreeMap<String, JsonArray>> days = new HashMap<>();

    private ScheduleOps() {
    }

    static void register(Map<String, StandInServer.Operation> operations) {
        ScheduleOps ops = new ScheduleOps();
        ops.loadSeed();
        operations.put("queryMySchedule", ops::queryMySchedule);
        operations.put("deleteMyScheduleDate", ops::deleteMyScheduleDate);
        operations.put("postMySchedule", ops::postMySchedule);
    }

    /** paras [{}] → [SchedulingEntity {datestr, scheduleTimeList [ScheduleTimeEntity]}] by date. */
    private StandInServer.Reply queryMySchedule(StandInServer.Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return StandInServer.Reply.fail(403, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : daysOf(s).entrySet()) {
            JsonObject entity = new JsonObject();
            entity.addProperty("datestr", day.getKey());
            entity.add("scheduleTimeList", day.getValue().deepCopy());
            list.add(entity);
        }
        return StandInServer.Reply.ok(list);
    }

    /** paras [{date}] → the day and its slots are removed. */
    private StandInServer.Reply deleteMyScheduleDate(StandInServer.Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return StandInServer.Reply.fail(403, "请先登录");
        }
        String date = StandInServer.str(StandInServer.firstParas(paras), "date");
        if (daysOf(s).remove(date) == null) {
            return StandInServer.Reply.fail(201, "该日期没有排班");
        }
        return new StandInServer.Reply(200, "true", "删除成功");
    }

    /**
     * paras [{Type, StartTime, EndTime, Address, Price, DateStr}, ...] → each date named replaces its
     * slots with the ones sent. Refused when a field is missing or malformed, an end is not after its
     * start, or two slots of one date overlap.
     */
    private StandInServer.Reply postMySchedule(StandInServer.Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return StandInServer.Reply.fail(403, "请先登录");
        }
        if (paras == null || !paras.isJsonArray() || paras.getAsJsonArray().size() == 0) {
            return StandInServer.Reply.fail(400, "请输入排班");
        }
        Map<String, JsonArray> posted = new TreeMap<>();
        for (JsonElement e : paras.getAsJsonArray()) {
            JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String date = StandInServer.str(p, "DateStr");
            String start = StandInServer.str(p, "StartTime");
            String end = StandInServer.str(p, "EndTime");
            String address = StandInServer.str(p, "Address").trim();
            String price = StandInServer.str(p, "Price").trim();
            if (!date.matches(DATE) || !start.matches(TIME) || !end.matches(TIME)) {
                return StandInServer.Reply.fail(400, "排班日期或时间格式错误");
            }
            if (end.compareTo(start) <= 0) {
                return StandInServer.Reply.fail(400, "结束时间应晚于开始时间");
            }
            if (address.isEmpty() || !price.matches("\\d+(\\.\\d+)?")) {
                return StandInServer.Reply.fail(400, "请填写费用和地址");
            }
            JsonArray slots = posted.computeIfAbsent(date, k -> new JsonArray());
            for (JsonElement other : slots) {
                JsonObject o = other.getAsJsonObject();
                if (start.compareTo(StandInServer.str(o, "endTime")) < 0 && StandInServer.str(o, "startTime").compareTo(end) < 0) {
                    return StandInServer.Reply.fail(400, date + " 的排班时间重叠");
                }
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("startTime", start);
            slot.addProperty("endTime", end);
            slot.addProperty("address", address);
            slot.addProperty("price", price);
            slot.addProperty("dateStr", date);
            slot.addProperty("type", StandInServer.str(p, "Type"));
            slots.add(slot);
        }
        for (Map.Entry<String, JsonArray> day : posted.entrySet()) {
            List<JsonElement> sorted = new ArrayList<>();
            day.getValue().forEach(sorted::add);
            sorted.sort((a, b) -> StandInServer.str(a.getAsJsonObject(), "startTime")
                    .compareTo(StandInServer.str(b.getAsJsonObject(), "startTime")));
            JsonArray slots = new JsonArray();
            sorted.forEach(slots::add);
            daysOf(s).put(day.getKey(), slots);
        }
        return new StandInServer.Reply(200, "true", "排班成功");
    }

    private TreeMap<String, JsonArray> daysOf(StandInServer.Session s) {
        return days.computeIfAbsent(s.doctor.account, k -> new TreeMap<>());
    }

    /** schedule-seed.json "days": {account: [{datestr, scheduleTimeList [...]}]}. */
    private void loadSeed() {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        if (!seed.has("days")) {
            return;
        }
        for (Map.Entry<String, JsonElement> doctor : seed.getAsJsonObject("days").entrySet()) {
            TreeMap<String, JsonArray> byDate = new TreeMap<>();
            for (JsonElement day : doctor.getValue().getAsJsonArray()) {
                JsonObject o = day.getAsJsonObject();
                byDate.put(StandInServer.str(o, "datestr"), o.getAsJsonArray("scheduleTimeList"));
            }
            days.put(doctor.getKey(), byDate);
        }
    }

    static String readSeed() {
        try (InputStream in = ScheduleOps.class.getResourceAsStream("schedule-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("schedule-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
