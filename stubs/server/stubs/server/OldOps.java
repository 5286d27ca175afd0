/*
 * Stand-in for the older app version's backend (net/NetWorkRequest: util/Constant.url ".../web/com.ashx"
 * and ".../web/upload.ashx"), which can't be had. The app POSTs {"a":{"id","cs"},"o":{"link","operate"},
 * "p":[{...}],"v"} to PATH and gets {"r":{"c","m","avcsign"},"o":{...},"d":[...]} (c "200" = success;
 * L0020/Doctor answers d as an object). Doctors are the StandInServer's own list (account, password,
 * guid, profile info), so an account works in both versions; "id" is the doctor's guid and "cs" a token
 * given at login. Each doctor's patients, bookings, case notes, wallet, prices and schedule are kept
 * here in memory, filled from old-seed.json; a new doctor's wallet starts at zero, with no accounts.
 * Verification status is the doctor's info.status in the newer encoding (0 none, 1 reviewing,
 * 2 verified, 3 rejected), shown to this version as 1 verified, 2 reviewing, 3 rejected; uploading
 * both the ID card and the licence photo puts it under review.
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StandInServer.Doctor;

public final class OldOps {
    static final String PATH = "/old/web/com.ashx";
    static final String UPLOAD_PATH = "/old/web/upload.ashx";
    static final String SEED_FILE = "stubs/server/stubs/server/old-seed.json";
    /** Booking states that count as income (service ended, evaluated). */
    static final Set<String> DONE = new HashSet<>(java.util.Arrays.asList("9", "10"));
    /** The platform keeps this share of each fee. */
    static final BigDecimal PLATFORM_RATE = new BigDecimal("0.10");

    private static final Map<Integer, OldOps> BY_PORT = new ConcurrentHashMap<>();

    /** One answer: code, message, data and the video signature (login and register only). */
    static final class Out {
        final String c;
        final String m;
        final JsonElement d;
        String avcsign = "";

        Out(String c, String m, JsonElement d) {
            this.c = c;
            this.m = m;
            this.d = d;
        }

        static Out ok(JsonElement d) {
            return new Out("200", "成功", d);
        }

        static Out ok(JsonObject row) {
            JsonArray d = new JsonArray();
            d.add(row);
            return ok((JsonElement) d);
        }

        static Out fail(String c, String m) {
            return new Out(c, m, new JsonArray());
        }
    }

    interface Op {
        Out handle(Doctor doctor, JsonObject p, JsonElement raw);
    }

    /** What this version keeps for one doctor. */
    static final class Data {
        String isactive = "0";
        JsonObject wallet = JsonParser.parseString(
                "{\"alipay\": \"\", \"give_amount\": \"0.00\", \"bank\": \"\", \"bank_open\": \"\", \"bank_account\": \"\"}").getAsJsonObject();
        JsonObject prices = new JsonObject();
        List<JsonObject> consultants = new ArrayList<>();
        List<JsonObject> bookings = new ArrayList<>();
        List<JsonObject> cases = new ArrayList<>();
        JsonArray withdrawals = new JsonArray();
        /** date "yyyy-MM-dd" -> slots [{starttime, endtime, type, address}] */
        JsonObject schedule = new JsonObject();
        Set<String> photos = new HashSet<>();
    }

    private final List<Doctor> doctors;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Data> data = new HashMap<>();
    /** account -> SMS code last sent */
    private final Map<String, String> codes = new HashMap<>();
    private JsonArray ads = new JsonArray();
    private final Random random = new Random();

    private OldOps(List<Doctor> doctors) {
        this.doctors = doctors;
        ops.put("L0031/Doctor.Login", this::login);
        ops.put("L0030/Regedit", this::register);
        ops.put("L0045/Password", this::password);
        ops.put("L0015/GetData", this::profile);
        ops.put("L0004/Doctor.GetData", this::bookings);
        ops.put("L0004/Doctor.BespeakGuid", this::booking);
        ops.put("L0004/Doctor.ConfirmOrder", this::confirm);
        ops.put("L0004/Doctor.CancelOrder", this::cancel);
        ops.put("L0004/Doctor.Consultant", this::serviceHistory);
        ops.put("L0004/Monney.List", this::incomeList);
        ops.put("L0037/GetData", this::consultants);
        ops.put("L0008/Doctor.SetLabStr", this::setLabel);
        ops.put("L0047/GetData", this::cases);
        ops.put("L0047/EditData", this::editCase);
        ops.put("L0046/GetData", this::wallet);
        ops.put("L0046/EditData", this::editWallet);
        ops.put("L0028/GetData", this::prices);
        ops.put("L0028/Set.Tel", (d, p, r) -> setPrice(d, p, "电话"));
        ops.put("L0028/Set.Vedio", (d, p, r) -> setPrice(d, p, "视频"));
        ops.put("L0028/Set.Face", (d, p, r) -> setPrice(d, p, "面对面"));
        ops.put("L0051/AddData", this::withdraw);
        ops.put("L0020/Doctor", this::schedule);
        ops.put("L0020/Doctor.Delete", this::deleteDay);
        ops.put("L0020/Doctor.Update", this::addSlots);
        ops.put("L0053/GetData", (d, p, r) -> Out.ok((JsonElement) ads.deepCopy()));
    }

    static void register(HttpServer http, String base, List<Doctor> doctors) {
        OldOps o = new OldOps(doctors);
        o.loadSeed(readSeed().replace("${base}", base));
        http.createContext(PATH, o::serve);
        http.createContext(UPLOAD_PATH, o::upload);
        BY_PORT.put(http.getAddress().getPort(), o);
    }

    /** The older protocol of the server listening on port (for tests and the host). */
    public static OldOps forPort(int port) {
        return BY_PORT.get(port);
    }

    /** The SMS code last sent to account, or null (the patient reads it off the phone). */
    public synchronized String codeSentTo(String account) {
        return codes.get(account);
    }

    /** Moves a booking to another time ("yyyy-MM-dd HH:mm:ss"), as a patient rebooking does. */
    public synchronized void moveBooking(String bespeakGuid, String start, String end) {
        for (Data x : data.values()) {
            for (JsonObject b : x.bookings) {
                if (bespeakGuid.equals(str(b, "bespeak_guid"))) {
                    b.addProperty("start_date", start.replace(' ', 'T'));
                    b.addProperty("end_date", end.replace(' ', 'T'));
                }
            }
        }
    }

    // ---------------------------------------------------------------- account

    private Out login(Doctor none, JsonObject p, JsonElement raw) {
        Doctor d = byAccount(str(p, "account"));
        if (d == null || !d.passwordMd5.equalsIgnoreCase(StandInServer.md5(str(p, "password")))) {
            return Out.fail("700", "用户名或密码错误");
        }
        return signedIn(d);
    }

    /** Without a password: send a code to a new account; with one: check the code and open the account. */
    private Out register(Doctor none, JsonObject p, JsonElement raw) {
        String account = str(p, "account");
        if (!account.matches("1\\d{10}")) {
            return Out.fail("701", "请输入正确的手机号码");
        }
        if (byAccount(account) != null) {
            return Out.fail("702", "该手机号已注册");
        }
        if (!p.has("password")) {
            return sendCode(account);
        }
        Out bad = checkCodeAndPassword(account, p);
        if (bad != null) {
            return bad;
        }
        Doctor d = new Doctor();
        d.account = account;
        d.passwordMd5 = StandInServer.md5(str(p, "password"));
        d.guid = UUID.randomUUID().toString();
        d.info = new JsonObject();
        d.info.addProperty("status", "0");
        d.info.addProperty("realName", "");
        d.info.addProperty("personalIcon", "");
        doctors.add(d);
        codes.remove(account);
        return signedIn(d);
    }

    /** Without a password: send a code to a known account; with one: check the code and set it. */
    private Out password(Doctor none, JsonObject p, JsonElement raw) {
        String account = str(p, "account");
        Doctor d = byAccount(account);
        if (d == null) {
            return Out.fail("703", "该手机号未注册");
        }
        if (!p.has("password")) {
            return sendCode(account);
        }
        Out bad = checkCodeAndPassword(account, p);
        if (bad != null) {
            return bad;
        }
        d.passwordMd5 = StandInServer.md5(str(p, "password"));
        codes.remove(account);
        return Out.ok(new JsonArray());
    }

    private Out sendCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        JsonObject row = new JsonObject();
        row.addProperty("checkcode", code);
        return Out.ok(row);
    }

    private Out checkCodeAndPassword(String account, JsonObject p) {
        String sent = codes.get(account);
        if (sent == null || !sent.equals(str(p, "msg"))) {
            return Out.fail("704", "验证码错误");
        }
        if (str(p, "password").length() < 6) {
            return Out.fail("706", "密码至少6位");
        }
        return null;
    }

    private Out signedIn(Doctor d) {
        JsonObject row = new JsonObject();
        row.addProperty("id", d.guid);
        row.addProperty("cs", token(d));
        Out out = Out.ok(row);
        out.avcsign = StandInServer.md5("avc:" + d.guid);
        return out;
    }

    /** [{status (1 verified, 2 reviewing, 3 rejected, 0 none), isactive, real_name, personal_icon}] */
    private Out profile(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject row = new JsonObject();
        String status = str(d.info, "status");
        row.addProperty("status", "2".equals(status) ? "1" : "1".equals(status) ? "2" : "3".equals(status) ? "3" : "0");
        row.addProperty("isactive", data(d).isactive);
        row.addProperty("real_name", str(d.info, "realName"));
        row.addProperty("personal_icon", str(d.info, "personalIcon"));
        return Out.ok(row);
    }

    // ---------------------------------------------------------------- bookings and patients

    private Out bookings(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (JsonObject b : data(d).bookings) {
            out.add(bookingRow(d, b));
        }
        return Out.ok(out);
    }

    private Out booking(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject b = findBooking(d, str(p, "guid"));
        return b == null ? Out.fail("810", "预约不存在") : Out.ok(bookingRow(d, b));
    }

    /** Only a paid booking waiting for the doctor ("2") can be confirmed. */
    private Out confirm(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject b = findBooking(d, str(p, "guid"));
        if (b == null) {
            return Out.fail("810", "预约不存在");
        }
        if (!"2".equals(str(b, "bespeak_status"))) {
            return Out.fail("811", "无法确认订单");
        }
        b.addProperty("bespeak_status", "3");
        return Out.ok(new JsonArray());
    }

    /** A booking not yet confirmed nor ended can be cancelled by the doctor: refunded as "42". */
    private Out cancel(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject b = findBooking(d, str(p, "guid"));
        if (b == null) {
            return Out.fail("810", "预约不存在");
        }
        String status = str(b, "bespeak_status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return Out.fail("812", "已确认不能取消");
        }
        b.addProperty("bespeak_status", "42");
        return Out.ok(new JsonArray());
    }

    /** The bookings of one patient with this doctor. */
    private Out serviceHistory(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (JsonObject b : data(d).bookings) {
            if (str(p, "consultant_guid").equals(str(b, "consultant_guid"))) {
                JsonObject row = bookingRow(d, b);
                row.addProperty("schedue_time", str(b, "start_date"));
                out.add(row);
            }
        }
        return Out.ok(out);
    }

    /** Ended bookings: fee and the platform's share (yshour). */
    private Out incomeList(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (JsonObject b : data(d).bookings) {
            if (DONE.contains(str(b, "bespeak_status"))) {
                JsonObject row = bookingRow(d, b);
                row.addProperty("yshour", money(new BigDecimal(str(b, "cost_pee")).multiply(PLATFORM_RATE)));
                out.add(row);
            }
        }
        return Out.ok(out);
    }

    private Out consultants(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (JsonObject c : data(d).consultants) {
            out.add(c.deepCopy());
        }
        return Out.ok(out);
    }

    private Out setLabel(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject c = findConsultant(d, str(p, "guid"));
        if (c == null) {
            return Out.fail("820", "患者不存在");
        }
        c.addProperty("labstr", str(p, "lab"));
        return Out.ok(new JsonArray());
    }

    private Out cases(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (JsonObject k : data(d).cases) {
            if (str(p, "consultant_guid").equals(str(k, "consultant_guid"))) {
                out.add(k.deepCopy());
            }
        }
        return Out.ok(out);
    }

    /** Rewrites a case note of this doctor's patient (dated when saved); an unknown case_guid adds one. */
    private Out editCase(Doctor d, JsonObject p, JsonElement raw) {
        if (findConsultant(d, str(p, "consultant_guid")) == null) {
            return Out.fail("820", "患者不存在");
        }
        if (str(p, "case_content").trim().isEmpty()) {
            return Out.fail("821", "请输入病历史");
        }
        JsonObject k = null;
        for (JsonObject x : data(d).cases) {
            if (str(p, "case_guid").equals(str(x, "case_guid"))) {
                k = x;
            }
        }
        if (k == null) {
            k = new JsonObject();
            k.addProperty("case_guid", UUID.randomUUID().toString());
            k.addProperty("consultant_guid", str(p, "consultant_guid"));
            data(d).cases.add(k);
        }
        k.addProperty("doctor_guid", d.guid);
        k.addProperty("case_content", str(p, "case_content"));
        k.addProperty("case_date", str(p, "case_date").replace(' ', 'T'));
        return Out.ok(new JsonArray());
    }

    // ---------------------------------------------------------------- wallet and prices

    private Out wallet(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject row = data(d).wallet.deepCopy();
        row.addProperty("doctor_guid", d.guid);
        row.addProperty("doctor_name", str(d.info, "realName"));
        return Out.ok(row);
    }

    /** Either the Alipay account, or the whole bank card (bank, bank_open, bank_account). */
    private Out editWallet(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject w = data(d).wallet;
        if (p.has("alipay")) {
            if (str(p, "alipay").trim().isEmpty()) {
                return Out.fail("830", "请填写支付宝账号");
            }
            w.addProperty("alipay", str(p, "alipay").trim());
            return Out.ok(new JsonArray());
        }
        String bank = str(p, "bank").trim();
        String open = str(p, "bank_open").trim();
        String account = str(p, "bank_account").trim();
        if (bank.isEmpty() || open.isEmpty() || !account.matches("\\d{12,19}")) {
            return Out.fail("831", "请填写完整的银行卡信息");
        }
        w.addProperty("bank", bank);
        w.addProperty("bank_open", open);
        w.addProperty("bank_account", account);
        return Out.ok(new JsonArray());
    }

    private Out prices(Doctor d, JsonObject p, JsonElement raw) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data(d).prices.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("server_type", e.getKey());
            row.addProperty("server_price", e.getValue().getAsString());
            out.add(row);
        }
        return Out.ok(out);
    }

    private Out setPrice(Doctor d, JsonObject p, String type) {
        BigDecimal price = amount(str(p, "price"));
        if (price == null || price.signum() <= 0 || price.compareTo(new BigDecimal("10000")) > 0) {
            return Out.fail("840", "请输入0到10000之间的价格");
        }
        data(d).prices.addProperty(type, price.stripTrailingZeros().toPlainString());
        return Out.ok(new JsonArray());
    }

    /** Withdraws payee (at most the balance) to the Alipay account or the bank card. */
    private Out withdraw(Doctor d, JsonObject p, JsonElement raw) {
        JsonObject w = data(d).wallet;
        BigDecimal payee = amount(str(p, "payee"));
        BigDecimal balance = amount(str(w, "give_amount"));
        if (payee == null || payee.signum() <= 0 || balance == null || payee.compareTo(balance) > 0) {
            return Out.fail("850", "提现金额超过可提现余额");
        }
        String type = str(p, "account_type");
        String to = "支付宝".equals(type) ? str(w, "alipay") : "银行卡".equals(type) ? str(w, "bank_account") : "";
        if (to.isEmpty()) {
            return Out.fail("851", "请先设置" + ("支付宝".equals(type) ? "支付宝账号" : "银行卡"));
        }
        w.addProperty("give_amount", money(balance.subtract(payee)));
        JsonObject row = new JsonObject();
        row.addProperty("payee", money(payee));
        row.addProperty("account_type", type);
        row.addProperty("account", to);
        row.addProperty("status", "0");
        data(d).withdrawals.add(row);
        return Out.ok(new JsonArray());
    }

    // ---------------------------------------------------------------- schedule

    private Out schedule(Doctor d, JsonObject p, JsonElement raw) {
        return Out.ok((JsonElement) data(d).schedule.deepCopy());
    }

    private Out deleteDay(Doctor d, JsonObject p, JsonElement raw) {
        data(d).schedule.remove(str(p, "datestr"));
        return Out.ok(new JsonArray());
    }

    /** Adds each slot {datestr, type 1 phone/2 video/3 face (with address), starttime, endtime}. */
    private Out addSlots(Doctor d, JsonObject p, JsonElement raw) {
        if (raw == null || !raw.isJsonArray() || raw.getAsJsonArray().size() == 0) {
            return Out.fail("860", "没有要保存的排班");
        }
        JsonObject schedule = data(d).schedule.deepCopy();
        for (JsonElement e : raw.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String type = str(s, "type");
            String start = str(s, "starttime");
            String end = str(s, "endtime");
            if (!str(s, "datestr").matches("\\d{4}-\\d{2}-\\d{2}") || !type.matches("[123]")
                    || !start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || start.compareTo(end) >= 0
                    || ("3".equals(type) && str(s, "address").trim().isEmpty())) {
                return Out.fail("861", "排班时间有误");
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("starttime", start);
            slot.addProperty("endtime", end);
            slot.addProperty("type", type);
            slot.addProperty("address", str(s, "address"));
            if (!schedule.has(str(s, "datestr"))) {
                schedule.add(str(s, "datestr"), new JsonArray());
            }
            schedule.getAsJsonArray(str(s, "datestr")).add(slot);
        }
        data(d).schedule = schedule;
        return Out.ok(new JsonArray());
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject r = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(readAll(ex.getRequestBody())).getAsJsonObject();
            JsonObject o = body.getAsJsonObject("o");
            reply.add("o", o);
            Out out = dispatch(body, o);
            r.addProperty("c", out.c);
            r.addProperty("m", out.m);
            if (!out.avcsign.isEmpty()) {
                r.addProperty("avcsign", out.avcsign);
            }
            reply.add("d", out.d);
        } catch (RuntimeException e) {
            r.addProperty("c", "904");
            r.addProperty("m", "请求格式错误");
        }
        reply.add("r", r);
        send(ex, reply.toString());
    }

    private synchronized Out dispatch(JsonObject body, JsonObject o) {
        String key = str(o, "link") + "/" + str(o, "operate");
        Op op = ops.get(key);
        if (op == null) {
            System.err.println("OldOps: unknown link/operate " + key);
            return Out.fail("904", "未知的接口: " + key);
        }
        JsonElement raw = body.get("p");
        Doctor d = session(body.getAsJsonObject("a"));
        boolean open = key.startsWith("L0031/") || key.startsWith("L0030/") || key.startsWith("L0045/");
        if (d == null && !open) {
            return Out.fail("705", "登录已失效，请重新登录");
        }
        return op.handle(d, StandInServer.firstParas(raw), raw);
    }

    /** POST upload.ashx?type=4 (ID card) | 5 (licence)&guid=<doctor>&zgzid=<number>, body = the photo. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : (query == null ? "" : query).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        byte[] photo = readBytes(ex.getRequestBody());
        send(ex, uploaded(q, photo));
    }

    private synchronized String uploaded(Map<String, String> q, byte[] photo) {
        Doctor d = null;
        for (Doctor x : doctors) {
            if (x.guid.equals(q.get("guid"))) {
                d = x;
            }
        }
        String type = q.getOrDefault("type", "");
        if (d == null) {
            return "上传失败：请先登录";
        }
        if (!type.matches("[45]") || q.getOrDefault("zgzid", "").trim().isEmpty() || photo.length == 0) {
            return "上传失败：照片或证件号为空";
        }
        Data x = data(d);
        x.photos.add(type);
        d.info.addProperty("4".equals(type) ? "idCardNo" : "certificateNo", q.get("zgzid").trim());
        if (x.photos.contains("4") && x.photos.contains("5") && !"2".equals(str(d.info, "status"))) {
            d.info.addProperty("status", "1");
            return "上传成功，等待审核";
        }
        return "上传成功";
    }

    private static void send(HttpExchange ex, String text) throws IOException {
        try {
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The doctor whose guid is a.id and whose login token is a.cs. */
    private Doctor session(JsonObject a) {
        if (a == null) {
            return null;
        }
        for (Doctor d : doctors) {
            if (d.guid.equals(str(a, "id")) && token(d).equals(str(a, "cs"))) {
                return d;
            }
        }
        return null;
    }

    private static String token(Doctor d) {
        return StandInServer.md5("cs:" + d.guid + ":" + d.passwordMd5);
    }

    private Doctor byAccount(String account) {
        for (Doctor d : doctors) {
            if (d.account.equals(account)) {
                return d;
            }
        }
        return null;
    }

    private Data data(Doctor d) {
        return data.computeIfAbsent(d.guid, k -> new Data());
    }

    private JsonObject findBooking(Doctor d, String guid) {
        for (JsonObject b : data(d).bookings) {
            if (guid.equals(str(b, "bespeak_guid"))) {
                return b;
            }
        }
        return null;
    }

    private JsonObject findConsultant(Doctor d, String guid) {
        for (JsonObject c : data(d).consultants) {
            if (guid.equals(str(c, "consultant_guid"))) {
                return c;
            }
        }
        return null;
    }

    /** A booking with its patient's name, account, sex and age (nl). */
    private JsonObject bookingRow(Doctor d, JsonObject b) {
        JsonObject row = b.deepCopy();
        JsonObject c = findConsultant(d, str(b, "consultant_guid"));
        if (c != null) {
            row.addProperty("consultant_name", str(c, "real_name"));
            row.addProperty("consultant_account", str(c, "account"));
            row.addProperty("sex", str(c, "sex"));
            row.addProperty("nl", age(str(c, "birth_date")));
        }
        return row;
    }

    private static String age(String birth) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            return "";
        }
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject o, String key) {
        return StandInServer.str(o, key);
    }

    private static String readSeed() {
        try (InputStream in = OldOps.class.getResourceAsStream("old-seed.json")) {
            return in != null ? readAll(in) : new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("old-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        ads = seed.getAsJsonArray("ads");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("doctors").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            Data x = new Data();
            x.isactive = str(o, "isactive");
            x.wallet = o.getAsJsonObject("wallet");
            x.prices = o.getAsJsonObject("prices");
            for (JsonElement c : o.getAsJsonArray("consultants")) {
                x.consultants.add(c.getAsJsonObject());
            }
            for (JsonElement b : o.getAsJsonArray("bookings")) {
                x.bookings.add(b.getAsJsonObject());
            }
            for (JsonElement k : o.getAsJsonArray("cases")) {
                JsonObject kk = k.getAsJsonObject();
                kk.addProperty("doctor_guid", e.getKey());
                x.cases.add(kk);
            }
            x.schedule = o.getAsJsonObject("schedule");
            data.put(e.getKey(), x);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }
}
