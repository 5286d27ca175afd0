/*
 * Wraps a MaterialDialog.Builder in chained setters, most of which are aliases that forward to
 * title, content, onPositive, onNegative or cancelable. Text, list and callback settings go
 * straight into the builder. The button texts wait until show(), which reads three flags recorded
 * by the setters to decide which buttons appear. Every setter therefore has to be called before
 * show().
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * MaterialDialog 的链式封装：标题、内容、确定/取消按钮、列表与单选列表。
 * 设置了确定回调（或只有内容没有列表）时显示“确定”按钮；调用过任一取消设置（回调可为 null）时显示“取消”按钮。
 */
public class DialogBuilder {

    /**
     * Holds every setting except the button texts, which show() adds just before the dialog is
     * built.
     */
    private final MaterialDialog.Builder builder;
    /**
     * Set by onPositive even when its callback is null, so a confirm button can be asked for
     * without a handler.
     */
    private boolean hasPositive;
    /**
     * Set by onNegative even when its callback is null, so a cancel button still shows and just
     * closes the dialog.
     */
    private boolean hasNegative;
    /**
     * Set by both setItems overloads and by singleChoiceItems; it removes the default confirm
     * button that a plain message dialog gets.
     */
    private boolean hasItems;

    public DialogBuilder(Context context) {
        builder = new MaterialDialog.Builder(context);
    }

    /* ---------- 标题与内容 ---------- */

    public DialogBuilder title(String title) {
        builder.title(title);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        return title(title);
    }

    public DialogBuilder content(String content) {
        builder.content(content);
        return this;
    }

    public DialogBuilder setContent(String content) {
        return content(content);
    }

    public DialogBuilder setMessage(String message) {
        return content(message);
    }

    /* ---------- 确定按钮 ---------- */

    public DialogBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
        hasPositive = true;
        // With a null callback, the button is still marked as wanted but no handler is registered
        // on the builder.
        if (callback != null) {
            builder.onPositive(callback);
        }
        return this;
    }

    public DialogBuilder setPositiveListener(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder setPositiveCallback(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder setPositiveButton(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder setOnPositiveClick(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder setPositive(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    public DialogBuilder setOnConfirm(MaterialDialog.SingleButtonCallback callback) {
        return onPositive(callback);
    }

    /* ---------- 取消按钮 ---------- */

    public DialogBuilder onNegative(MaterialDialog.SingleButtonCallback callback) {
        hasNegative = true;
        if (callback != null) {
            builder.onNegative(callback);
        }
        return this;
    }

    public DialogBuilder setNegativeListener(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    public DialogBuilder setNegativeCallback(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    public DialogBuilder setNegativeButton(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    public DialogBuilder setOnNegativeClick(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    public DialogBuilder setNegative(MaterialDialog.SingleButtonCallback callback) {
        return onNegative(callback);
    }

    /* ---------- 列表 ---------- */

    public DialogBuilder setItems(List<String> items, MaterialDialog.ListCallback callback) {
        hasItems = true;
        builder.items(items).itemsCallback(callback);
        return this;
    }

    public DialogBuilder setItems(CharSequence[] items, MaterialDialog.ListCallback callback) {
        hasItems = true;
        builder.items(items).itemsCallback(callback);
        return this;
    }

    /** 单选列表，selected 为初始选中位置（-1 表示不选） */
    public DialogBuilder singleChoiceItems(List<String> items, int selected,
                                           MaterialDialog.ListCallbackSingleChoice callback) {
        hasItems = true;
        builder.items(items).itemsCallbackSingleChoice(selected, callback);
        return this;
    }

    /* ---------- 其它 ---------- */

    public DialogBuilder cancelable(boolean cancelable) {
        builder.cancelable(cancelable);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        return cancelable(cancelable);
    }

    public MaterialDialog show() {
        // Confirm is added when it was asked for, or when neither a list nor a cancel button was.
        // For example, content alone gives a single 确定, setItems alone gives no buttons, and
        // onNegative alone gives only 取消.
        if (hasPositive || (!hasItems && !hasNegative)) {
            builder.positiveText("确定");
        }
        if (hasNegative) {
            builder.negativeText("取消");
        }
        // Returns the shown dialog so the caller can dismiss it or read its state later.
        return builder.show();
    }
}
