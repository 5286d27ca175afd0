package com.tencent.qalhttp;

import org.apache.http.ProtocolVersion;
import org.apache.http.message.BasicStatusLine;

import java.util.Map;

/**
 * Stand-in for Tencent QAL SDK's ResponseNotifier (SDK not to be had here): fills the Volley
 * response from a QAL reply and wakes the QALHttpStack waiting on its lock. A failed request
 * gets the stack's server-error status (555), so the stack stops waiting for a reply.
 */
public class ResponseNotifier {
    private final QALHttpStack stack;
    private final QALVolleyHttpResponse response;
    private final Object lock;

    public ResponseNotifier(QALHttpStack stack, QALVolleyHttpResponse response, Object lock) {
        this.stack = stack;
        this.response = response;
        this.lock = lock;
    }

    void onReply(int code, String reason, Map<String, String> headers, byte[] body) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            response.setHeader(header.getKey(), header.getValue());
        }
        response.setEntity(stack.entityFromResponse(body, headers));
        response.setStatusLine(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), code, reason));
        wake();
    }

    void onFailed() {
        response.setStatusLine(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 555, null));
        wake();
    }

    private void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
