/*
 * Stand-in server: the account and settings operations (stack A: register, password reset,
 * logout, feedback, profile edits through setDoctor) and the newer layer's routes for the same jobs
 * (auth/sendIdentifyingCode, user/resetPassword). SMS codes are not sent anywhere: the last code
 * made for a phone number is kept here (smsCode(phone) shows it, as the phone would) and a request
 * with another code is refused. Everything works on StandInServer's doctors, so a registered
 * doctor can log in and a new password replaces the old one.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StandInServer.Doctor;
import stubs.server.StandInServer.Reply;
import stubs.server.StandInServer.Session;

public final class AccountOps {
    /** The stack A keys setDoctor may change (EditActivity, CheckActivity). */
    private static final Set<String> EDITABLE = new HashSet<>(Arrays.asList(
            "realName", "eMail", "sex", "province", "city", "workUnit", "departmentName"));
    private static final Map<Integer, AccountOps> BY_PORT = new ConcurrentHashMap<>();

    private final StandInServer server;
    private final ApiRoutes routes;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AccountOps(StandInServer server, ApiRoutes routes) {
        this.server = server;
        this.routes = routes;
    }

    static void register(StandInServer server, ApiRoutes routes, HttpServer http) {
        AccountOps ops = new AccountOps(server, routes);
        server.operations.put("queryRegisterCode", ops::queryRegisterCode);
        server.operations.put("register", ops::register);
        server.operations.put("queryResetPwdCode", ops::queryResetPwdCode);
        server.operations.put("resetPwd", ops::resetPwd);
        server.operations.put("Logout", ops::logout);
        server.operations.put("addFeedback", ops::addFeedback);
        server.operations.put("setDoctor", ops::setDoctor);
        routes.add(http, "auth/sendIdentifyingCode", ops::sendIdentifyingCode);
        routes.add(http, "user/resetPassword", ops::resetPassword);
        BY_PORT.put(http.getAddress().getPort(), ops);
    }

    /** The operations of the server listening on port (for tests). */
    public static AccountOps forPort(int port) {
        return BY_PORT.get(port);
    }

    /** The last SMS code made for phone, or null: what the phone would have received. */
    public String smsCode(String phone) {
        synchronized (server) {
            return codes.get(phone);
        }
    }

    // ---------------------------------------------------------------- stack A

    /** paras [{tel}] → a code for a number not yet registered. */
    private Reply queryRegisterCode(Session s, JsonObject body, JsonElement paras) {
        String tel = StandInServer.str(StandInServer.firstParas(paras), "tel");
        if (server.findByAccount(tel) != null) {
            return Reply.fail(400, "该手机号已注册");
        }
        return sendCode(tel);
    }

    /** paras [{account, password (MD5), code, inviteCode}] → RegisterUserEntity {guid}. */
    private Reply register(Session s, JsonObject body, JsonElement paras) {
        JsonObject p = StandInServer.firstParas(paras);
        String account = StandInServer.str(p, "account");
        if (server.findByAccount(account) != null) {
            return Reply.fail(400, "该手机号已注册");
        }
        String refused = useCode(account, StandInServer.str(p, "code"));
        if (refused != null) {
            return Reply.fail(400, refused);
        }
        Doctor d = new Doctor();
        d.account = account;
        d.passwordMd5 = StandInServer.str(p, "password");
        d.guid = UUID.randomUUID().toString();
        d.info = new JsonObject();
        int userId = 1000;
        for (Doctor other : server.doctors) {
            userId = Math.max(userId, other.info.has("UserId") ? other.info.get("UserId").getAsInt() : 0);
        }
        d.info.addProperty("UserId", userId + 1);
        d.info.addProperty("status", "0");
        d.info.addProperty("inviteCode", StandInServer.str(p, "inviteCode"));
        server.doctors.add(d);
        server.current = d;
        JsonObject reply = new JsonObject();
        reply.addProperty("guid", d.guid);
        return Reply.ok(reply);
    }

    /** paras [{tel}] → a code for a registered number. */
    private Reply queryResetPwdCode(Session s, JsonObject body, JsonElement paras) {
        String tel = StandInServer.str(StandInServer.firstParas(paras), "tel");
        if (server.findByAccount(tel) == null) {
            return Reply.fail(400, "该手机号未注册");
        }
        return sendCode(tel);
    }

    /** paras [{account, password (MD5), code}] → the new password replaces the old one. */
    private Reply resetPwd(Session s, JsonObject body, JsonElement paras) {
        JsonObject p = StandInServer.firstParas(paras);
        Doctor d = server.findByAccount(StandInServer.str(p, "account"));
        if (d == null) {
            return Reply.fail(400, "该手机号未注册");
        }
        String refused = useCode(d.account, StandInServer.str(p, "code"));
        if (refused != null) {
            return Reply.fail(400, refused);
        }
        d.passwordMd5 = StandInServer.str(p, "password");
        return new Reply(200, "{}", "密码修改成功");
    }

    /** paras [{account, guid}] → signed out. */
    private Reply logout(Session s, JsonObject body, JsonElement paras) {
        server.current = null;
        return Reply.ok(new JsonObject());
    }

    /** paras [{content}] → stored with the newer layer's feedback (ApiRoutes.feedbacks). */
    private Reply addFeedback(Session s, JsonObject body, JsonElement paras) {
        String content = StandInServer.str(StandInServer.firstParas(paras), "content").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "反馈内容不能为空");
        }
        routes.addFeedback(1, content);
        return Reply.ok(new JsonObject());
    }

    /** paras [{field: value}] (fields of EDITABLE) → written to the doctor's profile record. */
    private Reply setDoctor(Session s, JsonObject body, JsonElement paras) {
        if (s.doctor == null) {
            return Reply.fail(403, "请先登录");
        }
        JsonObject p = StandInServer.firstParas(paras);
        for (String key : p.keySet()) {
            if (!EDITABLE.contains(key)) {
                return Reply.fail(400, "不能修改的资料项: " + key);
            }
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            Profile.put(s.doctor.info, e.getKey(), e.getValue());
        }
        return Reply.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- stack D

    /** IdentifyingCodeRequest {PhoneNumber} → true. */
    private JsonElement sendIdentifyingCode(JsonObject body) {
        Reply reply = sendCode(StandInServer.str(body, "PhoneNumber"));
        if (reply.status != 200) {
            throw new ApiRoutes.Refused(400, reply.msg);
        }
        return new JsonPrimitive(true);
    }

    /** RegisterRequest {PhoneNumber, Password (MD5), Code} → LoginBean {AccessToken}. */
    private JsonElement resetPassword(JsonObject body) {
        Doctor d = server.findByAccount(StandInServer.str(body, "PhoneNumber"));
        if (d == null) {
            throw new ApiRoutes.Refused(400, "该手机号未注册");
        }
        String refused = useCode(d.account, StandInServer.str(body, "Code"));
        if (refused != null) {
            throw new ApiRoutes.Refused(400, refused);
        }
        d.passwordMd5 = StandInServer.str(body, "Password");
        server.current = d;
        JsonObject login = new JsonObject();
        login.addProperty("AccessToken", StandInServer.md5("token:" + d.guid));
        return login;
    }

    // ---------------------------------------------------------------- codes

    private Reply sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(400, "手机号码格式有误");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return Reply.ok(new JsonObject());
    }

    /** null when code is the one sent to phone (it is then used up), else the refusal. */
    private String useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (!sent.equals(code.trim())) {
            return "验证码错误";
        }
        codes.remove(phone);
        return null;
    }
}
