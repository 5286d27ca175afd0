package com.taobao.hotfix.network;

import android.os.Parcelable;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the hotfix SDK's BodyEntry (SDK not to be had here): a request body that writes
 * itself to a stream and returns the byte count.
 */
public interface BodyEntry extends Parcelable {
    int writeTo(OutputStream outStream) throws IOException;
}
