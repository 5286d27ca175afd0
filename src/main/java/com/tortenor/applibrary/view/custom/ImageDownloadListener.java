package com.tortenor.applibrary.view.custom;

/**
 * 下载监听
 */
public interface ImageDownloadListener {

    /**
     * 更新当前进度
     * @param progressPercent   进度百分比
     */
    void onUpdate(int progressPercent);
}
