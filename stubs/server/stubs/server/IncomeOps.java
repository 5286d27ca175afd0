/*
 * Stand-in for the wallet part of the backend (balance, frozen amount, income records,
 * withdrawals, bound Alipay account and bank cards), which can't be had. One wallet per doctor,
 * kept in memory and filled from income-seed.json, answers all three of the app's ways in:
 *  - stack A (StandInServer's GetData operations): queryMyPocket, setMyPocketAccount,
 *    withdrawMyMonry, queryMyIncome, queryMyWithdraw, for the doctor the request names;
 *  - stack D (api.OutlayApi, POST PATH/outlay/<method>, bean JSON in and out);
 *  - the frame/net envelope {link, operate, paras, version} posted to LINK_PATH, answered
 *    {status, msg, list} (mycenter.MyMoneyActivity / BankActivity / ZhichengActivity).
 * Stacks D and the frame/net envelope carry no user, so they are served as the signed-in doctor,
 * StandInServer.currentDoctor(), as ApiRoutes are.
 * A withdrawal moves the amount from the balance to the frozen amount and heads the withdraw list;
 * one over the balance, empty or not a positive number is refused with a msg. The envelope's
 * withdrawal (L0051/AddData) takes the whole balance; a frozen amount shows the wallet locked.
 */
