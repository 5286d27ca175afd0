/*
 * Stand-in for the payment-code and invitation part of the backend (stack A operations), which
 * can't be had. State in memory, per doctor:
 *  - queryDate: the server clock {serverdate "yyyy/MM/dd HH:mm:ss"} (pinnable with setClock);
 *  - generateQrcode: a payment code for the doctor's appointment (date, startTime, endTime,
 *    location, price at most 5000): a pending order whose qrUrl carries its orderGuid, with the
 *    platform subsidy (offer: 10% of the price, at most 50); the location joins the address history;
 *  - queryQrOrderStatus: {qrStatus 0 pending / 1 paid / 2 closed, orderStatus "yy" when paid before
 *    the service ends (pre-paid), "zf" when paid after it};
 *  - backQrOrderStatus: the doctor gives up the code: a pending order is closed;
 *  - queryLocationHistory / deleteQueryLocationHistory: the address history, newest first;
 *  - queryShareInfo: the doctor's invite code, share text and the number of doctors registered
 *    with that code (info.inviteCode).
 * The patient side (scanning the code and paying) is the host call pay(orderGuid).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StandInServer.Doctor;
import stubs.server.StandInServer.Operation;
import stubs.server.StandInServer.Reply;
import stubs.server.StandInServer.Session;

public final class QrCodeOps {
    static final BigDecimal MAX_PRICE = new BigDecimal("5000");
    static final BigDecimal SUBSIDY_RATE = new BigDecimal("0.10");
    static final BigDecimal MAX_SUBSIDY = new BigDecimal("50");
    static final String CLOCK_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private static final Map<Integer, QrCodeOps> BY_PORT = new ConcurrentHashMap<>();

    /** One payment code. */
    static final class Order {
        String guid;
        String doctorGuid;
        Date serviceEnd;
        int qrStatus;
        String orderStatus = "";
    }

    private final String base;
    private final List<Doctor> doctors;
    private final Map<String, Order> orders = new HashMap<>();
    /** Address history per doctor guid: [{BespeakGuid, ServerAddress, DoctorGuid}], newest first. */
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private Date pinnedClock;

    private QrCodeOps(String base, List<Doctor> doctors) {
        this.base = base;
        this.doctors = doctors;
    }

    static void register(int port, String base, Map<String, Operation> operations, List<Doctor> doctors) {
        QrCodeOps ops = new QrCodeOps(base, doctors);
        operations.put("queryDate", ops::queryDate);
        operations.put("generateQrcode", ops::generateQrcode);
        operations.put("queryQrOrderStatus", ops::queryQrOrderStatus);
        operations.put("backQrOrderStatus", ops::backQrOrderStatus);
        operations.put("queryLocationHistory", ops::queryLocationHistory);
        operations.put("deleteQueryLocationHistory", ops::deleteQueryLocationHistory);
        operations.put("queryShareInfo", ops::queryShareInfo);
        BY_PORT.put(port, ops);
    }

    /** The operations of the server listening on port (for tests and the host). */
    public static QrCodeOps forPort(int port) {
        return BY_PORT.get(port);
    }

    /** Pins the server clock ("yyyy/MM/dd HH:mm:ss"); null goes back to the real time. */
    public synchronized void setClock(String time) {
        pinnedClock = time == null ? null : parse(CLOCK_FORMAT, time);
    }

    /**
     * The patient pays the code: a pending order becomes paid, pre-paid ("yy") while its service
     * has not ended. Returns false for an unknown or closed order.
     */
    public synchronized boolean pay(String orderGuid) {
        Order order = orders.get(orderGuid);
        if (order == null || order.qrStatus != 0) {
            return false;
        }
        order.qrStatus = 1;
        order.orderStatus = now().before(order.serviceEnd) ? "yy" : "zf";
        return true;
    }

    /** The order's {qrStatus, orderStatus}, or null (for tests). */
    public synchronized JsonObject status(String orderGuid) {
        Order order = orders.get(orderGuid);
        return order == null ? null : statusOf(order);
    }

    // ---------------------------------------------------------------- operations

    /** paras [{}] → {serverdate}. */
    private synchronized Reply queryDate(Session s, JsonObject body, JsonElement paras) {
        JsonObject reply = new JsonObject();
        reply.addProperty("serverdate", new SimpleDateFormat(CLOCK_FORMAT, Locale.CHINA).format(now()));
        return Reply.ok(reply);
    }

    /**
     * paras [{date "yyyy/M/d", startTime "HH:mm", endTime "HH:mm", location, price}] → [code]. Only
     * a verified doctor (status "2") may collect; the date may not be before the server's today.
     */
    private synchronized Reply generateQrcode(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        if (!"2".equals(StandInServer.str(s.doctor.info, "status"))) {
            return Reply.fail(400, "该功能需要认证通过后才能使用");
        }
        JsonObject p = StandInServer.firstParas(paras);
        String date = StandInServer.str(p, "date").trim();
        String start = StandInServer.str(p, "startTime").trim();
        String end = StandInServer.str(p, "endTime").trim();
        String location = StandInServer.str(p, "location").trim();
        Date day = parse("yyyy/M/d", date);
        Date startAt = parse("yyyy/M/d HH:mm", date + " " + start);
        Date endAt = parse("yyyy/M/d HH:mm", date + " " + end);
        if (day == null || startAt == null || endAt == null || !start.matches("\\d{1,2}:\\d{2}")
                || !end.matches("\\d{1,2}:\\d{2}")) {
            return Reply.fail(400, "请选择正确的日期和时间");
        }
        if (day.before(parse("yyyy/M/d", new SimpleDateFormat("yyyy/M/d", Locale.CHINA).format(now())))) {
            return Reply.fail(400, "日期不能小于当前日期");
        }
        if (endAt.before(startAt)) {
            return Reply.fail(400, "结束时间需要大于开始时间");
        }
        if (location.isEmpty()) {
            return Reply.fail(400, "请输入地址");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(StandInServer.str(p, "price").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return Reply.fail(400, "请输入费用");
        }
        if (price.signum() <= 0 || price.compareTo(MAX_PRICE) > 0) {
            return Reply.fail(400, "费用需大于0且不超过5000元");
        }
        BigDecimal offer = price.multiply(SUBSIDY_RATE).setScale(2, RoundingMode.HALF_UP).min(MAX_SUBSIDY);

        Order order = new Order();
        order.guid = UUID.randomUUID().toString();
        order.doctorGuid = s.doctor.guid;
        order.serviceEnd = endAt;
        JsonObject code = new JsonObject();
        code.addProperty("qrUrl", base + "/pay/qrcode?orderGuid=" + order.guid);
        code.addProperty("orderGuid", order.guid);
        code.addProperty("date", date);
        code.addProperty("startTime", start);
        code.addProperty("endTime", end);
        code.addProperty("location", location);
        code.add("price", new JsonPrimitive(price));
        code.add("offer", new JsonPrimitive(offer));
        orders.put(order.guid, order);
        remember(s.doctor.guid, location);
        JsonArray reply = new JsonArray();
        reply.add(code.deepCopy());
        return Reply.ok(reply);
    }

    /** paras [{orderGuid}] → {qrStatus, orderStatus} of one of the doctor's orders. */
    private synchronized Reply queryQrOrderStatus(Session s, JsonObject body, JsonElement paras) {
        Order order = own(s, paras);
        return order == null ? Reply.fail(404, "订单不存在") : Reply.ok(statusOf(order));
    }

    /** paras [{orderGuid}] → {}: a pending code is closed; a paid one stays paid. */
    private synchronized Reply backQrOrderStatus(Session s, JsonObject body, JsonElement paras) {
        Order order = own(s, paras);
        if (order == null) {
            return Reply.fail(404, "订单不存在");
        }
        if (order.qrStatus == 0) {
            order.qrStatus = 2;
        }
        return Reply.ok(new JsonObject());
    }

    /** paras [{}] → [{BespeakGuid, ServerAddress, DoctorGuid}], newest first. */
    private synchronized Reply queryLocationHistory(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : history(s.doctor.guid)) {
            list.add(a.deepCopy());
        }
        return Reply.ok(list);
    }

    /** paras [{bespeakGuid}] → {} once that address of the doctor's history is gone. */
    private synchronized Reply deleteQueryLocationHistory(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        String guid = StandInServer.str(StandInServer.firstParas(paras), "bespeakGuid");
        boolean removed = history(s.doctor.guid).removeIf(a -> guid.equals(StandInServer.str(a, "BespeakGuid")));
        return removed ? Reply.ok(new JsonObject()) : Reply.fail(404, "地址不存在");
    }

    /**
     * paras [{}] → [ShareEntity {shareCode, shareTitle, shareContent, shareUrl, shareImage,
     * shareNums}]. The invite code is made once per doctor and kept in info.shareCode.
     */
    private synchronized Reply queryShareInfo(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        String code = StandInServer.str(s.doctor.info, "shareCode");
        if (code.isEmpty()) {
            code = StandInServer.md5("invite:" + s.doctor.guid).substring(0, 6).toUpperCase(Locale.ROOT);
            s.doctor.info.addProperty("shareCode", code);
        }
        int invited = 0;
        for (Doctor d : doctors) {
            if (d != s.doctor && code.equalsIgnoreCase(StandInServer.str(d.info, "inviteCode"))) {
                invited++;
            }
        }
        String name = StandInServer.str(s.doctor.info, "realName");
        JsonObject share = new JsonObject();
        share.addProperty("shareCode", code);
        share.addProperty("shareTitle", "邀请您加入医生平台");
        share.addProperty("shareContent", (name.isEmpty() ? "" : name + "医生") + "邀请您加入，注册时填写邀请码" + code);
        share.addProperty("shareUrl", base + "/h5/invite?code=" + code);
        share.addProperty("shareImage", base + "/img/share.png");
        share.addProperty("shareNums", invited);
        JsonArray reply = new JsonArray();
        reply.add(share);
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------- helpers

    private synchronized Date now() {
        return pinnedClock != null ? pinnedClock : new Date();
    }

    private Order own(Session s, JsonElement paras) {
        Order order = orders.get(StandInServer.str(StandInServer.firstParas(paras), "orderGuid"));
        return order != null && s.doctor != null && s.doctor.guid.equals(order.doctorGuid) ? order : null;
    }

    private static JsonObject statusOf(Order order) {
        JsonObject status = new JsonObject();
        status.addProperty("qrStatus", order.qrStatus);
        status.addProperty("orderStatus", order.orderStatus);
        return status;
    }

    private List<JsonObject> history(String doctorGuid) {
        return addresses.computeIfAbsent(doctorGuid, g -> new ArrayList<>());
    }

    /** Puts the location at the head of the doctor's history (once). */
    private void remember(String doctorGuid, String location) {
        List<JsonObject> list = history(doctorGuid);
        JsonObject entry = null;
        for (JsonObject a : list) {
            if (location.equals(StandInServer.str(a, "ServerAddress"))) {
                entry = a;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("BespeakGuid", UUID.randomUUID().toString());
            entry.addProperty("ServerAddress", location);
            entry.addProperty("DoctorGuid", doctorGuid);
        }
        list.remove(entry);
        list.add(0, entry);
    }

    /** Strict parse; null when text doesn't fit the pattern. */
    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
