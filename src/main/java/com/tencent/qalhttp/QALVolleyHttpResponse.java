/*
 * Minimal HttpResponse that performRequest returns to Volley once QALHttpRequest has run. Only
 * setStatusLine(StatusLine), setEntity and setHeader(name, value) store anything, each in one of
 * the three fields. getStatusLine, getEntity and getAllHeaders read those values back. Every other
 * setter does nothing, and the remaining getters return null or false, so the status can only be
 * set as a whole StatusLine object.
 */
package com.tencent.qalhttp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpParams;

/**
 * 实现HttpResponse接口
 *
 */
public class QALVolleyHttpResponse implements HttpResponse {
	StatusLine statusline;
	HttpEntity httpEntity;
	/**
	 * Holds one value per name: calling setHeader with a name already present replaces the old
	 * value.
	 */
	Map<String,String> headers = new HashMap<String,String>();
	
	@Override
	public void addHeader(Header header) {
		
	}

	@Override
	public void addHeader(String name, String value) {
		
	}

	@Override
	public boolean containsHeader(String name) {
		// Always false, even for names stored through setHeader; of the read methods, only
		// getAllHeaders reads the map.
		return false;
	}

	@Override
	public Header[] getAllHeaders() {
		if(headers == null){
			return null;
		}
		// The array order follows HashMap iteration, not the order in which headers were set.
		Header[] qalHeaders = new Header[headers.size()];
		int i = 0;
		for(String key : headers.keySet()){
			qalHeaders[i] = new BasicHeader(key,headers.get(key));
			i++;
		}
		return qalHeaders;
	}

	@Override
	public Header getFirstHeader(String name) {
		return null;
	}

	@Override
	public Header[] getHeaders(String name) {
		return null;
	}

	@Override
	public Header getLastHeader(String name) {
		return null;
	}

	@Override
	public HttpParams getParams() {
		return null;
	}

	@Override
	public ProtocolVersion getProtocolVersion() {
		return null;
	}

	@Override
	public HeaderIterator headerIterator() {
		return null;
	}

	@Override
	public HeaderIterator headerIterator(String name) {
		return null;
	}

	@Override
	public void removeHeader(Header header) {
		
	}

	@Override
	public void removeHeaders(String name) {
		
	}

	@Override
	public void setHeader(Header header) {
		
	}

	@Override
	public void setHeader(String name, String value) {
		// The only write path into the header map; the setHeader(Header) and addHeader overloads
		// leave it unchanged.
		headers.put(name, value);
	}

	@Override
	public void setHeaders(Header[] headers) {
		
	}

	@Override
	public void setParams(HttpParams params) {
		
	}

	@Override
	public HttpEntity getEntity() {
		return httpEntity;
	}

	@Override
	public Locale getLocale() {
		return null;
	}

	@Override
	public StatusLine getStatusLine() {
		return statusline;
	}

	@Override
	public void setEntity(HttpEntity entity) {
		httpEntity = entity;
	}

	@Override
	public void setLocale(Locale locale) {
		
	}

	@Override
	public void setReasonPhrase(String reason) throws IllegalStateException {
		
	}

	@Override
	public void setStatusCode(int code) throws IllegalStateException {
		
	}

	@Override
	public void setStatusLine(StatusLine statusLine) {
		// A non-null value here is what ends the wait loop in QALHttpStack.performRequest; that
		// method also writes its 555 status line here when nothing arrived.
		statusline = statusLine;
	}

	@Override
	public void setStatusLine(ProtocolVersion version, int code) {
		
	}

	@Override
	public void setStatusLine(ProtocolVersion version, int code, String reason) {
		
	}

	
}
