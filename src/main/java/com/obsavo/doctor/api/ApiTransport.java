/*
 * Carries every API call in the package: it turns a body object into JSON, posts it to BASE_URL
 * plus a path through HttpRequester, and turns the reply into a typed object or an error. Work
 * runs inside Observable.fromCallable, so each subscription performs its own request on
 * Schedulers.io and delivers on the Android main thread. A status of 400 or above becomes
 * ApiException carrying the server's message. An I/O failure becomes an IOException with a fixed
 * display text and the original exception as its cause.
 */
package com.obsavo.doctor.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortenor.applibrary.https.HttpRequester;
import com.tortenor.applibrary.https.HttpRespons;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版接口（api/*）共用的网络层。
 * <p>
 * 每个接口方法对应一个路径：{@code BASE_URL + "/" + 服务名 + "/" + 方法名}，例如 "user/submitFeedback"。
 * 请求：POST，JSON 请求体（请求 bean 或命名参数组成的对象，Gson 序列化）；文件上传用 multipart（字段 file）。
 * 应答：应答 bean 本身的 JSON（Gson 按字段名/@SerializedName 读取）。
 * HTTP 状态 >= 400 或网络失败时走 onError，异常信息取应答里的 "msg" 或 "Message"。
 * 请求在 Schedulers.io() 上执行，结果在主线程交付。
 */
public final class ApiTransport {

    /** 新版接口的根地址；应用启动时可改写（例如指向本机的替身服务器）。 */
    public static String BASE_URL = "http://api.sample.example/api/app";

    static final Gson GSON = new Gson();

    private ApiTransport() {
    }

    /** 服务端拒绝（HTTP 状态 >= 400）时交给订阅者的异常，message 为服务端的提示。 */
    public static class ApiException extends IOException {
        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static <T> Observable<T> post(String path, Object body, Class<T> replyType) {
        // Class overload for plain bean replies; the TypeToken overload covers generic types such
        // as List<X>.
        return post(path, body, (Type) replyType);
    }

    public static <T> Observable<T> post(String path, Object body, TypeToken<T> replyType) {
        return post(path, body, replyType.getType());
    }

    /** 上传本地文件（每个文件一次请求），应答为各文件的 URL 列表合并后的结果。 */
    public static <T> Observable<List<T>> upload(final String path, final List<String> files, final TypeToken<List<T>> replyType) {
        // Files go up one after another in list order, each as its own request. The first failure
        // aborts the rest and errors the whole call, so no partial list is delivered. An empty
        // file list sends nothing and emits an empty list.
        Observable<List<T>> call = Observable.fromCallable(() -> {
            List<T> all = new ArrayList<>();
            for (String file : files) {
                HttpRespons respons;
                try {
                    respons = new HttpRequester().uploadFile(url(path), file);
                } catch (IOException e) {
                    throw failure(e);
                }
                List<T> part = read(respons, replyType.getType());
                if (part != null) {
                    all.addAll(part);
                }
            }
            return all;
        });
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** 由键值对组成 JSON 请求体：params("Filter", filter, "PageIndex", 1)。 */
    static JsonObject params(Object... keyValues) {
        JsonObject body = new JsonObject();
        // Walks key/value pairs. With an odd count the last key has no value and is dropped, e.g.
        // params("A", 1, "B") gives {"A":1}. A repeated key keeps the later value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.add(String.valueOf(keyValues[i]), GSON.toJsonTree(keyValues[i + 1]));
        }
        return body;
    }

    private static <T> Observable<T> post(final String path, final Object body, final Type replyType) {
        Observable<T> call = Observable.fromCallable(() -> {
            // A null body goes out as "{}" rather than the text null.
            String json = body == null ? "{}" : GSON.toJson(body);
            HttpRespons respons;
            try {
                // url(path) is evaluated here, at subscription time, so a change to BASE_URL
                // affects any call subscribed afterwards.
                respons = new HttpRequester().sendJson(url(path), json, null);
            } catch (IOException e) {
                throw failure(e);
            }
            return ApiTransport.<T>read(respons, replyType);
        });
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String url(String path) {
        return BASE_URL + "/" + path;
    }

    private static <T> T read(HttpRespons respons, Type replyType) throws ApiException {
        String content = respons.getContent();
        // The status is checked before the body, so an error reply is never decoded into
        // replyType.
        if (respons.getCode() >= 400) {
            throw new ApiException(respons.getCode(), errorMessage(respons.getCode(), content));
        }
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(content, replyType);
    }

    private static String errorMessage(int code, String content) {
        try {
            // Tries "msg" then "Message". Non-JSON text or a runtime failure while reading falls
            // back to the generic text, e.g. an HTML 502 page gives 请求失败(502).
            JsonElement parsed = JsonParser.parseString(content);
            if (parsed.isJsonObject()) {
                JsonObject o = parsed.getAsJsonObject();
                for (String key : new String[]{"msg", "Message"}) {
                    if (o.has(key) && !o.get(key).isJsonNull()) {
                        return o.get(key).getAsString();
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // 非 JSON 的错误内容
        }
        return "请求失败(" + code + ")";
    }

    private static IOException failure(IOException e) {
        // Replaces the low-level message with a fixed one for display but keeps the original
        // exception as cause.
        return new IOException("网络连接失败，请稍后重试", e);
    }
}
