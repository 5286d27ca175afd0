/*
 * Abstract BaseAction subtype for camera photo actions that only passes its icon and title
 * resource ids up.
 */
package com.obsavo.doctor.chat.modle;

/**
 * 相机图片事件
 */

public abstract class TakePhotoAction extends BaseAction {
    public TakePhotoAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
