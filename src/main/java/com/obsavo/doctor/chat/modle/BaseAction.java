/*
 * Abstract base for an extension-panel action that holds icon and title resource ids and leaves
 * onClick to subclasses; setHost must be called before getActivity, which reads the host's
 * activity and throws NullPointerException while host is null.
 */
package com.obsavo.doctor.chat.modle;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 扩展面板事件点击基类
 */

public abstract class BaseAction implements Serializable {

    /**
     * Transient, so requestCode and host are lost when the action is serialized and must be set
     * again afterwards.
     */
    private transient int requestCode;
    private transient ActionHost host;
    private int iconResId;
    private int titleResId;

    protected BaseAction(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public abstract void onClick();

    public void setHost(ActionHost host) {
        this.host = host;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public Activity getActivity() {
        return host.activity;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
