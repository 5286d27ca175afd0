package com.tortenor.applibrary.https;

/**
 * 一次HTTP请求的响应：状态码与内容
 */
public class HttpRespons {
    private int code;
    private String content;

    public HttpRespons(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
