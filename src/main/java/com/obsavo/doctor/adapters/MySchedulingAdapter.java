/*
 * Shows each scheduling day as a row with its weekday, its date string and how many time slots it
 * holds. A delete button hands the day and its position to a SchedulingListener, which must first
 * be registered with setOnSchedulingListener. Rows are reused through a ViewHolder kept in the
 * view tag.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenor.applibrary.view.deletelistview.BaseDeleteAdapter;
import com.tortenor.applibrary.view.deletelistview.ListItemDelete;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.SchedulingEntity;
import com.obsavo.doctor.interfaces.SchedulingListener;
import com.obsavo.doctor.utils.TimeUtils;

public class MySchedulingAdapter extends BaseDeleteAdapter<SchedulingEntity> {

    private SchedulingListener schedulingListener;
    private LayoutInflater inflater;

    public MySchedulingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Only a new row is inflated and looked up, because a recycled convertView already carries
        // its ViewHolder in the tag and needs no findViewById calls.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.common_my_scheduling, null);
            vh.tvWeek = (TextView) convertView.findViewById(R.id.tvWeek);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvScheduling = (TextView) convertView.findViewById(R.id.tvScheduling);
            vh.btnDelete = (TextView) convertView.findViewById(R.id.btnDelete);
            vh.deleteItem = (ListItemDelete) convertView.findViewById(R.id.deleteItem);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final SchedulingEntity schedulingEntity = (SchedulingEntity) getItem(position);
        if (schedulingEntity != null) {
            // The count is the size of the entity's schedule time list, so a day with three slots
            // reads 3个排班.
            vh.tvScheduling.setText(schedulingEntity.getScheduleTimeList().size()+"个"+"排班");
            vh.tvWeek.setText(TimeUtils.getWeek(schedulingEntity.getDatestr()));
            vh.tvTime.setText(schedulingEntity.getDatestr());
        }

        // vh is reassigned above, so the click handler below captures this final copy instead.
        final ViewHolder holderRef = vh;

        // The handler is replaced on every bind, so a recycled row always deletes the entity and
        // position it currently shows.
        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedulingListener != null) {
                    // The row's ListItemDelete is reSet before the listener is told, and nothing
                    // happens while no listener is set.
                    holderRef.deleteItem.reSet();
                    schedulingListener.deleteItemListener(schedulingEntity, position);
                }
            }
        });
        return convertView;
    }

    public void setOnSchedulingListener(SchedulingListener schedulingListener) {
        this.schedulingListener = schedulingListener;
    }

    private final class ViewHolder {
        private TextView tvWeek;
        private TextView tvTime;
        private TextView tvScheduling;
        private TextView btnDelete;
        private ListItemDelete deleteItem;
    }
}
