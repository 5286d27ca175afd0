/*
 * Swipe-to-delete list adapter for dossier entries on the library's BaseDeleteAdapter. Each row
 * shows the title or empty text, the formatted creation time, an edit button visible only while
 * select is true, and a delete button. Both buttons pass the row's entity and position to the
 * DossierItemListener, and delete first resets the row's ListItemDelete. setSelect redraws all
 * rows so the edit buttons appear or hide together.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.DossierEntity;
import com.obsavo.doctor.interfaces.DossierItemListener;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.view.deletelistview.BaseDeleteAdapter;
import com.tortenor.applibrary.view.deletelistview.ListItemDelete;

/**
 * 病历夹列表：每行显示标题与时间，左滑露出删除；编辑状态下每行显示“编辑”。
 * 删除与编辑交给 DossierItemListener。
 */
public class DossierAdapter extends BaseDeleteAdapter<DossierEntity> {
    private final LayoutInflater inflater;
    private DossierItemListener listener;
    /**
     * Edit-mode flag read on every getView; false hides the edit button on all rows.
     */
    private boolean select;

    public DossierAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** 编辑状态：每行显示“编辑” */
    public void setSelect(boolean select) {
        this.select = select;
        // Redraws every row because each row's edit button visibility depends on this one flag.
        notifyDataSetChanged();
    }

    public void setOnDossierItemListener(DossierItemListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout_ attributes are ignored.
            // Recycled rows keep their views, and every field below is reset per call.
            convertView = inflater.inflate(R.layout.common_dossier_item, null);
        }
        final DossierEntity entity = getItem(position);
        final ListItemDelete deleteItem = (ListItemDelete) convertView.findViewById(R.id.deleteItem);
        TextView title = (TextView) convertView.findViewById(R.id.tvDossierTitle);
        TextView time = (TextView) convertView.findViewById(R.id.tvDossierTime);
        TextView edit = (TextView) convertView.findViewById(R.id.btnEdit);
        title.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
        time.setText(DateUtils.formatDate(entity.getCreateTime()));
        edit.setVisibility(select ? View.VISIBLE : View.GONE);
        // Listeners are set anew on each bind, so a recycled row reports its current entity and
        // position, not the ones it was first built for.
        edit.setOnClickListener(v -> {
            if (listener != null) {
                listener.editItemListener(entity, position);
            }
        });
        convertView.findViewById(R.id.btnDelete).setOnClickListener(v -> {
            if (listener != null) {
                // The row's ListItemDelete is reset before the delete callback runs, and only when
                // a listener is set. Without a listener the tap does nothing.
                deleteItem.reSet();
                listener.deleteItemListener(entity, position);
            }
        });
        return convertView;
    }
}
