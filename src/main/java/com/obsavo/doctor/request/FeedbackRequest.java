/*
 * Holds an int kind, which defaults to 0, and free-text content, which is null until set; neither
 * setter checks its value.
 */
package com.obsavo.doctor.request;

public class FeedbackRequest {
    private int Kind;
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        Kind = kind;
    }
}
