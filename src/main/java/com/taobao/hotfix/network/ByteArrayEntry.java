/*
 * Wraps a byte array as a body entry that can be written to an output stream or flattened into a
 * Parcel, with offset and length selecting the bytes.
 */
package com.taobao.hotfix.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayEntry implements BodyEntry {

    byte[] data;
    int offset = 0;
    int length = 0;

    ByteArrayEntry() {
    }

    public ByteArrayEntry(byte[] data) {
        this.data = data;
        offset = 0;
        length = data.length;
    }

    @Override
    public int writeTo(OutputStream outStream) throws IOException {
        outStream.write(data, offset, length);
        return length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go in this order (array length, bytes, offset, length), and CREATOR must read
        // them back in the same order.
        dest.writeInt(data.length);
        dest.writeByteArray(data);
        dest.writeInt(offset);
        dest.writeInt(length);
    }

    public static final Parcelable.Creator CREATOR = new ByteArrayEntryCreator();
}
