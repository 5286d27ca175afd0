package com.tencent.qalhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent QAL SDK's QALHttpRequest (SDK not to be had here; the real one sends over
 * the IM channel): sends the request straight with HttpURLConnection on its own thread and hands
 * the reply to the ResponseNotifier.
 */
public class QALHttpRequest {
    private static final String[] METHODS = {null, "GET", "HEAD", "POST", "PUT", "DELETE", null, "OPTIONS", "TRACE"};

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int method = 1;
    private byte[] body;

    public QALHttpRequest(String url) {
        this.url = url;
    }

    public void setRequestOtherHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setRequestMethod(int method) {
        this.method = method;
    }

    public void setContentType(String contentType) {
        headers.put("Content-Type", contentType);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setAccept(String value) {
        headers.put("Accept", value);
    }

    public void setAcceptLanguage(String value) {
        headers.put("Accept-Language", value);
    }

    public void setAcceptCharset(String value) {
        headers.put("Accept-Charset", value);
    }

    public void setUserAgent(String value) {
        headers.put("User-Agent", value);
    }

    public void setCookie(String value) {
        headers.put("Cookie", value);
    }

    public void setReferer(String value) {
        headers.put("Referer", value);
    }

    public void setOrigin(String value) {
        headers.put("Origin", value);
    }

    public void setXRequestedWith(String value) {
        headers.put("X-Requested-With", value);
    }

    public void setIfModifiedSince(String value) {
        headers.put("If-Modified-Since", value);
    }

    public void setIfUnmodifiedSince(String value) {
        headers.put("If-Unmodified-Since", value);
    }

    public void setIfNoneMatch(String value) {
        headers.put("If-None-Match", value);
    }

    public void setIfMatch(String value) {
        headers.put("If-Match", value);
    }

    public void setPragma(String value) {
        headers.put("Pragma", value);
    }

    public void setCacheControl(List<String> values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            joined.append(joined.length() > 0 ? ", " : "").append(value);
        }
        headers.put("Cache-Control", joined.toString());
    }

    public void request(final ResponseNotifier notifier) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method > 0 && method < METHODS.length && METHODS[method] != null ? METHODS[method] : "GET");
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        if (header.getValue() != null) connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (body != null) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    Map<String, String> replyHeaders = new HashMap<String, String>();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        if (header.getKey() != null && !header.getValue().isEmpty()) replyHeaders.put(header.getKey(), header.getValue().get(0));
                    }
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) content.write(buffer, 0, n);
                        in.close();
                    }
                    notifier.onReply(code, connection.getResponseMessage(), replyHeaders, content.toByteArray());
                } catch (SocketTimeoutException e) {
                    notifier.onReply(504, "timeout", new HashMap<String, String>(), null);
                } catch (Exception e) {
                    notifier.onFailed();
                }
            }
        }).start();
    }
}
