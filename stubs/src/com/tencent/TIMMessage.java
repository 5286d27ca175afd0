/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: one message, made of text parts.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMTextElem> elements = new ArrayList<>();
    private String sender = "";

    public int addElement(TIMTextElem elem) {
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMTextElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }
}
