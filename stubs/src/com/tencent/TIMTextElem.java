/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: the text part of a message.
 */
package com.tencent;

public class TIMTextElem {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
