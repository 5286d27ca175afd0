/*
 * Runs a Volley request through QALHttpRequest and blocks the calling thread until a reply is
 * stored or a deadline passes. performRequest copies Volley's headers, method, content type and
 * body into a QALHttpRequest. Known header names go to dedicated setters through
 * matchQALRequestParam, and the rest go in as other headers. It then hands request() a
 * ResponseNotifier holding this stack, a fresh QALVolleyHttpResponse and a lock object. The
 * response object is the shared state: its status line turning non-null ends the wait. A missing
 * status becomes code 555, and a 504 becomes a SocketTimeoutException.
 */
package com.tencent.qalhttp;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.tencent.qalsdk.util.QLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicStatusLine;

/**
 * 对接volley框架，实现HttpStack，将volley的Request参数设置到QALHttpRequest中。
 */
public class QALHttpStack implements HttpStack {
	private static final String tag = "QALHttpStack";
	//同步超时时间
	private static final long SYNC_TIME_OUT = 21000; // 毫秒
	/**
	 * A reply with this code is not returned; performRequest raises it as a SocketTimeoutException
	 * instead.
	 */
	private static final int SERVER_TIMEOUT = 504; // gateway timeout
	/**
	 * Status code put on the response when no status line arrived before the 21000 ms deadline.
	 */
	private static final int SERVER_ERROR = 555;

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		// Lock handed to the notifier and waited on below; a notify only wakes this wait if it is
		// called on this same instance.
		final Object httpReturnObj = new Object();
		QALHttpRequest qalRequest = new QALHttpRequest(request.getUrl());
		
		// 将request中的各项参数设置到QALHttpRequest中
		Map<String, String> headers = request.getHeaders();
		// Header names are matched case-sensitively, so "accept" is not treated as Accept and goes
		// to the other headers. Request headers are applied before additionalHeaders.
		for (String key : headers.keySet()) {
			if (!matchQALRequestParam(qalRequest, key, headers.get(key))) {
				qalRequest.setRequestOtherHeader(key, headers.get(key));
			}
		}

		for (String key : additionalHeaders.keySet()) {
			if (!matchQALRequestParam(qalRequest, key, additionalHeaders.get(key))) {
				qalRequest.setRequestOtherHeader(key, additionalHeaders.get(key));
			}
		}
		// Volley's numeric method is translated by getMethod; an unknown value becomes -2.
		qalRequest.setRequestMethod(getMethod(request.getMethod()));
		qalRequest.setContentType(request.getBodyContentType());
		qalRequest.setBody(request.getBody());
		// 发起http 请求 --》同步阻塞
		QALVolleyHttpResponse qalResponse = new QALVolleyHttpResponse();
		ResponseNotifier notifier = new ResponseNotifier(this, qalResponse, httpReturnObj);
		qalRequest.request(notifier);

		
		// 同步阻塞调用
		synchronized (httpReturnObj) {
			try {
				// Waits at most 21000 ms in all, until the callback has set a status line, so a
				// callback that fired before this wait, or a spurious wakeup, ends no wait wrongly.
				long deadline = System.currentTimeMillis() + SYNC_TIME_OUT;
				while (qalResponse.getStatusLine() == null && System.currentTimeMillis() < deadline) {
					httpReturnObj.wait(Math.max(1, deadline - System.currentTimeMillis()));
				}
			} catch (InterruptedException e) {
				// An interrupt ends the wait early; the interrupt status is kept and the
				// request is abandoned with an InterruptedIOException.
				QLog.e(tag, 4, "http request sync time out");
				e.printStackTrace();
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("http request interrupted");
			}
		}

