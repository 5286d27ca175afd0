/*
 * Abstract BaseAction subtype for image actions that only passes its icon and title resource ids
 * up.
 */
package com.obsavo.doctor.chat.modle;

/**
 * 图片消息事件的基类
 */
public abstract class ImageAction extends BaseAction {

    public ImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