package stubs.server;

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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IncomeOps {
    static final String SEED_FILE = "stubs/server/stubs/server/income-seed.json";
    /** Path of the frame/net envelope (frame.Constant.url / base_url2). */
    static final String LINK_PATH = "/web/com.ashx";
    static final int ALIPAY = 0;
    static final int BANK = 2;

    private static final Map<Integer, IncomeOps> BY_PORT = new ConcurrentHashMap<>();

    /** One doctor's wallet; records are JSON objects as kept in the seed. */
    static final class Wallet {
        int userId;
        BigDecimal balance;
        BigDecimal frozen;
        /** {time, type, orderType, patient, amount}, newest first. */
        final List<JsonObject> incomes = new ArrayList<>();
        /** {time, payKind, receiveName, receiveAccount, amount, status (0 pending, 1 paid)}, newest first. */
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** Bound accounts {Id, PayKind, PayName, ReceiveName, ReceiveAccount, Remark, CityName}. */
        final List<JsonObject> accounts = new ArrayList<>();
        /** Consultation prices by server_type (电话 / 视频 / 面对面). */
        JsonObject prices = new JsonObject();
    }

    /** A refusal: the message the app shows. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final StandInServer server;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextAccountId;

    private IncomeOps(StandInServer server) {
        this.server = server;
    }

    /** Adds the wallet operations to the server's operations and the wallet routes to http. */
    static IncomeOps register(HttpServer http, StandInServer server) {
        IncomeOps ops = new IncomeOps(server);
        ops.reset();
        Map<String, StandInServer.Operation> operations = server.operations;
        operations.put("queryMyPocket", (s, body, paras) -> ops.forDoctor(s, (w, d) -> ops.queryMyPocket(w)));
        operations.put("setMyPocketAccount", (s, body, paras) -> ops.forDoctor(s, (w, d) -> ops.setMyPocketAccount(w, d, StandInServer.firstParas(paras))));
        operations.put("withdrawMyMonry", (s, body, paras) -> ops.forDoctor(s, (w, d) -> ops.withdrawMyMonry(w, StandInServer.firstParas(paras))));
        operations.put("queryMyIncome", (s, body, paras) -> ops.forDoctor(s, (w, d) -> ops.queryMyIncome(w)));
        operations.put("queryMyWithdraw", (s, body, paras) -> ops.forDoctor(s, (w, d) -> ops.queryMyWithdraw(w)));
        ops.route(http, "getAccount", ops::getAccount);
        ops.route(http, "getPocketList", ops::getPocketList);
        ops.route(http, "deletePocket", ops::deletePocket);
        ops.route(http, "bindOutlay", ops::bindOutlay);
        ops.route(http, "updateOutlay", ops::updateOutlay);
        ops.route(http, "getIncomeList", ops::getIncomeList);
        ops.route(http, "getOutlayList", ops::getOutlayList);
        ops.route(http, "submitOutlay", ops::submitOutlay);
        http.createContext(LINK_PATH, ops::serveLink);
        BY_PORT.put(http.getAddress().getPort(), ops);
        return ops;
    }

    /** The wallet stand-in of the server listening on port (for tests), or null. */
    public static IncomeOps forPort(int port) {
        return BY_PORT.get(port);
    }

    /** Puts every wallet back to the seed state. */
    public synchronized void reset() {
        wallets.clear();
        nextAccountId = 1;
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("wallets")) {
            JsonObject o = e.getAsJsonObject();
            Wallet w = new Wallet();
            w.userId = o.get("userId").getAsInt();
            w.balance = new BigDecimal(o.get("balance").getAsString());
            w.frozen = new BigDecimal(o.get("frozen").getAsString());
            for (JsonElement a : o.getAsJsonArray("accounts")) {
                w.accounts.add(a.getAsJsonObject().deepCopy());
                nextAccountId = Math.max(nextAccountId, a.getAsJsonObject().get("Id").getAsInt() + 1);
            }
            o.getAsJsonArray("incomes").forEach(i -> w.incomes.add(i.getAsJsonObject().deepCopy()));
            o.getAsJsonArray("withdrawals").forEach(i -> w.withdrawals.add(i.getAsJsonObject().deepCopy()));
            w.prices = o.getAsJsonObject("prices").deepCopy();
            wallets.put(o.get("account").getAsString(), w);
        }
    }

    // ---------------------------------------------------------------- shared rules

    /** One stack-A operation on the wallet of the doctor d. */
    private interface WalletOp {
        StandInServer.Reply apply(Wallet w, StandInServer.Doctor d);
    }

    private synchronized StandInServer.Reply forDoctor(StandInServer.Session s, WalletOp op) {
        if (s.doctor == null) {
            return StandInServer.Reply.fail(403, "请先登录");
        }
        try {
            return op.apply(wallet(s.doctor), s.doctor);
        } catch (Refused r) {
            return StandInServer.Reply.fail(r.status, r.getMessage());
        }
    }

    /** The doctor's wallet; a doctor without a seeded one starts empty. */
    private Wallet wallet(StandInServer.Doctor d) {
        return wallets.computeIfAbsent(d.account, k -> {
            Wallet w = new Wallet();
            w.balance = BigDecimal.ZERO;
            w.frozen = BigDecimal.ZERO;
            return w;
        });
    }

    /**
     * Moves amountText from the balance to the frozen amount and records the withdrawal to the
     * account `to`; refused when the amount is empty, not a positive number with at most two
     * decimals, over the balance, or there is no account to pay to.
     */
    private void withdraw(Wallet w, String amountText, JsonObject to) {
        String text = amountText == null ? "" : amountText.trim();
        if (text.isEmpty()) {
            throw new Refused(400, "请输入提现金额");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new Refused(400, "提现金额有误");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new Refused(400, "提现金额有误");
        }
        if (amount.compareTo(w.balance) > 0) {
            throw new Refused(400, "提现金额超过可提现余额");
        }
        if (to == null) {
            throw new Refused(400, "请先设置收款账户");
        }
        w.balance = w.balance.subtract(amount);
        w.frozen = w.frozen.add(amount);
        JsonObject record = new JsonObject();
        record.addProperty("time", now());
        record.addProperty("payKind", to.get("PayKind").getAsInt());
        record.addProperty("receiveName", str(to, "ReceiveName"));
        record.addProperty("receiveAccount", str(to, "ReceiveAccount"));
        record.addProperty("amount", money(amount));
        record.addProperty("status", 0);
        w.withdrawals.add(0, record);
    }

    private static JsonObject firstOfKind(Wallet w, int kind) {
        for (JsonObject a : w.accounts) {
            if (a.get("PayKind").getAsInt() == kind) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject findAccount(Wallet w, int id) {
        for (JsonObject a : w.accounts) {
            if (a.get("Id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    /** Sets the one Alipay account (kept under its Id when there is one already). */
    private void setAlipay(Wallet w, String account, String name) {
        if (account.trim().isEmpty()) {
            throw new Refused(400, "支付宝账号不能为空");
        }
        JsonObject a = firstOfKind(w, ALIPAY);
        if (a == null) {
            a = newAccount(w, ALIPAY);
        }
        a.addProperty("PayName", "支付宝");
        a.addProperty("ReceiveAccount", account.trim());
        a.addProperty("ReceiveName", name);
    }

    /** Writes a bank card's fields; every one must be filled. */
    private static void fillBank(JsonObject card, String bank, String number, String holder, String branch, String city) {
        if (holder.trim().isEmpty() || bank.trim().isEmpty() || number.trim().isEmpty() || branch.trim().isEmpty()) {
            throw new Refused(400, "请填写完整的银行卡信息");
        }
        card.addProperty("PayName", bank.trim());
        card.addProperty("ReceiveAccount", number.trim());
        card.addProperty("ReceiveName", holder.trim());
        card.addProperty("Remark", branch.trim());
        card.addProperty("CityName", city == null ? "" : city.trim());
    }

    /** Replaces the first bank card's fields (adding a card when there is none). */
    private void setFirstBank(Wallet w, String bank, String number, String holder, String branch) {
        JsonObject card = firstOfKind(w, BANK);
        JsonObject edited = card == null ? new JsonObject() : card.deepCopy();
        fillBank(edited, bank, number, holder, branch, card == null ? "" : str(card, "CityName"));
        if (card == null) {
            card = newAccount(w, BANK);
        }
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) {
            card.add(e.getKey(), e.getValue());
        }
    }

    private JsonObject newAccount(Wallet w, int kind) {
        JsonObject a = new JsonObject();
        a.addProperty("Id", nextAccountId++);
        a.addProperty("PayKind", kind);
        a.addProperty("Remark", "");
        a.addProperty("CityName", "");
        w.accounts.add(a);
        return a;
    }

    private String doctorName(StandInServer.Doctor d) {
        return StandInServer.str(d.info, "realName");
    }

    // ---------------------------------------------------------------- stack A

    /** → [PocketEntity {allMoney, freezeMoney, alipayAccount, bankName, bankAccount, bankCardHolder, bankLocation}]. */
    private StandInServer.Reply queryMyPocket(Wallet w) {
        JsonObject pocket = new JsonObject();
        pocket.addProperty("allMoney", money(w.balance));
        pocket.addProperty("freezeMoney", money(w.frozen));
        JsonObject alipay = firstOfKind(w, ALIPAY);
        pocket.addProperty("alipayAccount", alipay == null ? "" : str(alipay, "ReceiveAccount"));
        JsonObject bank = firstOfKind(w, BANK);
        pocket.addProperty("bankName", bank == null ? "" : str(bank, "PayName"));
        pocket.addProperty("bankAccount", bank == null ? "" : str(bank, "ReceiveAccount"));
        pocket.addProperty("bankCardHolder", bank == null ? "" : str(bank, "ReceiveName"));
        pocket.addProperty("bankLocation", bank == null ? "" : str(bank, "Remark"));
        JsonArray list = new JsonArray();
        list.add(pocket);
        return StandInServer.Reply.ok(list);
    }

    /** paras [{alipayAccount}] sets the Alipay account; [{bankName, bankAccount, bankCardHolder, bankLocation}] the first card. */
    private StandInServer.Reply setMyPocketAccount(Wallet w, StandInServer.Doctor d, JsonObject p) {
        if (p.has("alipayAccount")) {
            setAlipay(w, str(p, "alipayAccount"), doctorName(d));
        } else {
            setFirstBank(w, str(p, "bankName"), str(p, "bankAccount"), str(p, "bankCardHolder"), str(p, "bankLocation"));
        }
        return new StandInServer.Reply(200, "[]", "保存成功");
    }

    /** paras [{withdrawMoney, withdrawType "alipay" | "bank"}] → withdrawal to that kind's account. */
    private StandInServer.Reply withdrawMyMonry(Wallet w, JsonObject p) {
        String type = str(p, "withdrawType");
        if (!"alipay".equals(type) && !"bank".equals(type)) {
            throw new Refused(400, "不支持的提现方式");
        }
        withdraw(w, str(p, "withdrawMoney"), firstOfKind(w, "alipay".equals(type) ? ALIPAY : BANK));
        return new StandInServer.Reply(200, "[]", "提现申请已提交");
    }

    /** → [IncomeEntity {datestr, money, orderType, patientName, type}], the whole list (no paging keys are sent). */
    private StandInServer.Reply queryMyIncome(Wallet w) {
        JsonArray list = new JsonArray();
        for (JsonObject i : w.incomes) {
            JsonObject o = new JsonObject();
            o.addProperty("datestr", str(i, "time"));
            o.addProperty("money", new BigDecimal(str(i, "amount")));
            o.addProperty("orderType", str(i, "orderType"));
            o.addProperty("patientName", str(i, "patient"));
            o.addProperty("type", str(i, "type"));
            list.add(o);
        }
        return StandInServer.Reply.ok(list);
    }

    /** → [WithdrawEntity {datestr, type, account, money}], the whole list. */
    private StandInServer.Reply queryMyWithdraw(Wallet w) {
        JsonArray list = new JsonArray();
        for (JsonObject r : w.withdrawals) {
            JsonObject o = new JsonObject();
            o.addProperty("datestr", str(r, "time"));
            o.addProperty("type", kindName(r.get("payKind").getAsInt()));
            o.addProperty("account", str(r, "receiveAccount"));
            o.addProperty("money", str(r, "amount"));
            list.add(o);
        }
        return StandInServer.Reply.ok(list);
    }

    // ---------------------------------------------------------------- stack D (api.OutlayApi)

    /** {Kind} → AccountBean {UnUsedAmount, OutlayAmount, UserId, UserName, UserPhone, Kind}. */
    private JsonElement getAccount(Wallet w, StandInServer.Doctor d, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("UnUsedAmount", w.balance);
        o.addProperty("OutlayAmount", w.frozen);
        o.addProperty("UserId", w.userId);
        o.addProperty("UserName", doctorName(d));
        o.addProperty("UserPhone", d.account);
        o.addProperty("Kind", 0);
        return o;
    }

    /** {PayKind} → PocketListBean whose Items are the bound accounts of that kind. */
    private JsonElement getPocketList(Wallet w, StandInServer.Doctor d, JsonObject body) {
        int kind = body.has("PayKind") ? body.get("PayKind").getAsInt() : -1;
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject a : w.accounts) {
            if (kind < 0 || a.get("PayKind").getAsInt() == kind) {
                JsonObject item = a.deepCopy();
                item.addProperty("AccountId", w.userId);
                item.addProperty("IsVaild", true);
                items.add(item);
            }
        }
        return page(items, 0, Math.max(items.size(), 1));
    }

    /** {Id} → true once that account is unbound. */
    private JsonElement deletePocket(Wallet w, StandInServer.Doctor d, JsonObject body) {
        JsonObject a = findAccount(w, body.has("Id") ? body.get("Id").getAsInt() : 0);
        if (a == null) {
            throw new Refused(404, "收款账户不存在");
        }
        w.accounts.remove(a);
        return new JsonPrimitive(true);
    }

    /** BingOutlayRequest: PayKind 0 sets the Alipay account, PayKind 2 adds a bank card → true. */
    private JsonElement bindOutlay(Wallet w, StandInServer.Doctor d, JsonObject body) {
        int kind = body.has("PayKind") ? body.get("PayKind").getAsInt() : -1;
        if (kind == ALIPAY) {
            String name = str(body, "ReceiveName");
            setAlipay(w, str(body, "ReceiveAccount"), name.isEmpty() ? doctorName(d) : name);
        } else if (kind == BANK) {
            JsonObject card = new JsonObject();
            fillBank(card, str(body, "PayName"), str(body, "ReceiveAccount"), str(body, "ReceiveName"),
                    str(body, "Remark"), str(body, "CityName"));
            JsonObject added = newAccount(w, BANK);
            card.entrySet().forEach(e -> added.add(e.getKey(), e.getValue()));
        } else {
            throw new Refused(400, "不支持的收款方式");
        }
        return new JsonPrimitive(true);
    }

    /** BingOutlayRequest with the Id of a bound card → true once its fields are replaced. */
    private JsonElement updateOutlay(Wallet w, StandInServer.Doctor d, JsonObject body) {
        JsonObject card = findAccount(w, body.has("Id") ? body.get("Id").getAsInt() : 0);
        if (card == null || card.get("PayKind").getAsInt() != BANK) {
            throw new Refused(404, "收款账户不存在");
        }
        fillBank(card, str(body, "PayName"), str(body, "ReceiveAccount"), str(body, "ReceiveName"),
                str(body, "Remark"), str(body, "CityName"));
        return new JsonPrimitive(true);
    }

    /** {PageIndex (from 0), PageSize} → IncomeListBean page of {CreateTime, KindName, PatientName, Amount}. */
    private JsonElement getIncomeList(Wallet w, StandInServer.Doctor d, JsonObject body) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject i : w.incomes) {
            JsonObject o = new JsonObject();
            o.addProperty("CreateTime", str(i, "time"));
            o.addProperty("KindName", str(i, "orderType"));
            o.addProperty("PatientName", str(i, "patient"));
            o.addProperty("Amount", new BigDecimal(str(i, "amount")));
            items.add(o);
        }
        return page(items, intOf(body, "PageIndex", 0), intOf(body, "PageSize", 10));
    }

    /** {PageIndex, PageSize} → OutlayListBean page of the withdrawals, newest first. */
    private JsonElement getOutlayList(Wallet w, StandInServer.Doctor d, JsonObject body) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject r : w.withdrawals) {
            int status = r.get("status").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("AccountId", w.userId);
            o.addProperty("ReceiveName", str(r, "receiveName"));
            o.addProperty("ReceiveAccount", str(r, "receiveAccount"));
            o.addProperty("PayKind", r.get("payKind").getAsInt());
            o.addProperty("KindName", kindName(r.get("payKind").getAsInt()));
            o.addProperty("Amount", new BigDecimal(str(r, "amount")));
            o.addProperty("Status", status);
            o.addProperty("StatusName", status == 0 ? "审核中" : "已到账");
            o.addProperty("CreateTime", str(r, "time"));
            items.add(o);
        }
        return page(items, intOf(body, "PageIndex", 0), intOf(body, "PageSize", 10));
    }

    /** OutlayBean {Amount, BingOutlayAccountId, ...} → true; the money goes to that bound account. */
    private JsonElement submitOutlay(Wallet w, StandInServer.Doctor d, JsonObject body) {
        JsonObject to;
        try {
            to = findAccount(w, Integer.parseInt(str(body, "BingOutlayAccountId").trim()));
        } catch (NumberFormatException e) {
            to = null;
        }
        withdraw(w, str(body, "Amount"), to);
        return new JsonPrimitive(true);
    }

    /** {PageIndex, PageSize, TotalCount, TotalPages, IndexFrom, HasPreviousPage, HasNextPage, Items} of one page. */
    private static JsonObject page(List<JsonElement> all, int index, int size) {
        size = Math.max(size, 1);
        index = Math.max(index, 0);
        JsonArray items = new JsonArray();
        for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) {
            items.add(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject o = new JsonObject();
        o.addProperty("PageIndex", index);
        o.addProperty("PageSize", size);
        o.addProperty("TotalCount", all.size());
        o.addProperty("TotalPages", pages);
        o.addProperty("IndexFrom", 0);
        o.addProperty("HasPreviousPage", index > 0);
        o.addProperty("HasNextPage", index + 1 < pages);
        o.add("Items", items);
        return o;
    }

    /** One stack-D handler: the wallet and doctor it serves and the request body. */
    private interface Route {
        JsonElement handle(Wallet w, StandInServer.Doctor d, JsonObject body);
    }

    private void route(HttpServer http, String method, Route route) {
        http.createContext(ApiRoutes.PATH + "/outlay/" + method, ex -> {
            int status = 200;
            JsonElement reply;
            try {
                JsonElement parsed = JsonParser.parseString(text(ex));
                JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                StandInServer.Doctor d = server.currentDoctor(); // before this lock: stack A takes the server's lock, then this one
                synchronized (this) {
                    reply = route.handle(wallet(d), d, body);
                }
            } catch (Refused r) {
                status = r.status;
                reply = error("msg", r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = error("msg", "请求格式错误");
            }
            send(ex, status, reply);
        });
    }

    // ---------------------------------------------------------------- frame/net envelope

    /** {link, operate, paras [{...}], version} → {status "200" | other, msg, list [...]}. */
    private void serveLink(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(text(ex)).getAsJsonObject();
            JsonArray list;
            StandInServer.Doctor d = server.currentDoctor();
            synchronized (this) {
                list = link(wallet(d), d, str(body, "link") + "/" + str(body, "operate"), StandInServer.firstParas(body.get("paras")));
            }
            reply.addProperty("status", "200");
            reply.addProperty("msg", "成功");
            reply.add("list", list);
        } catch (Refused r) {
            reply.addProperty("status", String.valueOf(r.status));
            reply.addProperty("msg", r.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("status", "400");
            reply.addProperty("msg", "请求格式错误");
        }
        send(ex, 200, reply);
    }

    private JsonArray link(Wallet w, StandInServer.Doctor d, String op, JsonObject p) {
        JsonArray list = new JsonArray();
        switch (op) {
            case "L0062/DoctorInfo": {
                JsonObject o = new JsonObject();
                JsonObject alipay = firstOfKind(w, ALIPAY);
                JsonObject bank = firstOfKind(w, BANK);
                o.addProperty("doctor_guid", d.guid);
                o.addProperty("alipay", alipay == null ? "" : str(alipay, "ReceiveAccount"));
                o.addProperty("lock_status", w.frozen.signum() > 0 ? "1" : "0");
                o.addProperty("bank", bank == null ? "" : str(bank, "PayName"));
                o.addProperty("bank_open", bank == null ? "" : str(bank, "Remark"));
                o.addProperty("bank_account", bank == null ? "" : str(bank, "ReceiveAccount"));
                o.addProperty("bank_name", bank == null ? "" : str(bank, "ReceiveName"));
                list.add(o);
                return list;
            }
            case "L0062/DoctorMonney": {
                JsonObject o = new JsonObject();
                o.addProperty("amount_money", money(w.balance));
                list.add(o);
                return list;
            }
            case "L0028/GetData":
                for (Map.Entry<String, JsonElement> e : w.prices.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("server_type", e.getKey());
                    o.addProperty("server_price", e.getValue().getAsString());
                    list.add(o);
                }
                return list;
            case "L0028/Set.Tel":
            case "L0028/Set.Vedio":
            case "L0028/Set.Face": {
                String price = str(p, "price").trim();
                try {
                    if (new BigDecimal(price).signum() < 0) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    throw new Refused(400, "价格有误");
                }
                w.prices.addProperty(op.endsWith("Tel") ? "电话" : op.endsWith("Vedio") ? "视频" : "面对面", price);
                return list;
            }
            case "L0046/EditData":
                if (p.has("alipay")) {
                    setAlipay(w, str(p, "alipay"), doctorName(d));
                } else {
                    setFirstBank(w, str(p, "bank"), str(p, "bank_account"), str(p, "bank_name"), str(p, "bank_open"));
                }
                return list;
            case "L0051/AddData": // mycenter.MyMoneyActivity.apply: {work_type 支付宝 | 银行卡, doctor_name, account ""}
                withdraw(w, money(w.balance), firstOfKind(w, "支付宝".equals(str(p, "work_type")) ? ALIPAY : BANK));
                return list;
            case "L0015/EditData": // mycenter.ZhichengActivity: {job_title} or, for the hospital grade, {province}
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    Profile.put(d.info, "job_title".equals(e.getKey()) ? "jobTitle" : e.getKey(), e.getValue());
                }
                return list;
            default:
                throw new Refused(404, "未知的接口: " + op);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String kindName(int payKind) {
        return payKind == ALIPAY ? "支付宝" : "银行卡";
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : dflt;
    }

    private static String str(JsonObject o, String key) {
        return StandInServer.str(o, key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject error(String key, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(key, msg);
        return o;
    }

    private static String text(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            String s = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            return s.trim().isEmpty() ? "{}" : s;
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement reply) throws IOException {
        try {
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static String readSeed() {
        try (InputStream in = IncomeOps.class.getResourceAsStream("income-seed.json")) {
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("income-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }
}