		//返回response
		if(qalResponse.getStatusLine() == null){
			//未收到响应，返回服务器错误
			qalResponse.setStatusLine(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), SERVER_ERROR, null));
		}else if(qalResponse.getStatusLine().getStatusCode() == SERVER_TIMEOUT){
			// Raising SocketTimeoutException for a 504 lets Volley's BasicNetwork handle it as a
			// timeout under the request's retry policy, rather than as an HTTP response.
			throw new SocketTimeoutException("server timeout, Could not retrieve response.");
		}
		// The status comes either from the reply or is 555 when none arrived in time.
		return qalResponse;
	}

	/**
	 * 构造entity
	 */
	final HttpEntity entityFromResponse(byte[] body,
			Map<String, String> headers) {
		// With a null body the entity gets no content, and its length is left unset.
		BasicHttpEntity entity = new BasicHttpEntity();
		if (body != null) {
			entity.setContent(new ByteArrayInputStream(body));
			entity.setContentLength(body.length);
		}
		// Looked up by the exact key "Content-Type"; a header stored under any other casing misses
		// here and is only logged.
		String contentTypeStr = headers.get("Content-Type");
		if (contentTypeStr != null) {
			// "text/html" sets only the content type. "text/html; charset=utf-8" gives two parts
			// and sets the content type to the whole header value. Three or more
			// parts set neither.
			String[] strs = contentTypeStr.split(";");
			if (strs.length == 1) {
				entity.setContentType(strs[0]);
			} else if (strs.length == 2) {
				entity.setContentType(contentTypeStr);
			}
		} else {
			QLog.e(tag, 1, " Content-Type null");
		}
		return entity;
	}

	/**
	 * 将request里的固定参数传入到qalrequest，返回是否匹配到固定参数（否则为自定义参数）
	 */
	private boolean matchQALRequestParam(QALHttpRequest qalRequest,
			String key, String value) {
		// Returns true for each of the fourteen names handled below; false tells performRequest to
		// pass the pair on as an other header.
		boolean isMatch = true;
		if (key.equals("Accept")) {
			qalRequest.setAccept(value);
		} else if (key.equals("Accept-Language")) {
			qalRequest.setAcceptLanguage(value);
		} else if (key.equals("Accept-Charset")) {
			qalRequest.setAcceptCharset(value);
		} else if (key.equals("User-Agent")) {
			qalRequest.setUserAgent(value);
		} else if (key.equals("Cookie")) {
			qalRequest.setCookie(value);
		} else if (key.equals("Referer")) {
			qalRequest.setReferer(value);
		} else if (key.equals("Origin")) {
			qalRequest.setOrigin(value);
		} else if (key.equals("X-Requested-With")) {
			qalRequest.setXRequestedWith(value);
		} else if (key.equals("If-Modified-Since")) {
			qalRequest.setIfModifiedSince(value);
		} else if (key.equals("If-Unmodified-Since")) {
			qalRequest.setIfUnmodifiedSince(value);
		} else if (key.equals("If-None-Match")) {
			qalRequest.setIfNoneMatch(value);
		} else if (key.equals("If-Match")) {
			qalRequest.setIfMatch(value);
		} else if (key.equals("Cache-Control")) {
			// The value is split at commas and each part trimmed: "no-cache, max-age=0" gives the
			// list [no-cache, max-age=0].
			String cacheInfo[] = value.split(",");
			List<String> cacheList = new ArrayList<String>();
			for (int i = 0; i < cacheInfo.length; i++) {
				cacheList.add(cacheInfo[i].trim());
			}
			qalRequest.setCacheControl(cacheList);
		} else if (key.equals("Pragma")) {
			qalRequest.setPragma(value);
		} else {
			isMatch = false;
		}

		return isMatch;
	}

	/**
	 * volley中的参数是通过数字区分method，
	 * 在此转换为QALHttpRequest使用的method值
	 */
	private int getMethod(int method) {
		// Volley numbers are GET 0, POST 1, PUT 2, DELETE 3, HEAD 4, OPTIONS 5 and TRACE 6, so for
		// example GET maps to 1 and POST to 3. PATCH (7) and the deprecated -1 reach the else
		// branch.
		int qalMethod;
		if (method == 1) {
			qalMethod = 3;
		} else if (method == 4) {
			qalMethod = 2;
		} else if (method == 2) {
			qalMethod = 4;
		} else if (method == 0) {
			qalMethod = 1;
		} else if (method == 3) {
			qalMethod = 5;
		} else if (method == 5) {
			qalMethod = 7;
		} else if (method == 6) {
			qalMethod = 8;
		} else {
			QLog.e(tag, 1, "setRequestMethod error:" + method);
			// -2 is passed on to setRequestMethod as it is; the mismatch is only logged.
			qalMethod = -2;
		}

		return qalMethod;
	}

}
