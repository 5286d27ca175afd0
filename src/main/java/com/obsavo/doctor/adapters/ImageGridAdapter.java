/*
 * Thin subclass of com.obsavo.doctor.adapter.ImageGridAdapter that gives it and its click listener
 * a second name. setListener simply forwards to setOnItemClickListener.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;

/**
 * 图片格子（主诉页用的名字），逻辑在 adapter.ImageGridAdapter。
 */
public class ImageGridAdapter extends com.obsavo.doctor.adapter.ImageGridAdapter {

    /**
     * Any ImageGridListener is also the parent's OnItemClickListener, so it can be passed straight
     * through.
     */
    public interface ImageGridListener extends com.obsavo.doctor.adapter.ImageGridAdapter.OnItemClickListener {
    }

    public ImageGridAdapter(Context context, int layout) {
        super(context, layout);
    }

    public void setListener(ImageGridListener listener) {
        setOnItemClickListener(listener);
    }
}
