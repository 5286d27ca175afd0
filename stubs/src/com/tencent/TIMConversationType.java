/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: kinds of conversation.
 */
package com.tencent;

public enum TIMConversationType {
    C2C, Group, System
}
