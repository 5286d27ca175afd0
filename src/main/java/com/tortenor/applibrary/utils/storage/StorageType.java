/*
 * Names app storage subdirectories; StorageUtils.getDirectory appends each constant's path to the
 * storage root.
 */
package com.tortenor.applibrary.utils.storage;

/**
 * 存储目录类型：TYPE_MIN 为应用存储根目录，TYPE_THUMB_IMAGE 为图片目录。
 */
public enum StorageType {
    TYPE_MIN(""),
    TYPE_THUMB_IMAGE("thumb/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    /** 相对存储根目录的子目录（以 / 结尾，根目录为空串） */
    public String getPath() {
        return path;
    }
}
