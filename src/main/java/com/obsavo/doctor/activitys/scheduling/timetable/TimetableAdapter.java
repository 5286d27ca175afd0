/*
 * Lists one day's time slots as rows of up to four check boxes, each row being a list of
 * ScheduBean. getView reuses the row layout, fills one box per bean and hides the remaining boxes.
 * A check change is written into its bean before the OnTimeCheckedListener is told. setData
 * replaces the list without calling notifyDataSetChanged, so the caller refreshes the list itself.
 */
package com.obsavo.doctor.activitys.scheduling.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obsavo.doctor.R;
import com.obsavo.doctor.response.ScheduBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的时段表：每行若干个可勾选的时段，勾选变化交给 OnTimeCheckedListener
 */
public class TimetableAdapter extends BaseAdapter {
    /**
     * Four slot views per row; beans after the fourth in a row are never shown.
     */
    private static final int[] SLOT_IDS = {R.id.timetable_slot_1, R.id.timetable_slot_2,
            R.id.timetable_slot_3, R.id.timetable_slot_4};

    private final LayoutInflater inflater;
    private List<List<ScheduBean>> data = new ArrayList<>();
    private OnTimeCheckedListener listener;

    public interface OnTimeCheckedListener {
        void onTimeChecked(String time, Boolean isChecked);
    }

    public TimetableAdapter(Context context, int tabPosition) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnTimeCheckedListener listener) {
        this.listener = listener;
    }

    public void setData(List<List<ScheduBean>> data) {
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<List<ScheduBean>>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.timetable_item, parent, false);
        }
        List<ScheduBean> row = data.get(position);
        for (int i = 0; i < SLOT_IDS.length; i++) {
            CheckBox box = (CheckBox) convertView.findViewById(SLOT_IDS[i]);
            // 先去掉旧的监听，绑定数据时的setChecked不当作用户操作
            box.setOnCheckedChangeListener(null);
            // For example, a row with three beans fills slots 1 to 3 and hides slot 4.
            if (i < row.size()) {
                final ScheduBean bean = row.get(i);
                box.setVisibility(View.VISIBLE);
                box.setText(bean.getTime());
                box.setChecked(bean.isCheck());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean is updated before the listener call, so the checked state
                        // survives view reuse when getView binds this bean again.
                        bean.setCheck(isChecked);
                        if (listener != null) {
                            listener.onTimeChecked(bean.getTime(), isChecked);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the slot's space, so boxes in a short row stay aligned with
                // those in full rows.
                box.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
