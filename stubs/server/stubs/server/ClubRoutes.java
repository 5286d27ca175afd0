/*
 * Stand-in for the Q&A club part of the newer api/* backend (api.ApiClient2: paths "club/..." under
 * ApiRoutes.PATH): tag groups, topics by tag, topic detail with its answers (replies), answering,
 * likes, comments on an answer, deleting one's own answer, reports with a reason, and "my answers".
 * Same protocol as ApiRoutes (request bean JSON in, reply bean JSON out, refusal = HTTP >= 400 with
 * {"msg"}). The api layer sends no caller identity, so the caller is the one doctor of ApiRoutes'
 * profile (its UserId and Name). State is kept in memory, filled from club-seed.json; pages are
 * zero-based, PAGE_SIZE items each.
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
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ClubRoutes {
    static final String SEED_FILE = "stubs/server/stubs/server/club-seed.json";
    static final int PAGE_SIZE = 10;
    static final int MAX_ANSWER = 1000;

    private static final Map<Integer, ClubRoutes> BY_PORT = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    static final class Topic {
        long id;
        String userNickName;
        String avatarUrl;
        String cityName;
        String content;
        String createTime;
        List<Integer> labelIds = new ArrayList<>();
    }

    static final class Reply {
        long id;
        long topicId;
        long userId;
        String userName;
        int userKind;
        String content;
        String createTime;
        final Set<Long> likedBy = new HashSet<>();
    }

    static final class Comment {
        long id;
        long replyId;
        long userId;
        String userName;
        String targetUserName;
        String content;
        String createTime;
    }

    private final int port;
    private JsonArray tagGroups = new JsonArray();
    private final Map<Integer, String> labelNames = new LinkedHashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String> reportReasons = new ArrayList<>();
    private JsonArray reports = new JsonArray();
    private long nextId = 1000;

    private ClubRoutes(int port) {
        this.port = port;
    }

    /** Adds the club routes to http (hooked in StandInServer.start, after ApiRoutes). */
    static ClubRoutes register(HttpServer http) {
        ClubRoutes club = new ClubRoutes(http.getAddress().getPort());
        club.loadSeed(readSeed());
        club.add(http, "getTagGroups", club::getTagGroups);
        club.add(http, "getTopicList", club::getTopicList);
        club.add(http, "getTopicDetail", club::getTopicDetail);
        club.add(http, "getReplyList", club::getReplyList);
        club.add(http, "getReplyDetail", club::getReplyDetail);
        club.add(http, "getCommentList", club::getCommentList);
        club.add(http, "getMyAnswers", club::getMyAnswers);
        club.add(http, "answer", club::answer);
        club.add(http, "addComment", club::addComment);
        club.add(http, "deleteReply", club::deleteReply);
        club.add(http, "praise", club::praise);
        club.add(http, "getReportReasons", body -> GSON.toJsonTree(club.reportReasons));
        club.add(http, "report", club::report);
        BY_PORT.put(club.port, club);
        return club;
    }

    /** The club state of the server listening on port (for tests), or null. */
    public static ClubRoutes forPort(int port) {
        return BY_PORT.get(port);
    }

    /** Back to the seed state (for tests that share one server). */
    public synchronized void reset() {
        labelNames.clear();
        topics.clear();
        replies.clear();
        comments.clear();
        reportReasons.clear();
        reports = new JsonArray();
        nextId = 1000;
        loadSeed(readSeed());
    }

    /** Reports received so far: [{TargetId, ReportKind, Reason, UserId}]. */
    public synchronized JsonArray reports() {
        return reports.deepCopy();
    }

    // ---------------------------------------------------------------- topics

    /** {} → [TagGroupBean {Labels [{Id, Name}]}]. */
    private JsonElement getTagGroups(JsonObject body) {
        return tagGroups.deepCopy();
    }

    /** {LabelId ("0" = every tag), PageIndex} → TopicListBean, newest first. */
    private JsonElement getTopicList(JsonObject body) {
        int labelId = Integer.parseInt(str(body, "LabelId").isEmpty() ? "0" : str(body, "LabelId"));
        List<Topic> found = new ArrayList<>();
        for (int i = topics.size() - 1; i >= 0; i--) {
            Topic t = topics.get(i);
            if (labelId == 0 || t.labelIds.contains(labelId)) {
                found.add(t);
            }
        }
        return page(found, pageIndex(body), this::topicJson);
    }

    /** {TopicId} → TopicDetailBean. */
    private JsonElement getTopicDetail(JsonObject body) {
        return topicJson(topic(num(body, "TopicId")));
    }

    /** {TopicId, PageIndex} → ReplyListBean, oldest first; Like tells whether the caller liked it. */
    private JsonElement getReplyList(JsonObject body) {
        Topic topic = topic(num(body, "TopicId"));
        List<Reply> found = new ArrayList<>();
        for (Reply r : replies) {
            if (r.topicId == topic.id) {
                found.add(r);
            }
        }
        return page(found, pageIndex(body), this::replyJson);
    }

    /** {ReplyId} → AnswerDetailBean (with the answered topic's content). */
    private JsonElement getReplyDetail(JsonObject body) {
        Reply r = reply(num(body, "ReplyId"));
        JsonObject o = replyJson(r);
        o.addProperty("TopicContent", topic(r.topicId).content);
        return o;
    }

    /** {ReplyId, PageIndex} → CommentListBean, oldest first. */
    private JsonElement getCommentList(JsonObject body) {
        Reply r = reply(num(body, "ReplyId"));
        List<Comment> found = new ArrayList<>();
        for (Comment c : comments) {
            if (c.replyId == r.id) {
                found.add(c);
            }
        }
        return page(found, pageIndex(body), c -> {
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.id);
            o.addProperty("UserName", c.userName);
            o.addProperty("TargetUserName", c.targetUserName);
            o.addProperty("Content", c.content);
            o.addProperty("CreateTime", c.createTime);
            return o;
        });
    }

    /** {UserId, PageIndex} → MyAnswerBean: that user's answers, newest first. */
    private JsonElement getMyAnswers(JsonObject body) {
        long userId = num(body, "UserId");
        List<Reply> found = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            if (replies.get(i).userId == userId) {
                found.add(replies.get(i));
            }
        }
        return page(found, pageIndex(body), r -> {
            JsonObject o = replyJson(r);
            o.addProperty("TopicId", r.topicId);
            o.addProperty("TopicContent", topic(r.topicId).content);
            return o;
        });
    }

    // ---------------------------------------------------------------- the caller's actions

    /** AnswerRequest {UserKind, TopicId, content} → true; the answer is the caller's. */
    private JsonElement answer(JsonObject body) {
        Topic topic = topic(num(body, "TopicId"));
        String content = str(body, "content").trim();
        if (content.isEmpty()) {
            throw new ApiRoutes.Refused(400, "回答内容不能为空");
        }
        if (content.length() > MAX_ANSWER) {
            throw new ApiRoutes.Refused(400, "字数不得超过 " + MAX_ANSWER + " 字");
        }
        Reply r = new Reply();
        r.id = nextId++;
        r.topicId = topic.id;
        r.userId = callerId();
        r.userName = callerName();
        r.userKind = body.has("UserKind") ? body.get("UserKind").getAsInt() : 0;
        r.content = content;
        r.createTime = now();
        replies.add(r);
        return new JsonPrimitive(true);
    }

    /** CommentRequest {UserKind, ReplyId, TargetCommentId (0 = the answer itself), content} → true. */
    private JsonElement addComment(JsonObject body) {
        Reply r = reply(num(body, "ReplyId"));
        String content = str(body, "content").trim();
        if (content.isEmpty()) {
            throw new ApiRoutes.Refused(400, "评论不能为空");
        }
        Comment c = new Comment();
        long target = num(body, "TargetCommentId");
        if (target != 0) {
            Comment targetComment = null;
            for (Comment each : comments) {
                if (each.id == target && each.replyId == r.id) {
                    targetComment = each;
                }
            }
            if (targetComment == null) {
                throw new ApiRoutes.Refused(404, "评论不存在");
            }
            c.targetUserName = targetComment.userName;
        }
        c.id = nextId++;
        c.replyId = r.id;
        c.userId = callerId();
        c.userName = callerName();
        c.content = content;
        c.createTime = now();
        comments.add(c);
        return new JsonPrimitive(true);
    }

    /** {ReplyId} → true; only the caller's own answer, which goes with its comments. */
    private JsonElement deleteReply(JsonObject body) {
        Reply r = reply(num(body, "ReplyId"));
        if (r.userId != callerId()) {
            throw new ApiRoutes.Refused(403, "只能删除自己的回答");
        }
        replies.remove(r);
        comments.removeIf(c -> c.replyId == r.id);
        return new JsonPrimitive(true);
    }

    /** PraiseRequest {Like, ReplyId} → the answer's like count after the caller's like or unlike. */
    private JsonElement praise(JsonObject body) {
        Reply r = reply(num(body, "ReplyId"));
        if (body.has("Like") && body.get("Like").getAsBoolean()) {
            r.likedBy.add(callerId());
        } else {
            r.likedBy.remove(callerId());
        }
        return new JsonPrimitive(r.likedBy.size());
    }

    /** ReportRequest {TargetId, ReportKind (0 topic, 1 answer), Reason} → true. */
    private JsonElement report(JsonObject body) {
        int kind = body.has("ReportKind") ? body.get("ReportKind").getAsInt() : -1;
        long target = num(body, "TargetId");
        if (kind == 0) {
            topic(target);
        } else if (kind == 1) {
            reply(target);
        } else {
            throw new ApiRoutes.Refused(400, "举报类型错误");
        }
        String reason = str(body, "Reason");
        if (!reportReasons.contains(reason)) {
            throw new ApiRoutes.Refused(400, "请选择举报原因");
        }
        JsonObject o = new JsonObject();
        o.addProperty("TargetId", target);
        o.addProperty("ReportKind", kind);
        o.addProperty("Reason", reason);
        o.addProperty("UserId", callerId());
        reports.add(o);
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- beans

    private JsonObject topicJson(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", t.id);
        o.addProperty("UserNickName", t.userNickName);
        o.addProperty("AvatarUrl", t.avatarUrl);
        o.addProperty("CityName", t.cityName);
        o.addProperty("Content", t.content);
        o.addProperty("CreateTime", t.createTime);
        int count = 0;
        for (Reply r : replies) {
            if (r.topicId == t.id) {
                count++;
            }
        }
        o.addProperty("ReplyCount", count);
        JsonArray labels = new JsonArray();
        for (int id : t.labelIds) {
            labels.add(labelNames.get(id));
        }
        o.add("Labels", labels);
        return o;
    }

    private JsonObject replyJson(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", r.id);
        o.addProperty("UserId", r.userId);
        o.addProperty("UserName", r.userName);
        o.addProperty("Content", r.content);
        o.addProperty("CreateTime", r.createTime);
        o.addProperty("Like", r.likedBy.contains(callerId()));
        o.addProperty("LikeCount", r.likedBy.size());
        int count = 0;
        for (Comment c : comments) {
            if (c.replyId == r.id) {
                count++;
            }
        }
        o.addProperty("CommentCount", count);
        return o;
    }

    /** {PageIndex, TotalPages, TotalCount, Items} of one zero-based page. */
    private static <T> JsonObject page(List<T> all, int pageIndex, Function<T, JsonObject> toJson) {
        JsonArray items = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(all.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            items.add(toJson.apply(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("PageIndex", pageIndex);
        o.addProperty("TotalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.addProperty("TotalCount", all.size());
        o.add("Items", items);
        return o;
    }

    private Topic topic(long id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        throw new ApiRoutes.Refused(404, "问题不存在");
    }

    private Reply reply(long id) {
        for (Reply r : replies) {
            if (r.id == id) {
                return r;
            }
        }
        throw new ApiRoutes.Refused(404, "回答不存在或已删除");
    }

    private long callerId() {
        return ApiRoutes.forPort(port).profile().get("UserId").getAsLong();
    }

    private String callerName() {
        return ApiRoutes.forPort(port).profile().get("Name").getAsString();
    }

    private static int pageIndex(JsonObject body) {
        return body.has("PageIndex") ? Math.max(0, body.get("PageIndex").getAsInt()) : 0;
    }

    /** A number sent as a number or as a string; missing → 0. */
    private static long num(JsonObject body, String key) {
        String s = str(body, key);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- transport

    private void add(HttpServer http, String method, ApiRoutes.Route route) {
        http.createContext(ApiRoutes.PATH + "/club/" + method, ex -> serve(ex, route));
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
                reply = message(r.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = message("请求格式错误");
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

    private static JsonObject message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        try (InputStream in = ClubRoutes.class.getResourceAsStream("club-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("club-seed.json not on the class path nor at " + SEED_FILE, e);
        }
    }

    /**
     * Seed: {tagGroups [{Labels [{Id, Name}]}], reportReasons [...], topics [{Id, UserNickName,
     * AvatarUrl, CityName, Content, CreateTime, LabelIds}], replies [{Id, TopicId, UserId, UserName,
     * Content, CreateTime, LikedBy}], comments [{Id, ReplyId, UserId, UserName, Content, CreateTime}]}.
     */
    private void loadSeed(String text) {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        tagGroups = seed.getAsJsonArray("tagGroups");
        for (JsonElement group : tagGroups) {
            for (JsonElement label : group.getAsJsonObject().getAsJsonArray("Labels")) {
                labelNames.put(label.getAsJsonObject().get("Id").getAsInt(), str(label.getAsJsonObject(), "Name"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("reportReasons")) {
            reportReasons.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = o.get("Id").getAsLong();
            t.userNickName = str(o, "UserNickName");
            t.avatarUrl = str(o, "AvatarUrl");
            t.cityName = str(o, "CityName");
            t.content = str(o, "Content");
            t.createTime = str(o, "CreateTime");
            for (JsonElement id : o.getAsJsonArray("LabelIds")) {
                t.labelIds.add(id.getAsInt());
            }
            topics.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("replies")) {
            JsonObject o = e.getAsJsonObject();
            Reply r = new Reply();
            r.id = o.get("Id").getAsLong();
            r.topicId = o.get("TopicId").getAsLong();
            r.userId = o.get("UserId").getAsLong();
            r.userName = str(o, "UserName");
            r.content = str(o, "Content");
            r.createTime = str(o, "CreateTime");
            if (o.has("LikedBy")) {
                for (JsonElement id : o.getAsJsonArray("LikedBy")) {
                    r.likedBy.add(id.getAsLong());
                }
            }
            replies.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("Id").getAsLong();
            c.replyId = o.get("ReplyId").getAsLong();
            c.userId = o.get("UserId").getAsLong();
            c.userName = str(o, "UserName");
            c.content = str(o, "Content");
            c.createTime = str(o, "CreateTime");
            comments.add(c);
        }
    }
}
