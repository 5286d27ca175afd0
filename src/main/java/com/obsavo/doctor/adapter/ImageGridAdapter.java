/*
 * Shows a grid of images from the adapter's own copy of the entry list, which setData fills.
 * onBindViewHolder chooses how to load each entry and wires a click that reports its position and
 * entry. Entries starting with "res:/" are drawable resource ids, entries starting with "http" are
 * loaded remotely by Universal-Image-Loader, and any other entry is treated as a local file path.
 * Both listeners may be set at once; a click calls the image listener first, then the item
 * listener.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obsavo.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片格子：每格一张图。"res:/编号" 显示该编号的图片（加图格），http 地址与本地路径用 Universal-Image-Loader 显示。
 * 点一格时把位置和地址交给监听器。
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    public interface ImageGridListener {
        void onImageClick(int position, String url);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }

    private final Context context;
    private final int layout;
    private final List<String> urls = new ArrayList<>();
    private ImageGridListener imageGridListener;
    private OnItemClickListener itemClickListener;

    public ImageGridAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; null leaves the grid empty.
     */
    public void setData(List<String> data) {
        urls.clear();
        if (data != null) {
            urls.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setImageGridListener(ImageGridListener listener) {
        this.imageGridListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        String url = urls.get(position);
        // The text after "res:/" must parse as an int resource id, e.g. "res:/123" sets resource
        // 123; any other suffix makes parseInt throw NumberFormatException.
        if (url.startsWith("res:/")) {
            // Cancelling first stops a load still pending on this recycled view from later
            // replacing the resource image.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(Integer.parseInt(url.substring("res:/".length())));
        } else {
            ImageLoader.getInstance().displayImage(url.startsWith("http") ? url : "file://" + url, holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            // Position and entry are read at click time, not bind time, so the callback matches
            // the current list after inserts or removals; NO_POSITION means the row is leaving the
            // layout, and the click is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (imageGridListener != null) {
                imageGridListener.onImageClick(pos, urls.get(pos));
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(pos, urls.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_grid_item);
        }
    }
}
