/*
 * Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): its served SDK talks only to its own
 * cloud. An observer of one kind of event; the local stand-in (LocalIm) calls it on the main thread.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
