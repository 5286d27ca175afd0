/*
 * Uploads local files through ApiTransport.upload to file/upload and returns the combined FileBean
 * list; every overload ends in upload(List).
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.response.FileBean;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * 图片上传：本地文件以 multipart 上传，返回每个文件的 Url
 */
public class FileService {
    private static final FileService INSTANCE = new FileService();

    public static FileService getInstance() {
        return INSTANCE;
    }

    public Observable<List<FileBean>> upload(String path) {
        // A single path is wrapped in a one-element list, so it goes through the same per-file
        // request loop.
        return upload(Collections.singletonList(path));
    }

    public Observable<List<FileBean>> upload(List<String> paths) {
        return ApiTransport.upload("file/upload", paths, new TypeToken<List<FileBean>>() {
        });
    }

    public Observable<List<FileBean>> uploadImage(String path) {
        return upload(path);
    }

    public Observable<List<FileBean>> uploadFiles(List<String> paths) {
        return upload(paths);
    }
}
