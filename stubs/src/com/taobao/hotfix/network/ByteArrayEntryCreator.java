package com.taobao.hotfix.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the hotfix SDK's ByteArrayEntry creator (SDK not to be had here): reads back what
 * ByteArrayEntry.writeToParcel writes (array length, bytes, offset, length).
 */
class ByteArrayEntryCreator implements Parcelable.Creator<ByteArrayEntry> {
    @Override
    public ByteArrayEntry createFromParcel(Parcel in) {
        ByteArrayEntry entry = new ByteArrayEntry();
        entry.data = new byte[in.readInt()];
        in.readByteArray(entry.data);
        entry.offset = in.readInt();
        entry.length = in.readInt();
        return entry;
    }

    @Override
    public ByteArrayEntry[] newArray(int size) {
        return new ByteArrayEntry[size];
    }
}
